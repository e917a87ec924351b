package com.drabenex.kingdoms.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.GameDataSource;
import com.drabenex.kingdoms.datasource.GameDataSource_;
import com.drabenex.kingdoms.datasource.SignedInStandIn;
import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.kingdoms.dto.GameRequestDto;
import com.drabenex.kingdoms.dto.enums.GameType;
import com.drabenex.kingdoms.dto.enums.OpponentType;
import com.drabenex.kingdoms.ui.game.GameActivity;
import com.drabenex.kingdoms.ui.game.board.GameBoardFragment;
import com.drabenex.tools.nationality.Nationality;
import com.google.gson.JsonObject;

import org.parceler.Parcels;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The hub's games tab for a signed-in user, against the game-server stand-in: it shows the games
 * and coins the stand-in holds; a game opens on its board, a game waiting for the user's answer
 * opens the accept-game screen (also from its notification), whose reject turns it down on the
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardScreenTest {

    private SignedInStandIn standIn;
    private long userId;
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private final GameDataSource games = GameDataSource_.getInstance_(SignedInStandIn.app());

    @Before
    public void signIn() throws Exception {
        standIn = new SignedInStandIn();
        userId = standIn.signIn("player");
    }

    @After
    public void stop() {
        // A resumed games tab would go on taking the pushes of later tests.
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        standIn.stop();
    }

    @Test
    public void theGamesTabShowsTheGamesAndCoinsTheServerHoldsAndAGameOpensOnItsBoard() throws Exception {
        standIn.wallet(userId).addProperty("coins", 40);
        long gameId = gameStartedBy("rival");
        // Two games on the player's turn (the rivals played theirs): the list sorts them by the
        // player's own answers in each.
        long other = gameStartedBy("second");
        synchronized (standIn.server.state()) {
            for (long id : new long[]{gameId, other}) {
                ((JsonObject) standIn.server.state().data("games").get(id)).addProperty("my_turn", false);
            }
        }
        DashboardTabsActivity hub = startHub();

        View row = waitForRow(hub, "rival");
        assertEquals("40", ((TextView) gamesTab(hub).getView().findViewById(R.id.secondary_nav_bar).findViewById(R.id.coins_textview)).getText().toString());

        row.performClick();
        Intent opened = shadowOf(hub).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), opened.getComponent().getClassName());
        GameActivity game = track(Robolectric.buildActivity(GameActivity.class, opened)).setup().get();
        assertEquals(gameId, ((GameDto) Parcels.unwrap(opened.getParcelableExtra(GameActivity.EXTRA_GAME))).getId());
        SignedInStandIn.waitUntil(() -> game.getCurrentFragment() instanceof GameBoardFragment);
        assertEquals("rival", ((TextView) game.findViewById(R.id.opponent_name)).getText().toString());
    }

    @Test
    public void aGameWaitingForTheUsersAnswerOpensTheAcceptScreenAndRejectTurnsItDown() throws Exception {
        long gameId = gameWaitingForThePlayer();
        DashboardTabsActivity hub = startHub();

        waitForRow(hub, "rival").performClick();
        SignedInStandIn.waitUntil(() -> hub.getSupportFragmentManager().findFragmentByTag(DashboardTabsActivity.ACCEPT_GAME_TAG) != null);
        assertNull(shadowOf(hub).getNextStartedActivity());
        DashboardAcceptGameFragment accept = (DashboardAcceptGameFragment) hub.getSupportFragmentManager()
                .findFragmentByTag(DashboardTabsActivity.ACCEPT_GAME_TAG);
        assertEquals("rival", ((TextView) accept.getView().findViewById(R.id.accept_game_opponent)).getText().toString());

        accept.getView().findViewById(R.id.reject_button).performClick();
        SignedInStandIn.waitUntil(() -> hub.getSupportFragmentManager().findFragmentByTag(DashboardTabsActivity.ACCEPT_GAME_TAG) == null);
        synchronized (standIn.server.state()) {
            assertEquals("REJECTED", ((JsonObject) standIn.server.state().data("games").get(gameId)).get("status").getAsString());
        }
    }

    @Test
    public void aNewGameNotificationsTapOpensTheAcceptScreenOfItsGame() throws Exception {
        long gameId = gameWaitingForThePlayer();
        Intent tap = DashboardTabsActivity.getIntent(SignedInStandIn.app()).putExtra("action", 2).putExtra("gameId", gameId);
        DashboardTabsActivity hub = track(Robolectric.buildActivity(DashboardTabsActivity_.class, tap)).setup().get();

        SignedInStandIn.waitUntil(() -> hub.getSupportFragmentManager().findFragmentByTag(DashboardTabsActivity.ACCEPT_GAME_TAG) != null);
        DashboardAcceptGameFragment accept = (DashboardAcceptGameFragment) hub.getSupportFragmentManager()
                .findFragmentByTag(DashboardTabsActivity.ACCEPT_GAME_TAG);
        assertEquals(gameId, accept.game.getId());
    }

    /**
     * A game the rival has started against the player and played the first turn of: it waits for
     * the player to accept it.
     */
    private long gameWaitingForThePlayer() {
        long gameId = gameStartedBy("rival");
        synchronized (standIn.server.state()) {
            JsonObject game = (JsonObject) standIn.server.state().data("games").get(gameId);
            game.addProperty("status", "PENDING_APPROVAL");
            game.addProperty("my_turn", false);
        }
        return gameId;
    }

    /**
     * A game the other user starts against the signed-in one, as that user's app makes it.
     */
    private long gameStartedBy(String username) {
        standIn.signIn(username);
        games.setUpdateDashboard();
        games.getDashboard();
        GameRequestDto request = new GameRequestDto();
        request.setGameType(GameType.SINGLE);
        request.setOpponentType(OpponentType.SPECIFIC);
        UserDTO opponent = new UserDTO();
        opponent.setId(userId);
        request.setOpponent(opponent);
        long gameId = games.newGame(request, false).getId();
        // Back to the player, whose country is known (else the hub asks for it first).
        CredentialsManager_.getInstance_(SignedInStandIn.app()).storeCredentials("sid=" + standIn.server.state().openSession(userId),
                userId, null, "player", false, null, null, null, false, false, null, null, Nationality.ES);
        games.setUpdateDashboard();
        return gameId;
    }

    private DashboardTabsActivity startHub() {
        return track(Robolectric.buildActivity(DashboardTabsActivity_.class,
                DashboardTabsActivity.getIntent(SignedInStandIn.app()))).setup().get();
    }

    private <T extends ActivityController<?>> T track(T screen) {
        screens.add(screen);
        return screen;
    }

    private static DashboardFragment gamesTab(DashboardTabsActivity hub) {
        DashboardTabsFragment tabs = (DashboardTabsFragment) hub.getSupportFragmentManager().findFragmentByTag("content_fragment");
        return (DashboardFragment) tabs.getFragmentAtPosition(DashboardTabsFragment.TAB_DASHBOARD);
    }

    /**
     * The games list's row of the game against that opponent, once the list shows it.
     */
    private static View waitForRow(DashboardTabsActivity hub, String opponent) throws Exception {
        View[] row = new View[1];
        SignedInStandIn.waitUntil(() -> {
            RecyclerView list = gamesTab(hub).getView().findViewById(R.id.dashboard_list_view);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.dashboard_game_opponent);
                if (name != null && opponent.contentEquals(name.getText())) {
                    row[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        assertNotNull(row[0]);
        return row[0];
    }
}
