package com.drabenex.kingdoms.ui.newgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.GameDataSource;
import com.drabenex.kingdoms.datasource.GameDataSource_;
import com.drabenex.kingdoms.datasource.SignedInStandIn;
import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.kingdoms.ui.game.GameActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The new-game screen as the hub opens it, against the game-server stand-in: "play now" makes the
 * game on the server, for a life, and opens it on its board; out of lives, it offers more, and a
 * life for a video when the server's app config shows ads.
 */
@RunWith(RobolectricTestRunner.class)
public class NewGameScreenTest {

    private SignedInStandIn standIn;
    private long userId;

    @Before
    public void signIn() throws Exception {
        standIn = new SignedInStandIn();
        userId = standIn.signIn("player");
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void playNowMakesTheGameOnTheServerAndOpensItsBoard() throws Exception {
        // The hub has loaded the dashboard (and with it the lives) before a new game is asked for.
        GameDataSource games = GameDataSource_.getInstance_(SignedInStandIn.app());
        games.setUpdateDashboard();
        games.getDashboard();
        int lives = standIn.wallet(userId).getAsJsonObject("lives").get("quantity").getAsInt();
        NewGameActivity screen = Robolectric.buildActivity(NewGameActivity_.class,
                NewGameActivity_.intent(SignedInStandIn.app()).get()).setup().get();

        screen.findViewById(R.id.play_now_button).performClick();
        SignedInStandIn.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), opened.getComponent().getClassName());
        GameDto game = Parcels.unwrap(opened.getParcelableExtra(GameActivity.EXTRA_GAME));
        synchronized (standIn.server.state()) {
            JsonObject held = (JsonObject) standIn.server.state().data("games").get(game.getId());
            assertEquals(userId, held.getAsJsonObject("user").get("id").getAsLong());
        }
        assertEquals(lives - 1, standIn.wallet(userId).getAsJsonObject("lives").get("quantity").getAsInt());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void outOfLivesPlayNowOffersTheLifeForAVideoWhenTheServerShowsAds() throws Exception {
        shadowOf(SignedInStandIn.app()).checkActivities(true);
        standIn.wallet(userId).getAsJsonObject("lives").addProperty("quantity", 0);
        GameDataSource games = GameDataSource_.getInstance_(SignedInStandIn.app());
        games.setUpdateDashboard();
        games.getDashboard();
        NewGameActivity screen = Robolectric.buildActivity(NewGameActivity_.class,
                NewGameActivity_.intent(SignedInStandIn.app()).get()).setup().get();

        screen.findViewById(R.id.play_now_button).performClick();
        SignedInStandIn.waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("fragment_out_of_lives") != null);
        View popup = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("fragment_out_of_lives")).getView();
        assertEquals(View.VISIBLE, popup.findViewById(R.id.or_win_life).getVisibility());
    }
}
