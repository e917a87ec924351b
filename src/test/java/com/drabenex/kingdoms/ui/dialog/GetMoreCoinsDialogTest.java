/*
 * Drives GetMoreCoinsDialog in Robolectric against a GameServer started for each test. signIn
 * gives a new user 15 crystals in the server wallet and the same balances in DashboardRepository,
 * then stores a session in CredentialsManager, all before the dialog loads its products. The test
 * buys the pack whose button reads 10 and confirms on the follow-up dialog. It then checks that
 * the server wallet and the host's callback both show 100 coins. Results arrive asynchronously, so
 * each wait sleeps and idles the main looper until its condition holds or the attempts run out.
 */
package com.drabenex.kingdoms.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.kingdoms.KingdomsApplication;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.DashboardRepository_;
import com.drabenex.kingdoms.server.GameServer;
import com.drabenex.kingdoms.server.StandInWallets;
import com.drabenex.tools.navigation.BaseFragmentActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * The get-more-coins popup a game opens when the coins run out, against the game-server stand-in:
 * it offers the server's coin packs, and one bought with crystals reaches the wallet and its
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GetMoreCoinsDialogTest {

    /**
     * A game screen that opens the popup and hears the coins it adds.
     */
    public static class GameHost extends BaseFragmentActivity implements GetMoreCoinsDialog.GetMoreCoinsDialogCallback {
        /**
         * Last amount passed to onCoinsAdded; it stays 0 until the dialog reports a purchase,
         * which the polling loop at the end of the test relies on.
         */
        int coinsAdded;

        @Override
        public void onCoinsAdded(int amountOfCoins) {
            coinsAdded = amountOfCoins;
        }

        /**
         * Left empty: the test's path ends in a purchase and nothing checks this callback.
         */
        @Override
        public void onNoMoreCrystals() {
        }
    }

    private GameServer server;
    private long userId;

    @Before
    public void signIn() throws Exception {
        server = new GameServer();
        // Publishes the started server's address under the application's setting before
        // refreshBaseURL runs, so the refresh sees this test's server.
        System.setProperty(KingdomsApplication.SERVER_URL_SETTING, server.start());
        ((KingdomsApplication) RuntimeEnvironment.getApplication()).refreshBaseURL();
        JsonObject user = new JsonObject();
        user.addProperty("username", "player");
        userId = server.state().addUser(user).get("id").getAsLong();
        // Only crystals are seeded on the server side; buying the 10-crystal pack must leave 15 −
        // 10 = 5.
        StandInWallets.of(server, userId).addProperty("crystals", 15);
        // The balances the dashboard load leaves behind, which prices are checked against.
        DashboardRepository_.getInstance_(RuntimeEnvironment.getApplication()).setCoins(0);
        DashboardRepository_.getInstance_(RuntimeEnvironment.getApplication()).setCrystals(15);
        // The session id is stored with the sid= prefix so the app's requests act as this user;
        // the remaining arguments are left null or false.
        CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication()).storeCredentials(
                "sid=" + server.state().openSession(userId), userId, "player@example.com", "player", false,
                null, null, null, false, false, null, null, null);
    }

    @After
    public void stopServer() {
        // Credentials are cleared before the server stops, so the next test starts signed out.
        CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication()).cleanCredentials();
        server.stop();
    }

    @Test
    public void coinPackBoughtWithCrystalsReachesTheWallet() throws Exception {
        GameHost game = Robolectric.buildActivity(GameHost.class).setup().get();
        GetMoreCoinsDialog dialog = GetMoreCoinsDialog.newFragment();
        dialog.setCallback(game);
        dialog.show(game.getSupportFragmentManager(), "get_more_coins");
        // DialogFragment.show only queues a fragment transaction; idling the main looper commits
        // it, so getView is non-null on the next line.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup grid = (ViewGroup) dialog.getView().findViewById(R.id.product_grid);
        // The grid fills only after the server answers, so the search waits for its first child.
        waitUntil(() -> grid.getChildCount() > 0);

        // Picks the pack by the price text on its buy button; 10 of the 15 crystals is affordable.
        View item = findItem(grid, "10");
        assertNotNull(item);
        item.findViewById(R.id.buy_button).performClick();
        // Buying does not charge at once: it adds a confirmation dialog tagged
        // fragment_not_enough_crystals, and the purchase goes ahead only after its confirm button.
        waitUntil(() -> game.getSupportFragmentManager().findFragmentByTag("fragment_not_enough_crystals") != null);
        DialogFragment confirm = (DialogFragment) game.getSupportFragmentManager().findFragmentByTag("fragment_not_enough_crystals");
        confirm.getView().findViewById(R.id.confirm_purchase_button).performClick();

        // Coins go from unset to 100 and crystals from 15 to 5 on the server.
        waitUntil(() -> StandInWallets.of(server, userId).get("coins").getAsInt() == 100);
        assertEquals(5, StandInWallets.of(server, userId).get("crystals").getAsInt());
        // The callback can land after the wallet changes, so this waits up to 20 × 50 ms for
        // coinsAdded to leave 0; the assert below reports a timeout.
        for (int i = 0; i < 20 && game.coinsAdded == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(100, game.coinsAdded);
    }

    /**
     * Depth-first search for the group that directly holds a buy_button_text equal to price. The
     * parent check keeps an outer container, whose findViewById also reaches that text, from
     * matching. Returns null when no item matches.
     */
    private static View findItem(View view, String price) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            TextView priceText = group.findViewById(R.id.buy_button_text);
            if (priceText != null && priceText.getParent() == group && price.contentEquals(priceText.getText())) {
                return group;
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findItem(group.getChildAt(i), price);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Polls up to 100 times, 50 ms apart (about 5 s), idling the main looper each round so posted
     * callbacks run, and fails if the condition is still false.
     */
    private static void waitUntil(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(true, condition.getAsBoolean());
    }
}
