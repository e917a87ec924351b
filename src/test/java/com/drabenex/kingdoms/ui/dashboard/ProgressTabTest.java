package com.drabenex.kingdoms.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.SignedInStandIn;
import com.drabenex.kingdoms.ui.userbooks.popups.forceunlock.BookUnlockingPopupFragment;
import com.drabenex.kingdoms.ui.userbooks.popups.opened.BookOpenedPopupFragment;
import com.drabenex.kingdoms.ui.userbooks.popups.unlock.BookUnlockPopupFragment;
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

/**
 * The hub's progress tab, against the game-server stand-in: it lists the books the stand-in holds
 * for the user; a locked book's tap opens the unlock popup over the hub, an unlocking one counts
 * down and offers its force-open, and a ready one opens with the coins the server paid.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgressTabTest {

    private SignedInStandIn standIn;
    private long userId;
    private ActivityController<DashboardTabsActivity_> screen;

    @Before
    public void signIn() throws Exception {
        standIn = new SignedInStandIn();
        userId = standIn.signIn("player");
        CredentialsManager_.getInstance_(SignedInStandIn.app()).storeCredentials("sid=" + standIn.server.state().openSession(userId),
                userId, null, "player", false, null, null, null, false, false, null, null, Nationality.ES);
    }

    @After
    public void stop() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        standIn.stop();
    }

    @Test
    public void theProgressTabListsTheUsersBooksAndALockedOneOffersItsUnlock() throws Exception {
        bookIn("History", "LOCKED");
        DashboardTabsActivity hub = startHub();

        bookRow(hub, "History").findViewById(R.id.book_image).performClick();
        SignedInStandIn.waitUntil(() -> hub.getSupportFragmentManager().findFragmentByTag("dashboard_popup") != null);
        assertTrue(hub.getSupportFragmentManager().findFragmentByTag("dashboard_popup") instanceof BookUnlockPopupFragment);
    }

    @Test
    public void anUnlockingBookCountsDownTheTimeTheServerGivesAndOffersItsForceOpen() throws Exception {
        bookIn("History", "UNLOCKING").addProperty("unlock_started_at", System.currentTimeMillis());
        DashboardTabsActivity hub = startHub();

        View book = bookRow(hub, "History");
        assertTrue(((TextView) book.findViewById(R.id.time_to_open)).getText().toString().startsWith("00:59:"));
        book.findViewById(R.id.book_image).performClick();
        SignedInStandIn.waitUntil(() -> hub.getSupportFragmentManager().findFragmentByTag("dashboard_popup") != null);
        assertTrue(hub.getSupportFragmentManager().findFragmentByTag("dashboard_popup") instanceof BookUnlockingPopupFragment);
    }

    @Test
    public void anOpenedBooksPopupShowsTheCoinsTheServerPaid() throws Exception {
        bookIn("History", "READY_TO_OPEN").addProperty("base_coins", 30);
        DashboardTabsActivity hub = startHub();

        // Seen once, the book is no longer marked new when the user comes back to the tab.
        bookRow(hub, "History");
        ((DashboardTabsFragment) hub.getSupportFragmentManager().findFragmentByTag("content_fragment")).scrollToTab(DashboardTabsFragment.TAB_DASHBOARD);
        bookRow(hub, "History").findViewById(R.id.action_btn).performClick();
        SignedInStandIn.waitUntil(() -> hub.getSupportFragmentManager().findFragmentByTag("dashboard_popup") instanceof BookOpenedPopupFragment);
        View popup = hub.getSupportFragmentManager().findFragmentByTag("dashboard_popup").getView();
        assertEquals("30", ((TextView) popup.findViewById(R.id.reward_coins)).getText().toString());
        assertEquals(30, standIn.wallet(userId).get("coins").getAsInt());
    }

    private DashboardTabsActivity startHub() {
        screen = Robolectric.buildActivity(DashboardTabsActivity_.class, DashboardTabsActivity.getIntent(SignedInStandIn.app())).setup();
        return screen.get();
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
        book.addProperty("crystal_needed_to_unlock", 5);
        JsonArray books = new JsonArray();
        books.add(book);
        synchronized (standIn.server.state()) {
            standIn.server.state().data("channels").put(channelId, channel);
            standIn.server.state().data("books").put(userId + ":" + channelId, books);
        }
        return book;
    }
}
