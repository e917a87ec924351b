/*
 * Base list screen for dashboards. onCreate builds the adapter from the subclass's populator.
 * onCreateView inflates dashboard_fragment, binds the swipe layout and list, and hooks
 * pull-to-refresh, and onViewCreated then attaches the adapter to the list. A swipe calls refresh,
 * which reloads items through the subclass. onPause and onResume stop and start the banner
 * slideshow on whatever createPopulator returns.
 */
package com.drabenex.gamescommon.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.dashboard.impl.adapter.DashboardListAdapter;
import com.drabenex.gamescommon.dashboard.impl.adapter.IDashboardListPopulator;
import com.drabenex.gamescommon.dashboard.impl.converter.IGameSectionConvertable;
import com.drabenex.gamescommon.dashboard.impl.populator.GamePopulator;
import com.drabenex.gamescommon.dashboard.impl.populator.IGamePopulable;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.tools.navigation.NavigationFragment;

public abstract class BaseDashboardFragment<CallBacks, T extends IGameSectionConvertable & IGamePopulable>
        extends NavigationFragment<CallBacks> implements GamePopulator.IPopulatorImageClickListener {

    /**
     * Created in onCreate, before any view exists; onViewCreated sets it on each newly inflated
     * list.
     */
    protected DashboardListAdapter<T> adapter;
    protected ListView listView;
    protected SwipeRefreshLayout swipeRefreshLayout;

    protected void bindViews(View root) {
        swipeRefreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.swipe_refresh_layout);
        listView = (ListView) root.findViewById(R.id.dashboard_list_view);
    }

    protected DashboardListAdapter<T> createAdapter() {
        return new DashboardListAdapter<>(getActivity(), createPopulator());
    }


    protected abstract IDashboardListPopulator<T> createPopulator();

    protected abstract void reloadItems();

    /**
     * The hook that pull-to-refresh calls; by default it only reloads items.
     */
    protected void refresh() {
        reloadItems();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so the adapter already exists when onViewCreated attaches it.
        adapter = createAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dashboard_fragment, null);
        bindViews(root);
        // Must come after bindViews, because swipeRefreshLayout is only assigned there.
        setRefreshListener(swipeRefreshLayout);
        return root;
    }

    @Override
    public void onListItemImageClicked(final UserDTO user) {
        // Shows the clicked user's id in a short toast.
        Toast.makeText(getApplicationContext(), "Image userid: " + user.getId(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each call runs the subclass factory again; a null result skips the slideshow call.
        if (this.createPopulator() != null) {
            this.createPopulator().stopBannerSlideShow();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.createPopulator() != null) {
            this.createPopulator().startBannerSlideShow();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // listView was bound in onCreateView, which runs before this.
        listView.setAdapter(adapter);
    }

    protected void setRefreshListener(SwipeRefreshLayout refreshLayout) {
        refreshLayout.setOnRefreshListener(new DashboardRefreshListener(this));
    }
}
