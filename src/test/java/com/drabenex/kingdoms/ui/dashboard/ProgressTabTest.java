package com.drabenex.kingdoms.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.DashboardRepository_;
import com.drabenex.kingdoms.datasource.GameDataSource_;
import com.drabenex.kingdoms.datasource.SignedInStandIn;
import com.drabenex.kingdoms.notification.books.PendingBooksToUnlockAlarmReceiver;
import com.drabenex.kingdoms.notification.books.ReadyToOpenBookAlarmReceiver;
import com.drabenex.kingdoms.ui.OnScreen;
import com.drabenex.kingdoms.ui.dashboard.channels.MyChannelsListActivity;
import com.drabenex.kingdoms.ui.dialog.GetMoreCoinsDialog;
import com.drabenex.kingdoms.ui.shop.ShopActivity_;
import com.drabenex.kingdoms.ui.shop.ShopFragment;
import com.drabenex.kingdoms.ui.userbooks.popups.forceunlock.BookUnlockingPopupFragment;
import com.drabenex.kingdoms.ui.userbooks.popups.opened.BookOpenedPopupFragment;
import com.drabenex.kingdoms.ui.userbooks.popups.unlock.BookUnlockPopupFragment;
import com.drabenex.kingdoms.ui.usercompanions.companions.CompanionSkinDto;
import com.drabenex.kingdoms.ui.usercompanions.popups.purchaseskin.CompanionPurchaseSkinPopupFragment;
import com.drabenex.kingdoms.ui.usercompanions.popups.skingift.CompanionSkinGiftPopupFragment;
import com.drabenex.tools.nationality.Nationality;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The hub's progress tab, against the game-server stand-in: it lists the books the stand-in holds
 * for the user, and its empty slots; a locked book's button reads Unlock, its tap opens the unlock popup over the hub, an unlocking one counts
 * down and offers its force-open for the crystals the server asks (too few show the out-of-crystals popup, whose Buy opens the shop on crystals), a ready one opens with the coins the server paid, and "View all" opens the
 * user's channels. For a user of the companions group, its companions: select another one, buy a
 * skin with coins (or be offered coins), win the gift. The unlock button sets the alarm for when the
 * book opens and, while other books wait, the reminder to unlock them. A hub destroyed without
 * finishing (as on a rotation) while its progress request is out takes the answer without a crash;
 * a rotation closes an unlocking book's popup without a crash, and an opened book's popup outlives it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgressTabTest {

    private SignedInStandIn standIn;
    private long userId;
    private ActivityController<DashboardTabsActivity_> screen;
    private View progress;

    @Before
    public void signIn() throws Exception {
        standIn = new SignedInStandIn();
        userId = standIn.signIn("player");
        CredentialsManager_.getInstance_(SignedInStandIn.app()).storeCredentials("sid=" + standIn.server.state().openSession(userId),
                userId, null, "player", false, null, null, null, false, false, null, null, Nationality.ES);
    }

    @After
    public void stop() throws Exception {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        // The app's data sources outlive a test: leave them with a user out of the companions group.
        standIn.server.state().user(userId).remove("abtesting");
        loadDashboard();
        standIn.stop();
    }

    @Test
    public void theProgressTabListsTheUsersBooksAndALockedOneOffersItsUnlock() throws Exception {
        bookIn("History", "LOCKED");
        progressTab();
        DashboardTabsActivity hub = screen.get();

        View book = bookRow(hub, "History");
        assertEquals("Unlock", ((TextView) book.findViewById(R.id.action_btn)).getText().toString());
        // The slots after the user's one book are empty ones.
        View emptySlot = ((RecyclerView) book.getParent()).findViewHolderForAdapterPosition(1).itemView;
        assertNotNull(((ImageView) emptySlot.findViewById(R.id.book_image)).getDrawable());
        book.findViewById(R.id.book_image).performClick();
        SignedInStandIn.waitUntil(() -> hub.getSupportFragmentManager().findFragmentByTag("dashboard_popup") != null);
        assertTrue(hub.getSupportFragmentManager().findFragmentByTag("dashboard_popup") instanceof BookUnlockPopupFragment);
    }

    @Test
    public void unlockingABookSetsItsReadyAlarmAndWithBooksStillLockedTheReminder() throws Exception {
        bookIn("History", "LOCKED");
        bookIn("Science", "LOCKED");
        progressTab();
        DashboardTabsActivity hub = screen.get();

        bookRow(hub, "History").findViewById(R.id.action_btn).performClick();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) hub.getSystemService(Context.ALARM_SERVICE));
        SignedInStandIn.waitUntil(() -> alarmOf(alarms, ReadyToOpenBookAlarmReceiver.class) != null);
        assertEquals(3600000, alarmOf(alarms, ReadyToOpenBookAlarmReceiver.class).triggerAtTime - SystemClock.elapsedRealtime(), 1000);

        screen.pause().resume();
        SignedInStandIn.waitUntil(() -> alarmOf(alarms, PendingBooksToUnlockAlarmReceiver.class) != null);
        assertEquals(300000, alarmOf(alarms, PendingBooksToUnlockAlarmReceiver.class).triggerAtTime - SystemClock.elapsedRealtime(), 1000);
    }

    @Test
    public void anUnlockingBookCountsDownTheTimeTheServerGivesAndOffersItsForceOpenForItsCrystals() throws Exception {
        bookIn("History", "UNLOCKING").addProperty("unlock_started_at", System.currentTimeMillis());
        progressTab();
        DashboardTabsActivity hub = screen.get();

        // Seen once, the book is no longer marked new (it shows its countdown) when the user comes back to the tab.
        bookRow(hub, "History");
        ((DashboardTabsFragment) hub.getSupportFragmentManager().findFragmentByTag("content_fragment")).scrollToTab(DashboardTabsFragment.TAB_DASHBOARD);
        View book = bookRow(hub, "History");
        assertTrue(((TextView) book.findViewById(R.id.time_to_open)).getText().toString().startsWith("00:59:"));
        // One crystal for the hour still to wait; the user has none.
        assertEquals("1", ((TextView) book.findViewById(R.id.action_button_text)).getText().toString());
        book.findViewById(R.id.book_image).performClick();
        SignedInStandIn.waitUntil(() -> hub.getSupportFragmentManager().findFragmentByTag("dashboard_popup") != null);
        DialogFragment popup = popup();
        assertTrue(popup instanceof BookUnlockingPopupFragment);
        popup.getView().findViewById(R.id.button_action).performClick();
        // Too few crystals: the out-of-crystals popup, whose Buy opens the shop on crystals.
        SignedInStandIn.waitUntil(() -> hub.getSupportFragmentManager().findFragmentByTag("fragment_not_enough_crystals") != null);
        View buy = OnScreen.withText(((DialogFragment) hub.getSupportFragmentManager().findFragmentByTag("fragment_not_enough_crystals")).getView(), "Buy");
        OnScreen.assertShown(buy);
        buy.performClick();
        Intent shop = shadowOf(hub).getNextStartedActivity();
        assertEquals(ShopActivity_.class.getName(), shop.getComponent().getClassName());
        assertEquals(ShopFragment.ShopNavigation.CRYSTALS, shop.getSerializableExtra(ShopActivity_.NAVIGATION_EXTRA));
    }

    @Test
    public void anOpenedBooksPopupShowsTheCoinsTheServerPaid() throws Exception {
        bookIn("History", "READY_TO_OPEN").addProperty("base_coins", 30);
        progressTab();
        DashboardTabsActivity hub = screen.get();

        // Seen once, the book is no longer marked new when the user comes back to the tab.
        bookRow(hub, "History");
        ((DashboardTabsFragment) hub.getSupportFragmentManager().findFragmentByTag("content_fragment")).scrollToTab(DashboardTabsFragment.TAB_DASHBOARD);
        bookRow(hub, "History").findViewById(R.id.action_btn).performClick();
        SignedInStandIn.waitUntil(() -> hub.getSupportFragmentManager().findFragmentByTag("dashboard_popup") instanceof BookOpenedPopupFragment);
        View popup = hub.getSupportFragmentManager().findFragmentByTag("dashboard_popup").getView();
        assertEquals("30", ((TextView) popup.findViewById(R.id.reward_coins)).getText().toString());
        assertEquals(30, standIn.wallet(userId).get("coins").getAsInt());
    }

    @Test
    public void anUnlockingBooksPopupIsClosedByARotationWithoutACrash() throws Exception {
        bookIn("History", "UNLOCKING").addProperty("unlock_started_at", System.currentTimeMillis());
        progressTab();
        // Seen once, so no longer new, as above.
        bookRow(screen.get(), "History");
        ((DashboardTabsFragment) screen.get().getSupportFragmentManager().findFragmentByTag("content_fragment")).scrollToTab(DashboardTabsFragment.TAB_DASHBOARD);
        bookRow(screen.get(), "History").findViewById(R.id.book_image).performClick();
        SignedInStandIn.waitUntil(() -> popup() instanceof BookUnlockingPopupFragment);

        screen.recreate();
        SignedInStandIn.waitUntil(() -> popup() == null);
    }

    @Test
    public void anOpenedBooksPopupOutlivesARotationAndClosesWithoutACrash() throws Exception {
        bookIn("History", "READY_TO_OPEN");
        progressTab();
        // Seen once, so no longer new, as above.
        bookRow(screen.get(), "History");
        ((DashboardTabsFragment) screen.get().getSupportFragmentManager().findFragmentByTag("content_fragment")).scrollToTab(DashboardTabsFragment.TAB_DASHBOARD);
        bookRow(screen.get(), "History").findViewById(R.id.action_btn).performClick();
        SignedInStandIn.waitUntil(() -> popup() instanceof BookOpenedPopupFragment);

        screen.recreate();
        SignedInStandIn.waitUntil(() -> popup() instanceof BookOpenedPopupFragment);
        popup().dismiss();
        SignedInStandIn.waitUntil(() -> popup() == null);
    }

    @Test
    public void theProgressTabsViewAllOpensTheUsersChannels() throws Exception {
        progressTab().findViewById(R.id.view_all).performClick();
        Intent opened = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(MyChannelsListActivity.class.getName(), opened.getComponent().getClassName());
        Robolectric.buildActivity(MyChannelsListActivity.class, opened).setup().pause().stop().destroy();
    }

    @Test
    public void theHubDestroyedWithoutFinishingWhileItsProgressRequestIsOutTakesTheAnswerWithoutACrash() throws Exception {
        // The stand-in answers nothing while its state is held: the progress request stays out.
        synchronized (standIn.server.state()) {
            progressTab();
            // Destroyed, not finished, as on a rotation.
            screen.pause().stop().destroy();
        }
        assertFalse(screen.get().isFinishing());
        screen = null;
        // The answer comes and reaches the main thread.
        SignedInStandIn.letBackgroundTasksEnd();
    }

    @Test
    public void anotherCompanionPickedIsSelectedOnTheServer() throws Exception {
        View companions = companionsTab(0);
        RecyclerView picker = companions.findViewById(R.id.horizontal_picker_companions).findViewById(R.id.suggestions_list);
        picker.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        picker.layout(0, 0, 2000, 300);
        picker.findViewHolderForAdapterPosition(1).itemView.performClick();
        companions.findViewById(R.id.select_skin_button).performClick();
        SignedInStandIn.waitUntil(() -> selected() != null);
        assertEquals(2, selected().get("companionId").getAsInt());
    }

    @Test
    public void aSkinIsBoughtWithTheUsersCoins() throws Exception {
        View companions = companionsTab(80);
        skinButton(companions, 2).performClick();
        companions.findViewById(R.id.purchase_skin_button).performClick();
        SignedInStandIn.waitUntil(() -> popup() instanceof CompanionPurchaseSkinPopupFragment);
        popup().getView().findViewById(R.id.button_action).performClick();
        SignedInStandIn.waitUntil(() -> standIn.wallet(userId).get("coins").getAsInt() == 30);
        TextView coins = progress.findViewById(R.id.coins_textview);
        SignedInStandIn.waitUntil(() -> "30".contentEquals(coins.getText()));
    }

    @Test
    public void aSkinDearerThanTheUsersCoinsOffersMoreCoins() throws Exception {
        View companions = companionsTab(20);
        skinButton(companions, 2).performClick();
        companions.findViewById(R.id.purchase_skin_button).performClick();
        SignedInStandIn.waitUntil(() -> popup() instanceof GetMoreCoinsDialog);
        assertEquals(20, standIn.wallet(userId).get("coins").getAsInt());
    }

    @Test
    public void buyingTheLastSkinOfABackgroundWinsItsGift() throws Exception {
        ownedSkins("1:2");
        View companions = companionsTab(150);
        skinButton(companions, 3).performClick();
        companions.findViewById(R.id.purchase_skin_button).performClick();
        SignedInStandIn.waitUntil(() -> popup() instanceof CompanionPurchaseSkinPopupFragment);
        popup().getView().findViewById(R.id.button_action).performClick();
        SignedInStandIn.waitUntil(() -> popup() instanceof CompanionSkinGiftPopupFragment);
        popup().getView().findViewById(R.id.button_action).performClick();
        SignedInStandIn.waitUntil(() -> popup() == null);
        assertTrue(((CompanionSkinDto) skinButton(companions, 5).getTag()).isAvailable());
    }

    /**
     * The hub's progress tab for a user of the companions group with the given coins, once its
     * companions have loaded.
     */
    private View companionsTab(int coins) throws Exception {
        standIn.server.state().user(userId).addProperty("abtesting", "AB014-COMPANION");
        standIn.wallet(userId).addProperty("coins", coins);
        loadDashboard();
        progressTab();
        View[] companions = new View[1];
        SignedInStandIn.waitUntil(() -> {
            // The tab's view, once made, and its companions once the server's have come.
            progress = ((DashboardTabsFragment) screen.get().getSupportFragmentManager().findFragmentByTag("content_fragment"))
                    .getFragmentAtPosition(DashboardTabsFragment.TAB_PROGRESS).getView();
            companions[0] = progress != null ? progress.findViewById(R.id.companion_view) : null;
            return companions[0] != null && ((ViewGroup) companions[0].findViewById(R.id.skin_selector)).getChildCount() > 0;
        });
        return companions[0];
    }

    /**
     * The hub, as the launcher opens it, on its progress tab.
     */
    private View progressTab() {
        shadowOf(SignedInStandIn.app()).checkActivities(true);
        screen = Robolectric.buildActivity(DashboardTabsActivity_.class, DashboardTabsActivity.getIntent(SignedInStandIn.app())).setup();
        DashboardTabsFragment tabs = (DashboardTabsFragment) screen.get().getSupportFragmentManager().findFragmentByTag("content_fragment");
        tabs.scrollToTab(DashboardTabsFragment.TAB_PROGRESS);
        progress = tabs.getFragmentAtPosition(DashboardTabsFragment.TAB_PROGRESS).getView();
        return progress;
    }

    private static void loadDashboard() throws Exception {
        DashboardRepository_.getInstance_(SignedInStandIn.app()).setUpdateDashboard(true);
        GameDataSource_.getInstance_(SignedInStandIn.app()).getDashboard();
    }

    private static View skinButton(View companions, int skinId) {
        ViewGroup skins = companions.findViewById(R.id.skin_selector);
        for (int i = 0; i < skins.getChildCount(); i++) {
            if (((CompanionSkinDto) skins.getChildAt(i).getTag()).getId() == skinId) {
                return skins.getChildAt(i);
            }
        }
        throw new AssertionError("no skin " + skinId);
    }

    private DialogFragment popup() {
        return (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("dashboard_popup");
    }

    private void ownedSkins(String... skins) {
        JsonArray owned = new JsonArray();
        for (String skin : skins) {
            owned.add(skin);
        }
        JsonObject progress = new JsonObject();
        progress.add("owned_skins", owned);
        standIn.server.state().data("user_progress").put(userId, progress);
    }

    private JsonObject selected() {
        synchronized (standIn.server.state()) {
            JsonObject progress = (JsonObject) standIn.server.state().data("user_progress").get(userId);
            return progress == null ? null : progress.getAsJsonObject("selected_companion");
        }
    }

    /**
     * The progress tab's row of the book in that channel, once the tab shows it.
     */
    private static View bookRow(DashboardTabsActivity hub, String channelName) throws Exception {
        DashboardTabsFragment tabs = (DashboardTabsFragment) hub.getSupportFragmentManager().findFragmentByTag("content_fragment");
        tabs.scrollToTab(DashboardTabsFragment.TAB_PROGRESS);
        View[] book = new View[1];
        SignedInStandIn.waitUntil(() -> {
            // The book list is there once the tab's view is made.
            View progress = tabs.getFragmentAtPosition(DashboardTabsFragment.TAB_PROGRESS).getView();
            RecyclerView books = progress != null ? progress.findViewById(R.id.book_list) : null;
            if (books == null) {
                return false;
            }
            books.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            books.layout(0, 0, 2000, 600);
            for (int i = 0; i < books.getChildCount(); i++) {
                TextView name = books.getChildAt(i).findViewById(R.id.channel_name);
                if (channelName.contentEquals(name.getText())) {
                    book[0] = books.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return book[0];
    }

    private static ShadowAlarmManager.ScheduledAlarm alarmOf(ShadowAlarmManager alarms, Class<?> receiver) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (receiver.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                return alarm;
            }
        }
        return null;
    }

    /**
     * A channel the stand-in holds, and a book of the user's in it, in that status.
     */
    private JsonObject bookIn(String channelName, String status) {
        long channelId = standIn.server.state().newId();
        JsonObject channel = new JsonObject();
        channel.addProperty("id", channelId);
        channel.addProperty("default_language", "EN");
        JsonObject localization = new JsonObject();
        localization.addProperty("name", channelName);
        localization.addProperty("language", "EN");
        JsonArray languages = new JsonArray();
        languages.add(localization);
        channel.add("languages", languages);
        JsonObject book = new JsonObject();
        book.addProperty("book_id", 1);
        book.addProperty("channel_id", channelId);
        book.addProperty("book_status", status);
        book.addProperty("total_milliseconds_to_open", 3600000);
        JsonArray books = new JsonArray();
        books.add(book);
        synchronized (standIn.server.state()) {
            standIn.server.state().data("channels").put(channelId, channel);
            standIn.server.state().data("books").put(userId + ":" + channelId, books);
        }
        return book;
    }
}
