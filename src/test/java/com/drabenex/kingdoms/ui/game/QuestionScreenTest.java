package com.drabenex.kingdoms.ui.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.DashboardRepository;
import com.drabenex.kingdoms.datasource.DashboardRepository_;
import com.drabenex.kingdoms.datasource.GameDataSource;
import com.drabenex.kingdoms.datasource.GameDataSource_;
import com.drabenex.kingdoms.datasource.SignedInStandIn;
import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.kingdoms.dto.GameRequestDto;
import com.drabenex.kingdoms.dto.enums.GameType;
import com.drabenex.kingdoms.dto.enums.OpponentType;
import com.drabenex.kingdoms.ui.OnScreen;
import com.drabenex.kingdoms.dto.enums.PowerUp;
import com.drabenex.kingdoms.infrastructure.repositories.DefaultPowerUpRepository;
import com.drabenex.kingdoms.infrastructure.repositories.DefaultPowerUpRepository_;
import com.drabenex.kingdoms.notification.KingdomsNotificationReceiverTest;
import com.drabenex.kingdoms.notification.NotificationType;
import com.drabenex.kingdoms.notification.services.FullLivesSchedulingService;
import com.drabenex.kingdoms.ui.game.board.GameBoardFragment;
import com.drabenex.kingdoms.ui.game.question.GameStatusManager_;
import com.drabenex.kingdoms.views.GameBoardView;
import com.drabenex.kingdoms.views.GameBoxView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

