/*
 * Runs the hub and shop screens under Robolectric against a local GameServer, seeding and reading
 * the signed-in user's wallet through wallet(). Each test signs in a user holding 0 coins and 15
 * crystals, adjusts the wallet or the server catalog, then calls openShop, which builds the hub,
 * follows its shop intent and waits for the product grid. Products are found by the price text on
 * their Buy button. Purchases are driven by clicking that button and the confirm dialog. Results
 * are read from the server wallet, from the app's repositories, or from fragments looked up by
 * tag. Asynchronous work is awaited by polling with sleeps and main-looper idles.
 */
package com.drabenex.kingdoms.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.kingdoms.KingdomsApplication;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.billing.StoreBilling;
import com.drabenex.kingdoms.datasource.DashboardRepository_;
import com.drabenex.kingdoms.datasource.GameDataSource_;
import com.drabenex.kingdoms.server.GameServer;
import com.drabenex.kingdoms.server.StandInWallets;
import com.drabenex.kingdoms.ui.OnScreen;
import com.drabenex.kingdoms.ui.dashboard.DashboardTabsActivity_;
import com.drabenex.kingdoms.ui.dialog.GetMoreCoinsDialogStarter;
import com.drabenex.kingdoms.datasource.KingdomsShopDataSource_;
import com.drabenex.kingdoms.domain.dependencyinjection.TemporaryUnlimitedLivesInteractorFactory_;
import com.drabenex.kingdoms.infrastructure.repositories.ProductsRemoteRepository;
import com.drabenex.kingdoms.infrastructure.repositories.ProductsRemoteRepository_;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * The shop, opened from the hub's menu tab, against the game-server stand-in: it lists the
 * server's products; coins bought with crystals reach the wallet; crystals bought with money are
 * answered unpaid by the store and change nothing; free play (with coins, unlimited lives for its
 * active time) and lives are bought after a confirm, and the hub's lives bar, back from the shop,
 * shows them full or unlimited with no countdown, and once free play ends its lives open the shop again;
 * once the shop has listed a starter pack, the hub's out-of-coins popup offers it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopScreenTest {

    private GameServer server;
    /**
     * Set in signIn from the newly added user; wallet() and the free-lives entry are keyed by it.
     */
    private long userId;
    /**
     * Assigned only by openShop, so any test that reads the lives bar, taps the hub or opens its
     * popups must call openShop first.
     */
    private DashboardTabsActivity_ hub;
    private ActivityController<DashboardTabsActivity_> hubScreen;

    @Before
    public void signIn() throws Exception {
        server = new GameServer();
        // The property is set before refreshBaseURL is called, so the app is pointed at this
        // test's server.
        System.setProperty(KingdomsApplication.SERVER_URL_SETTING, server.start());
        ((KingdomsApplication) RuntimeEnvironment.getApplication()).refreshBaseURL();
        JsonObject user = new JsonObject();
        user.addProperty("username", "shopper");
        user.addProperty("email", "shopper@example.com");
        userId = server.state().addUser(user).get("id").getAsLong();
        // Seeded before any screen opens; the 15 crystals match the balance openShop writes into
        // DashboardRepository.
        wallet().addProperty("coins", 0);
        wallet().addProperty("crystals", 15);
        CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication()).storeCredentials(
                "sid=" + server.state().openSession(userId), userId, "shopper@example.com", "shopper", false,
                null, null, null, false, false, null, null, null);
    }

    @After
    public void stopServer() {
        // Cleared before the server stops so no signed-in state carries into the next test.
        CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication()).cleanCredentials();
        server.stop();
    }

    @Test
    public void coinsBoughtWithCrystalsReachTheWallet() throws Exception {
        ShopActivity_ shop = openShop();

        // The coin pack priced 10 is paid in crystals: 15 − 10 = 5 are expected to remain, and
        // coins go from 0 to 100.
        buyButtonPricedAt(shop, "10").performClick();
        DialogFragment confirm = (DialogFragment) waitForFragment(shop, "fragment_confirm_purchase_with_in_game_currency");
        confirm.getView().findViewById(R.id.confirm_purchase_button).performClick();

        // The purchase completes after the confirm click on other threads, so the server wallet is
        // polled rather than read once.
        waitUntil(() -> wallet().get("coins").getAsInt() == 100);
        assertEquals(5, wallet().get("crystals").getAsInt());
    }

    @Test
    public void aBuyButtonCarriesItsPriceAndLooksApartWhenPressedOrDisabled() throws Exception {
        View button = buyButtonPricedAt(openShop(), "10");
        // On its own Buy button, not under it, where it read as another product.
        View price = OnScreen.withText(button, "10");
        assertTrue("the price is not on its Buy button", price != null && price.isShown());
        // Each state set is applied to the background and the drawable it resolves to is
        // collected: enabled, enabled and pressed, and the empty set for disabled.
        Drawable background = button.getBackground();
        // Drawable does not override equals, so distinct drawable objects count separately, and a
        // size of 3 means no two states share one drawable.
        Set<Drawable> looks = new HashSet<>();
        for (int[] state : new int[][]{{android.R.attr.state_enabled}, {android.R.attr.state_enabled, android.R.attr.state_pressed}, {}}) {
            background.setState(state);
            looks.add(background.getCurrent());
        }
        assertEquals(3, looks.size());
    }

    @Test
    public void crystalsBoughtWithMoneyAreAnsweredUnpaid() throws Exception {
        ShopActivity_ shop = openShop();

        // With no paid response set, the store answers unpaid; idleFor allows 20 rounds of 50 ms,
        // about one second, for a wrong success dialog to appear before asserting that none did.
        buyButtonPricedAt(shop, "1.99").performClick();
        idleFor(20);

        assertNull(shop.getSupportFragmentManager().findFragmentByTag("purchase_success_dialog"));
        // The crystals are still the 15 seeded in signIn.
        assertEquals(15, wallet().get("crystals").getAsInt());

        // Only this test's own call makes the store answer paid: the same button then completes.
        StoreBilling.getInstance().setNextPurchaseResponse(StoreBilling.RESPONSE_OK);
        // The same button now reaches the success dialog, which shows that the unpaid attempt left
        // it usable.
        buyButtonPricedAt(shop, "1.99").performClick();
        assertNotNull(waitForFragment(shop, "purchase_success_dialog"));
    }

    @Test
    public void freePlayIsConfirmedThenBoughtWithTheCoinsTheAppSpendsForItsActiveTimeAndTheHubShowsTheEndlessIcon() throws Exception {
        // Paid twice, as the app spends it; one life left, the next one on its way.
        wallet().addProperty("coins", 300);
        // Leaves 1 life, with the next one due 29 minutes from now, and reloads the dashboard so
        // that the app holds this wallet.
        livesSpentAMinuteAgo(1);
        // The server's free play lasts three hours; the shop lists it anew (the app keeps the first
        // list it read).
        KingdomsShopDataSource_.getInstance_(RuntimeEnvironment.getApplication()).getProductListWithHardCurrency();
        // productsByCategory is private, so reflection empties it on the repository instance;
        // openShop below must then read the catalog again and pick up the changed active time.
        java.lang.reflect.Field listed = ProductsRemoteRepository.class.getDeclaredField("productsByCategory");
        listed.setAccessible(true);
        ((java.util.Map<?, ?>) listed.get(ProductsRemoteRepository_.getInstance_(RuntimeEnvironment.getApplication()))).clear();
        // Each UNLIMITED_LIVES_BY_TIME item in the server catalog gets active_time 3 × 3,600,000 =
        // 10,800,000 ms; the check below expects 3 × 3600 = 10,800 seconds remaining.
        for (JsonElement category : (JsonArray) server.state().data("kingdoms.shop.catalog").get("kingdoms.shop.catalog")) {
            for (JsonElement product : category.getAsJsonObject().getAsJsonArray("products")) {
                JsonObject item = product.getAsJsonObject().getAsJsonObject("item");
                if ("UNLIMITED_LIVES_BY_TIME".equals(item.get("type").getAsString())) {
                    item.addProperty("active_time", 3 * 3600000);
                }
            }
        }
        ShopActivity_ shop = openShop();

        buyButtonPricedAt(shop, "150").performClick();
        DialogFragment confirm = (DialogFragment) waitForFragment(shop, "fragment_confirm_purchase_with_in_game_currency");
        // No success dialog may exist before the confirm button is clicked.
        assertNull(shop.getSupportFragmentManager().findFragmentByTag("purchase_success_dialog"));
        confirm.getView().findViewById(R.id.confirm_purchase_button).performClick();

        assertNotNull(waitForFragment(shop, "purchase_success_dialog"));
        // Both the server wallet and the app's DashboardRepository must end at 0 of the 300 coins
        // seeded above.
        assertEquals(0, wallet().get("coins").getAsInt());
        assertEquals(0, DashboardRepository_.getInstance_(RuntimeEnvironment.getApplication()).getCoins());
        assertTrue(wallet().getAsJsonObject("lives").get("unlimited").getAsBoolean());
        // The remaining time is compared in seconds, with a delta of 5 to absorb the time the test
        // itself takes.
        assertEquals(3 * 3600, TemporaryUnlimitedLivesInteractorFactory_.getInstance_(RuntimeEnvironment.getApplication())
                .createGetTemporaryUnlimitedLivesRemainingTimeInteractor().execute(), 5);
        // livesOnTheHub prefixes the count only when its view is visible, so a bare "Full" also
        // shows that the count is hidden.
        assertEquals("Full", livesOnTheHub());
        ImageView icon = hub.findViewById(R.id.secondary_nav_bar).findViewById(R.id.lives_image);
        // The shadow's getCreatedFromResId tells which resource the image's drawable was loaded
        // from.
        assertEquals(R.drawable.endless_lives_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void onceFreePlayEndsATapOnTheHubsLivesOpensTheShopAgain() throws Exception {
        // The hub first has to see unlimited lives (a bare "Full"), so the switch to limited lives
        // below is a change it observes on resume.
        wallet().getAsJsonObject("lives").addProperty("unlimited", true);
        livesSpentAMinuteAgo(0);
        openShop();
        assertEquals("Full", livesOnTheHub());

        wallet().getAsJsonObject("lives").addProperty("unlimited", false);
        livesSpentAMinuteAgo(1);
        // Called only for its pause, resume and idle, so that the hub picks up the single life;
        // the returned text is not used.
        livesOnTheHub();
        // A real down and up touch pair is dispatched instead of performClick, so the tap goes
        // through the view's touch handling.
        tap(hub.findViewById(R.id.secondary_nav_bar).findViewById(R.id.lives_layout));

        // A null intent here means the tap started nothing.
        Intent shopIntent = shadowOf(hub).getNextStartedActivity();
        assertNotNull("the hub's lives took no tap", shopIntent);
        assertEquals(ShopActivity_.class.getName(), shopIntent.getComponent().getClassName());
    }

    @Test
    public void livesBoughtWithCoinsAreConfirmedWithoutNamingCrystalsAndTheHubReadsThemFull() throws Exception {
        wallet().addProperty("coins", 50);
        livesSpentAMinuteAgo(0);
        ShopActivity_ shop = openShop();

        buyButtonPricedAt(shop, "50").performClick();
        DialogFragment confirm = (DialogFragment) waitForFragment(shop, "fragment_confirm_purchase_with_in_game_currency");
        String question = ((TextView) confirm.getView().findViewById(R.id.subtitle)).getText().toString();
        // The question is passed as the failure message; it must mention the price of 50 and no
        // crystals.
        assertTrue(question, question.contains("50") && !question.contains("crystal"));
        confirm.getView().findViewById(R.id.confirm_purchase_button).performClick();

        // The purchase is done once lives go from the 0 seeded to 5; coins go from 50 to 0, and
        // the visible count makes the bar read "5 Full".
        waitUntil(() -> wallet().getAsJsonObject("lives").get("quantity").getAsInt() == 5);
        assertEquals(0, wallet().get("coins").getAsInt());
        assertEquals("5 Full", livesOnTheHub());
    }

    @Test
    public void outOfCoinsTheHubOffersTheStarterPackTheShopListed() throws Exception {
        // The shop must be opened first so that it has listed its products, including the starter
        // pack priced 4.99, before the popup asks for it.
        openShop();

        hub.showOutOfCoinsPopup(null);
        // Idling lets the popup fragment be added under its tag before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        GetMoreCoinsDialogStarter popup = (GetMoreCoinsDialogStarter) hub.getSupportFragmentManager().findFragmentByTag("dashboard_popup");
        TextView starterPack = popup.getView().findViewById(R.id.starter_pack_button);
        // The price arrives asynchronously, so the button text is polled until it reads exactly
        // 4.99.
        waitUntil(() -> "4.99".contentEquals(starterPack.getText()));
    }

    @Test
    public void outOfLivesAStarterPackTheStoreCannotSellIsSaidInAPopupOverTheHub() throws Exception {
        // Sets this user's free_lives_taken entry on the server before the lives drop to 0.
        server.state().data("kingdoms.shop.free_lives_taken").put(userId, true);
        livesSpentAMinuteAgo(0);
        openShop();

        hub.livesCheckOut(GameDataSource_.getInstance_(RuntimeEnvironment.getApplication()));
        // Idling lets the out-of-lives fragment be added before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment popup = hub.getSupportFragmentManager().findFragmentByTag("fragment_out_of_lives");
        TextView starterPack = popup.getView().findViewById(R.id.starter_pack_button);
        waitUntil(() -> "4.99".contentEquals(starterPack.getText()));
        StoreBilling.getInstance().setNextPurchaseResponse(3); // billing unavailable
        starterPack.performClick();

        waitUntil(() -> hub.getSupportFragmentManager().findFragmentByTag("unsuported_dialog") != null);
    }

    /**
     * Looks up the signed-in user's wallet on the server each time it is called.
     */
    private JsonObject wallet() {
        return StandInWallets.of(server, userId);
    }

    /**
     * The lives left after the rest were spent a minute ago, as the app's last dashboard read them
     * (with its coins).
     */
    private void livesSpentAMinuteAgo(int left) {
        wallet().getAsJsonObject("lives").addProperty("quantity", left);
        // 29 × 60,000 ms puts the next life 29 minutes ahead.
        wallet().getAsJsonObject("lives").addProperty("next_life_at", System.currentTimeMillis() + 29 * 60000);
        // setUpdateDashboard comes before getDashboard, so the load reflects the wallet values
        // just written.
        GameDataSource_.getInstance_(RuntimeEnvironment.getApplication()).setUpdateDashboard();
        GameDataSource_.getInstance_(RuntimeEnvironment.getApplication()).getDashboard();
    }

    /**
     * The hub's lives bar once the user is back from the shop: the count (when shown) and the time.
     */
    private String livesOnTheHub() {
        // Pausing and resuming runs whatever the hub refreshes on resume, and idling runs its
        // posted work before the views are read.
        hubScreen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        View bar = hub.findViewById(R.id.secondary_nav_bar);
        TextView count = bar.findViewById(R.id.lives_count);
        // A visible count of 5 with the time text "Full" gives "5 Full"; a hidden count gives just
        // "Full".
        return (count.getVisibility() == View.VISIBLE ? count.getText() + " " : "")
                + ((TextView) bar.findViewById(R.id.lives_remaining_time)).getText();
    }

    private ShopActivity_ openShop() throws Exception {
        // The balance the hub's dashboard load leaves behind, which the shop checks prices against
        // (the stand-in's dashboard carries no server time yet, which the app's load reads).
        DashboardRepository_.getInstance_(RuntimeEnvironment.getApplication()).setCrystals(15);
        // Any started activity the manifest does not declare fails at once, so the intents checked
        // below name declared screens.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        hubScreen = Robolectric.buildActivity(DashboardTabsActivity_.class).setup();
        hub = hubScreen.get();
        shadowOf(Looper.getMainLooper()).idle();
        hub.onMenuShop();
        // The started intent is only recorded, so the shop is built from it by hand, keeping any
        // extras.
        Intent shopIntent = shadowOf(hub).getNextStartedActivity();
        assertEquals(ShopActivity_.class.getName(), shopIntent.getComponent().getClassName());
        ShopActivity_ shop = Robolectric.buildActivity(ShopActivity_.class, shopIntent).setup().get();
        ViewGroup grid = shop.findViewById(R.id.section_container);
        // The grid gains children only once products are rendered, so waiting on it ensures that
        // buyButtonPricedAt has items to search.
        waitUntil(() -> grid.getChildCount() > 0);
        return shop;
    }

    /**
     * A finger put down on the view and lifted, as a user taps it.
     */
    private static void tap(View view) {
        // Both events share one down time and land at (1, 1) inside the view with no meta state.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, 1, 1, 0);
            view.dispatchTouchEvent(event);
            // Each event is recycled once it has been dispatched.
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View buyButtonPricedAt(ShopActivity_ shop, String price) {
        View item = findItem(shop.findViewById(R.id.section_container), price);
        // Fails with the missing price named, rather than with a null pointer on the next line.
        assertNotNull("no product priced " + price, item);
        return item.findViewById(R.id.buy_button);
    }

    /**
     * Depth-first search: a group counts as the item only when the matching price text is its own
     * direct child; findViewById alone would also match price text deeper down, so the parent
     * check stops an outer container from being returned.
     */
    private static View findItem(View view, String price) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            TextView priceText = group.findViewById(R.id.buy_button_text);
            // contentEquals requires the whole text to equal the price exactly, so "10" does not
            // match "100".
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

    private static Fragment waitForFragment(ShopActivity_ shop, String tag) throws Exception {
        // Returns only after the fragment exists; waitUntil fails the test if it never appears.
        waitUntil(() -> shop.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return shop.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void idleFor(int rounds) throws Exception {
        // Each round sleeps 50 ms and then runs the main looper, so results posted from background
        // threads get handled.
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void waitUntil(BooleanSupplier condition) throws Exception {
        // Up to 100 rounds of 50 ms, about 5 seconds, stopping as soon as the condition holds; the
        // check after the loop fails the test if it never did.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(true, condition.getAsBoolean());
    }
}
