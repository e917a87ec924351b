/*
 * Tests BaseDashboardFragment through a small subclass that counts loadData calls and turns a
 * dashboard's unread-conversation count into that many new-game buttons. The fragment is attached
 * to a bare activity and refreshed by invoking the swipe layout's registered listener. It is then
 * handed a two-item dashboard, and its adapter, refresh state and rendered rows are checked.
 */
package com.drabenex.gamescommon.dashboard.newui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.dashboard.impl.BaseGame;
import com.drabenex.gamescommon.dashboard.impl.IDashboardDTO;
import com.drabenex.gamescommon.datasource.dto.AppConfigDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The base of the game's dashboard: pull to refresh asks for data, and the items built from the
 * data fill the list.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseDashboardFragmentTest {

    public static class Dashboard extends BaseDashboardFragment<Object, BaseGame> {
        int loads;
        int newGameClicks;

        @Override
        protected void loadData() {
            loads++;
        }

        @Override
        protected List<DashboardItem<?>> buildItems(IDashboardDTO<BaseGame> dashboard) {
            List<DashboardItem<?>> items = new ArrayList<>();
            // The unread count is used only as the number of items, so dashboardWith(2) builds two
            // buttons.
            for (int i = 0; i < dashboard.getUnreadConversations(); i++) {
                items.add(new NewGameButton(null, new NewGameButton.ClickListener() {
                    @Override
                    public void onNewGameButtonClicked() {
                        newGameClicks++;
                    }
                }));
            }
            return items;
        }

        @Override
        public Object getDummyCallbacks() {
            return null;
        }

        /**
         * Gives the test a way to call setDashboardItems with a chosen dashboard.
         */
        void show(IDashboardDTO<BaseGame> dto) {
            setDashboardItems(dto);
        }
    }

    /**
     * Every getter but the unread count returns null or an empty list, and the subclass's
     * buildItems reads only that count.
     */
    private static IDashboardDTO<BaseGame> dashboardWith(final int items) {
        return new IDashboardDTO<BaseGame>() {
            public List<BaseGame> getGames() { return new ArrayList<>(); }
            public AppConfigDTO getAppConfig() { return null; }
            public List<UserDTO> getSuggestedOpponents() { return null; }
            public Date getLastChatActivity() { return null; }
            public Date getTime() { return null; }
            public int getUnreadConversations() { return items; }
            public String getNotificationId() { return null; }
        };
    }

    @Test
    public void pullToRefreshLoadsAndTheBuiltItemsFillTheList() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Dashboard dashboard = new Dashboard();
        // commitNow attaches the fragment at once, so its views exist for the lines below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, dashboard).commitNow();

        // The pull gesture ends in the layout calling its refresh listener.
        java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Set first so that stopRefreshing has a spinner to clear and the assertFalse below shows
        // it did.
        dashboard.swipeRefreshLayout.setRefreshing(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(dashboard.swipeRefreshLayout)).onRefresh();
        assertEquals(1, dashboard.loads);

        dashboard.show(dashboardWith(2));
        dashboard.stopRefreshing();

        assertEquals(2, dashboard.adapter.getItemCount());
        assertFalse(dashboard.swipeRefreshLayout.isRefreshing());
        // RecyclerView creates child views only during layout; without this, getChildAt(0) is
        // null.
        dashboard.recyclerView.measure(0, 0);
        dashboard.recyclerView.layout(0, 0, 480, 800);
        dashboard.recyclerView.getChildAt(0).findViewById(com.drabenex.gamescommon.R.id.new_game_button).performClick();
        // One click on the first row's button counts exactly once.
        assertEquals(1, dashboard.newGameClicks);
    }
}
