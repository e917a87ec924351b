package com.drabenex.kingdoms.ui.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.GameDataSource;
import com.drabenex.kingdoms.datasource.GameDataSource_;
import com.drabenex.kingdoms.datasource.SignedInStandIn;
import com.drabenex.kingdoms.dto.GameRequestDto;
import com.drabenex.kingdoms.dto.enums.GameType;
import com.drabenex.kingdoms.dto.enums.OpponentType;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * An ended channel game opened by its id (as a notification opens it), against the game-server
 * stand-in: the end screen shows the user's position in the channel's weekly ranking.
 */
@RunWith(RobolectricTestRunner.class)
public class GameEndScreenTest {

    private SignedInStandIn standIn;
    private long userId;
    private ActivityController<GameActivity> screen;

    @Before
    public void signIn() throws Exception {
        standIn = new SignedInStandIn();
        userId = standIn.signIn("player");
    }

    @After
    public void stop() {
        if (screen != null) {
            // The screen is still null when a test fails before building the activity, so only a
            // built one is paused, stopped and destroyed.
            screen.pause().stop().destroy();
        }
        standIn.stop();
    }

    @Test
    public void theEndScreenShowsTheUsersWeeklyRankingPositionInTheGamesChannel() throws Exception {
        // Robolectric then fails any start of an activity that the manifest does not declare.
        shadowOf(SignedInStandIn.app()).checkActivities(true);
        JsonObject channel = new JsonObject();
        channel.addProperty("id", 77);
        channel.addProperty("default_language", "EN");
        // The channel has to be on the server before the request below names it.
        standIn.server.state().data("channels").put(77L, channel);
        GameDataSource games = GameDataSource_.getInstance_(SignedInStandIn.app());
        // Marks the dashboard stale and reads it again, so the data source holds the signed-in
        // state before newGame.
        games.setUpdateDashboard();
        games.getDashboard();
        GameRequestDto request = new GameRequestDto();
        request.setGameType(GameType.SINGLE);
        request.setOpponentType(OpponentType.RANDOM);
        request.setChannelId(77L);
        request.setLanguage("EN");
        long gameId = games.newGame(request, false).getId();
        // The game ends with the player's 3 right answers; a rival has 5 in the channel this week.
        long rivalId = standIn.signIn("rival");
        // Signing the rival in switched the session, so the player signs in again for the screen's
        // requests.
        standIn.signIn("player");
        synchronized (standIn.server.state()) {
            JsonObject game = (JsonObject) standIn.server.state().data("games").get(gameId);
            game.addProperty("status", "ENDED");
            game.addProperty("winner", userId);
            game.getAsJsonObject("players").add(String.valueOf(userId), correctAnswers(3));
            game.getAsJsonObject("players").add(String.valueOf(rivalId), correctAnswers(5));
        }

        screen = Robolectric.buildActivity(GameActivity.class, GameActivity.getIntent(SignedInStandIn.app(), gameId, false)).setup();
        GameActivity activity = screen.get();
        // Position 2 follows from the rival's 5 correct answers outranking the player's 3.
        SignedInStandIn.waitUntil(() -> activity.getCurrentFragment() instanceof GameEndFragment
                && activity.findViewById(R.id.game_end_ranking_position) != null
                && "2".contentEquals(((TextView) activity.findViewById(R.id.game_end_ranking_position)).getText()));
    }

    /**
     * Builds the per-player stats object that is stored under a user id in the game's "players".
     */
    private static JsonObject correctAnswers(int count) {
        JsonObject stats = new JsonObject();
        stats.addProperty("correct_answers", count);
        return stats;
    }
}
