package com.drabenex.kingdoms.ui.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabenex.kingdoms.datasource.GameDataSource;
import com.drabenex.kingdoms.datasource.GameDataSource_;
import com.drabenex.kingdoms.datasource.SignedInStandIn;
import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.kingdoms.dto.GameRequestDto;
import com.drabenex.kingdoms.dto.QuestionValuesDto;
import com.drabenex.kingdoms.dto.enums.GameType;
import com.drabenex.kingdoms.dto.enums.OpponentType;
import com.drabenex.kingdoms.infrastructure.repositories.DefaultPowerUpRepository;
import com.drabenex.kingdoms.infrastructure.repositories.DefaultPowerUpRepository_;
import com.drabenex.kingdoms.ui.game.question.GameStatusManager;
import com.drabenex.kingdoms.ui.game.question.GameStatusManager_;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

/**
 * A board tile played on the question screen (GameplayActivity, as the board starts it): the
 * stand-in's question is shown, the tapped answer is scored by the stand-in, and a power-up used
 * on it is charged at the price the stand-in gives.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionScreenTest {

    private SignedInStandIn standIn;
    private long userId;

    @Before
    public void signIn() throws Exception {
        standIn = new SignedInStandIn();
        userId = standIn.signIn("player");
    }

    @After
    public void stop() throws Exception {
        standIn.stop();
        // The screen read this user's power-ups into the process-wide repository; other tests' users start unread.
        java.lang.reflect.Field inventory = DefaultPowerUpRepository.class.getDeclaredField("inventory");
        inventory.setAccessible(true);
        inventory.set(DefaultPowerUpRepository_.getInstance_(SignedInStandIn.app()), null);
    }

    @Test
    public void theQuestionIsShownAndTheTappedAnswerIsScoredByTheServerWhichChargesThePowerUpUsed() throws Exception {
        standIn.wallet(userId).addProperty("coins", 40);
        JsonObject question = new JsonObject();
        question.addProperty("id", 700);
        question.addProperty("text", "Capital of France?");
        question.add("answers", new Gson().toJsonTree(Arrays.asList("Rome", "Paris", "Oslo", "Lima")));
        question.addProperty("correct_answer", 1);
        standIn.server.state().data("questions").put(700L, question);
        GameRequestDto request = new GameRequestDto();
        request.setGameType(GameType.SINGLE);
        request.setOpponentType(OpponentType.RANDOM);
        GameDataSource games = GameDataSource_.getInstance_(SignedInStandIn.app());
        games.setUpdateDashboard();
        games.getDashboard();
        GameDto game = games.newGame(request, false);

        // What the board does with the game and the tile (0) before it starts the tile's question.
        GameStatusManager status = GameStatusManager_.getInstance_(SignedInStandIn.app());
        status.resetState();
        status.setGameId(game.getId());
        status.setLanguage(game.getLanguageCode());
        status.loadQuestions(game.getQuestions());
        status.setGameModeType(game.getBoard().getTiles().get(0).getType());
        status.setTileIndicator(0);
        status.setCurrentChannel(game.getChannel());
        status.showTileMode();
        QuestionValuesDto values = new QuestionValuesDto();
        values.setGameId(game.getId());
        values.setLanguage(game.getLanguageCode());
        values.setChannelDto(game.getChannel());
        values.setTileIndicator(0);
        values.setGameModeType(game.getBoard().getTiles().get(0).getType());

        ActivityController<GameplayActivity> controller = Robolectric.buildActivity(GameplayActivity.class,
                GameplayActivity.getIntent(SignedInStandIn.app(), values, game, false)).setup();
        GameplayActivity activity = controller.get();
        idle();
        // The tile's mode intro first; its button starts the question.
        activity.findViewById(com.drabenex.kingdoms.R.id.play_now_button).performClick();
        idle();

        View root = activity.getWindow().getDecorView();
        assertNotNull(withText(root, "Capital of France?"));
        // The bomb, at the price the server's app config gives (none held: paid with coins).
        activity.findViewById(com.drabenex.kingdoms.R.id.power_up_button_bomb).performClick();
        idle();
        withText(root, "Paris").performClick();

        JsonObject stats = ((JsonObject) standIn.server.state().data("games").get(game.getId()))
                .getAsJsonObject("players");
        SignedInStandIn.waitUntil(() -> {
            idle();
            return stats.has(String.valueOf(userId));
        });
        assertEquals(1, stats.getAsJsonObject(String.valueOf(userId)).get("correct_answers").getAsInt());
        assertEquals(0, stats.getAsJsonObject(String.valueOf(userId)).get("wrong_answers").getAsInt());
        assertEquals(30, standIn.wallet(userId).get("coins").getAsInt());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
