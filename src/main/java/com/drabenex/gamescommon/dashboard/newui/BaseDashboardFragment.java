/*
 * Base fragment for the dashboard list: it inflates a RecyclerView inside a SwipeRefreshLayout,
 * and subclasses supply loadData and buildItems. A pull-to-refresh calls loadData.
 * setDashboardItems turns a dashboard DTO into rows through buildItems and hands them to the
 * adapter. stopRefreshing re-enables the views and ends the spinner.
 */
package com.drabenex.gamescommon.dashboard.newui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.dashboard.impl.IDashboardDTO;
import com.drabenex.gamescommon.dashboard.impl.converter.GameSectionConverter;
import com.drabenex.gamescommon.dashboard.impl.converter.IGameSectionConvertable;
import com.drabenex.gamescommon.dashboard.impl.populator.IGamePopulable;
import com.drabenex.tools.navigation.NavigationFragment;

import java.util.List;

public abstract class BaseDashboardFragment<CallBacks, T extends IGameSectionConvertable & IGamePopulable> extends NavigationFragment<CallBacks> {

    public DashboardListAdapter adapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    protected RecyclerView recyclerView;
    protected GameSectionConverter<T> converter;

    private void onRefreshRequested() {
        loadData();
    }

    protected abstract void loadData();

    /**
     * Replaces the whole list. The adapter must already exist, so call this only after initViews
     * has run.
     */
    protected void setDashboardItems(IDashboardDTO<T> dashboard) {
        adapter.setItems(buildItems(dashboard));
    }

    protected abstract List<DashboardItem<?>> buildItems(IDashboardDTO<T> dashboard);

    /**
     * Re-enables both views and hides the spinner. initViews must have run first, otherwise these
     * fields are null.
     */
    public void stopRefreshing() {
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setRefreshing(false);
        recyclerView.setEnabled(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dashboard_fragment_newui, container, false);

        initViews(view);

        return view;
    }
    /**
     * Binds the views from the inflated layout and creates a fresh adapter. Subclasses that
     * override this should call it before touching recyclerView, swipeRefreshLayout or adapter.
     */
    protected void initViews(final View rootView) {

        recyclerView = rootView.findViewById(R.id.dashboard_list_view);
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);

        setRefreshListener(swipeRefreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DashboardListAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Protected so subclasses can attach a different listener. The default one routes each swipe
     * to loadData.
     */
    protected void setRefreshListener(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshRequested();
            }
        });
    }
}