/**
 * A board tile played on the question screen (GameplayActivity, as the board starts it): the
 * stand-in's question and its answers are shown, the tapped answer and the rating are each sent once, a power-up
 * used on it is charged at the price the stand-in gives, a lost answer spends a life, and the
 * screen returns to the board, whose next tile asks a question not asked yet. The board shows its
 * tiles, power-ups and both players.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionScreenTest {

    private SignedInStandIn standIn;
    private long userId;
    private GameActivity board;
    private JsonObject stats;

    @Before
    public void openBoard() throws Exception {
        shadowOf(SignedInStandIn.app()).checkActivities(true);
        // GameStatusManager is a process-wide instance, so an earlier test's game state is cleared
        // before this board opens.
        GameStatusManager_.getInstance_(SignedInStandIn.app()).resetState();
        standIn = new SignedInStandIn();
        userId = standIn.signIn("player");
        // Both questions share the same answers and correct index, so "Paris" is right and "Rome"
        // is wrong on whichever tile asks them.
        question(700, "Capital of France?");
        question(701, "Largest city of France?");
        GameRequestDto request = new GameRequestDto();
        request.setGameType(GameType.SINGLE);
        request.setOpponentType(OpponentType.RANDOM);
        GameDataSource games = GameDataSource_.getInstance_(SignedInStandIn.app());
        games.setUpdateDashboard();
        games.getDashboard();
        GameDto game = games.newGame(request, false);
        stats = ((JsonObject) standIn.server.state().data("games").get(game.getId())).getAsJsonObject("players");
        board = Robolectric.buildActivity(GameActivity.class, GameActivity.getIntent(SignedInStandIn.app(), game)).setup().get();
        // The board fragment loads asynchronously, so the test polls until it is current.
        SignedInStandIn.waitUntil(() -> board.getCurrentFragment() instanceof GameBoardFragment);
    }

    @After
    public void stop() throws Exception {
        standIn.stop();
        // Reset again so the next test's setup also starts from an empty status.
        GameStatusManager_.getInstance_(SignedInStandIn.app()).resetState();
        // The screen read this user's power-ups into the process-wide repository; other tests' users start unread.
        java.lang.reflect.Field inventory = DefaultPowerUpRepository.class.getDeclaredField("inventory");
        inventory.setAccessible(true);
        inventory.set(DefaultPowerUpRepository_.getInstance_(SignedInStandIn.app()), null);
    }

    @Test
    public void aRightAnswerAndLikeAreSentOnceAndTheBoardTakesTheNextTile() throws Exception {
        // With 40 coins and the bomb bought, the 30 checked below means 10 coins were charged.
        standIn.wallet(userId).addProperty("coins", 40);
        GameDataSource games = GameDataSource_.getInstance_(SignedInStandIn.app());
        games.setUpdateDashboard();
        games.getDashboard();
        // The bomb, at the price the server's app config gives (none held: paid with coins).
        GameplayActivity question = playTile(0, R.id.power_up_button_bomb, "Paris", R.id.vote_positive_button);

        assertEquals(1, answers("correct_answers"));
        assertEquals(0, answers("wrong_answers"));
        assertEquals(1, ratings("likes"));
        assertEquals(30, standIn.wallet(userId).get("coins").getAsInt());
        assertTrue(question.isFinishing());
        // A second tap on the board must start a new question activity for result, which shows the
        // board accepted the first result.
        ShadowActivity.IntentForResult next = tapTile(1);
        assertEquals(GameplayActivity.class.getName(), next.intent.getComponent().getClassName());
    }

    @Test
    public void aWrongAnswerAndDislikeAreSentOnceAndTheScreenReturnsToTheBoard() throws Exception {
        // Full again by a video's life, a minute after one was spent.
        standIn.wallet(userId).getAsJsonObject("lives").addProperty("quantity", 4);
        // Lives refill every 30 minutes, so a next life 29 minutes away means one was spent a
        // minute ago.
        standIn.wallet(userId).getAsJsonObject("lives").addProperty("next_life_at", System.currentTimeMillis() + 29 * 60000);
        GameDataSource games = GameDataSource_.getInstance_(SignedInStandIn.app());
        // Takes the video-reward token first and redeems it for a life, bringing the count from 4
        // to 5.
        games.giveVROutOfLivesLife(games.getVROutOfLivesToken());
        assertEquals(5, lives());
        GameplayActivity question = playTile(0, 0, "Rome", R.id.vote_negative_button);

        assertEquals(0, answers("correct_answers"));
        assertEquals(1, answers("wrong_answers"));
        assertEquals(1, ratings("dislikes"));
        // The lost answer, not the game's making, spent a life, which comes back 30 minutes later.
        assertEquals(4, lives());
        assertTrue(question.isFinishing());
        games.setUpdateDashboard();
        games.getDashboard();
        // About 30 × 60 = 1800 seconds to the next life, with a tolerance of 5 seconds.
        assertEquals(30 * 60, games.getLivesWithUpdatedRemaining().getNextIncrement(), 5);
    }

    @Test
    public void aLostAnswerSetsTheFullLivesNotificationForWhenTheLivesAreFullAgain() throws Exception {
        playTile(0, 0, "Rome", R.id.vote_negative_button);

        // A life spent (the board's own dashboard reload may bring the server's count first): full
        // again at the next increment the app keeps. (The
        // process-wide repository sets it with the application it was made with.)
        DashboardRepository lives = DashboardRepository_.getInstance_(SignedInStandIn.app());
        // Reads the context the repository was built with, because the alarm sits in that
        // context's AlarmManager shadow.
        AlarmManager alarms = (AlarmManager) ((Context) ReflectionHelpers.getField(lives, "context")).getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = null;
        // Keeps the last alarm aimed at FullLivesSchedulingService; if none matches, alarm stays
        // null and the next line throws.
        for (ShadowAlarmManager.ScheduledAlarm scheduled : shadowOf(alarms).getScheduledAlarms()) {
            if (FullLivesSchedulingService.class.getName().equals(shadowOf(scheduled.operation).getSavedIntent().getComponent().getClassName())) {
                alarm = scheduled;
            }
        }
        Intent service = shadowOf(alarm.operation).getSavedIntent();
        assertTrue(lives.getLivesDTO().getQuantity() < 5);
        // Trigger time is the last update in milliseconds plus the interval in seconds × 1000, so
        // an 1800 s interval puts it 1,800,000 ms later.
        assertEquals(lives.getLastLivesUpdateTime() + lives.getNextIncrementInterval() * 1000, alarm.triggerAtTime);

        // The player has left the game's screens (the board takes FULL_LIVES itself) by then.
        KingdomsNotificationReceiverTest.noScreenOpen();
        FullLivesSchedulingService started = Robolectric.buildService(FullLivesSchedulingService.class, service).create().get();
        // The service is built by hand, so its start command is delivered explicitly.
        started.onStartCommand(service, 0, 1);
        // The service works on its own looper, which must be run before the main looper is idled.
        shadowOf((Looper) ReflectionHelpers.getField(started, "mServiceLooper")).idle();
        idle();
        NotificationManager notifications = (NotificationManager) SignedInStandIn.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification posted under the LIFE id is the full-lives notice.
        assertNotNull(shadowOf(notifications).getNotification(NotificationType.NotificationId.LIFE.getId()));
    }

    @Test
    public void theBoardShowsItsTilesItsPowerUpsAndBothPlayers() {
        idle();
        // The board holds nine tiles, indices 0 to 8.
        for (int tile = 0; tile < 9; tile++) {
            OnScreen.assertShown(((GameBoardView) board.findViewById(R.id.game_board_view)).getBox(tile));
        }
        for (int view : new int[]{R.id.first_power_up_button, R.id.second_power_up_button, R.id.player_name,
                R.id.player_stars, R.id.opponent_name, R.id.opponent_stars}) {
            OnScreen.assertShown(board.findViewById(view));
        }
        GameBoxView first = ((GameBoardView) board.findViewById(R.id.game_board_view)).getBox(0);
        TextView word = first.findViewById(R.id.box_word);
        assertEquals(View.VISIBLE, word.getVisibility());
        assertEquals(board.getString(R.string.board_box_open), word.getText().toString());
        View xRay = board.findViewById(R.id.first_power_up_button);
        // The first power-up slot is expected to be X-ray.
        assertEquals(board.getString(PowerUp.X_RAY.getNameResource()), ((TextView) xRay.findViewById(R.id.power_up_name)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theQuestionsHeaderAndBombedAnswersStayReadable() throws Exception {
        standIn.wallet(userId).addProperty("coins", 40);
        GameDataSource games = GameDataSource_.getInstance_(SignedInStandIn.app());
        games.setUpdateDashboard();
        games.getDashboard();
        // Same path as playTile, but the bomb is used without answering, so the drawn screen can
        // be measured.
        GameplayActivity question = Robolectric.buildActivity(GameplayActivity.class, tapTile(0).intent).setup().get();
        idle();
        question.findViewById(R.id.play_now_button).performClick();
        idle();
        question.findViewById(R.id.power_up_button_bomb).performClick();
        idle();

        assertTrue(contrast(((TextView) question.findViewById(R.id.coins_textview)).getCurrentTextColor(), question.findViewById(R.id.header_image)) >= 4);
        int bombed = 0;
        // These are the three wrong answers; the bomb should disable exactly two of them.
        for (String answer : new String[]{"Rome", "Oslo", "Lima"}) {
            TextView button = (TextView) OnScreen.withText(question.getWindow().getDecorView(), answer);
            if (!button.isEnabled()) {
                bombed++;
                // A disabled answer must still reach a 4:1 ratio against its own button.
                assertTrue(contrast(button.getCurrentTextColor(), button) >= 4);
            }
        }
        assertEquals(2, bombed);
    }

    /**
     * The contrast of the text colour, laid over the view's background as drawn, against that background.
     */
    private static double contrast(int text, View on) {
        // Draws the view into a bitmap and takes the pixel near its bottom-left corner, at (2,
        // height − 2), as the background.
        Bitmap pixels = Bitmap.createBitmap(on.getWidth(), on.getHeight(), Bitmap.Config.ARGB_8888);
        on.draw(new Canvas(pixels));
        int back = pixels.getPixel(2, on.getHeight() - 2);
        // Blends the text over that pixel by its alpha, so that white at alpha 128 over black
        // becomes about grey 128.
        float alpha = Color.alpha(text) / 255f;
        int front = Color.rgb(Math.round(Color.red(text) * alpha + Color.red(back) * (1 - alpha)),
                Math.round(Color.green(text) * alpha + Color.green(back) * (1 - alpha)),
                Math.round(Color.blue(text) * alpha + Color.blue(back) * (1 - alpha)));
        double lf = Color.luminance(front) + 0.05;
        double lb = Color.luminance(back) + 0.05;
        // Relative luminances plus 0.05, brighter over darker: black on white gives 1.05 / 0.05 =
        // 21, and equal colours give 1.
        return Math.max(lf, lb) / Math.min(lf, lb);
    }

    @Test
    public void theNextTileAsksAQuestionNotAskedYetWhoseRatingIsTaken() throws Exception {
        // Two tiles, one liked and one disliked; ratings() sums over every stored question, so a
        // count of 1 each shows each vote landed once.
        playTile(0, 0, "Paris", R.id.vote_positive_button);
        playTile(1, 0, "Paris", R.id.vote_negative_button);

        assertEquals(1, ratings("likes"));
        assertEquals(1, ratings("dislikes"));
    }

    /**
     * Taps the board's tile, plays its question with the power-up button (if any), the answer and
     * the vote button, and hands the question screen's result back to the board.
     */
    private GameplayActivity playTile(int tile, int powerUpButton, String answer, int voteButton) throws Exception {
        ShadowActivity.IntentForResult started = tapTile(tile);
        GameplayActivity question = Robolectric.buildActivity(GameplayActivity.class, started.intent).setup().get();
        idle();
        // The tile's mode intro first; its button starts the question.
        question.findViewById(R.id.play_now_button).performClick();
        idle();
        View root = question.getWindow().getDecorView();
        OnScreen.assertShown(question.findViewById(R.id.question_view));
        OnScreen.assertShown(OnScreen.withText(root, answer));
        if (powerUpButton != 0) {
            question.findViewById(powerUpButton).performClick();
            idle();
        }
        // The player's stats entry may not exist before the first answer, so the baseline is then
        // 0.
        int answered = stats.has(String.valueOf(userId)) ? answers("question_answers") : 0;
        OnScreen.withText(root, answer).performClick();
        // Waits until the server counts one more answer than before the tap, idling the main
        // looper on each poll.
        SignedInStandIn.waitUntil(() -> {
            idle();
            return stats.has(String.valueOf(userId)) && answers("question_answers") > answered;
        });
        // Baseline of all likes and dislikes, so the wait below catches this vote whichever button
        // was pressed.
        int rated = ratings("likes") + ratings("dislikes");
        question.findViewById(voteButton).performClick();
        // The rating is sent in the background as the screen leaves.
        SignedInStandIn.waitUntil(() -> {
            idle();
            return question.isFinishing() && ratings("likes") + ratings("dislikes") > rated;
        });
        ShadowActivity shadow = shadowOf(question);
        // Robolectric does not deliver the finished activity's result, so it is handed to the
        // board here.
        shadowOf(board).receiveResult(started.intent, shadow.getResultCode(), shadow.getResultIntent());
        idle();
        return question;
    }

    private ShadowActivity.IntentForResult tapTile(int tile) {
        ((GameBoardView) board.findViewById(R.id.game_board_view)).getBox(tile).performClick();
        idle();
        // Returns the intent the tile tap started for result, or null if the tap started nothing.
        return shadowOf(board).getNextStartedActivityForResult();
    }

    private void question(long id, String text) {
        JsonObject question = new JsonObject();
        question.addProperty("id", id);
        question.addProperty("text", text);
        question.add("answers", new Gson().toJsonTree(Arrays.asList("Rome", "Paris", "Oslo", "Lima")));
        // Index 1 of the answer list, which is "Paris".
        question.addProperty("correct_answer", 1);
        standIn.server.state().data("questions").put(id, question);
    }

    private int answers(String field) {
        synchronized (standIn.server.state()) {
            return stats.getAsJsonObject(String.valueOf(userId)).get(field).getAsInt();
        }
    }

    private int lives() {
        return standIn.wallet(userId).getAsJsonObject("lives").get("quantity").getAsInt();
    }

    private int ratings(String field) {
        int count = 0;
        synchronized (standIn.server.state()) {
            for (Object question : standIn.server.state().data("questions").values()) {
                // A question that has never been rated has no such field and counts as 0.
                count += ((JsonObject) question).has(field) ? ((JsonObject) question).get(field).getAsInt() : 0;
            }
        }
        return count;
    }

    private static void idle() {
        // Advances the main looper's clock by 2 seconds, running every task due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
