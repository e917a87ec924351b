/*
 * Horizontal trending channel strip with a title, a view-all action, and loading and error views
 * that callers toggle. initViews runs once the child fields are bound. It sets up the list and the
 * default texts and hides the action until setViewAllVisibility shows it. Clicks on the action go
 * to the TrendingContractActions set by the caller.
 */
package com.drabenex.kingdoms.views;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.drabenex.gamescommon.sound.SoundPlayer;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.features.trending.TrendingChannelsAdapter;
import com.drabenex.kingdoms.features.trending.TrendingContracts;
import com.drabenex.tools.widget.CustomFontTextView;

public class DashboardTrendingChannelsView extends FrameLayout {
    protected CustomFontTextView titleText;
    protected View loadingView;
    protected RecyclerView trendingList;
    protected CustomFontTextView actionButton;
    protected View errorView;
    protected SoundPlayer soundPlayer;
    private TrendingContracts.TrendingContractActions actions;

    public DashboardTrendingChannelsView(Context context) {
        super(context);
    }

    public DashboardTrendingChannelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DashboardTrendingChannelsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    void initViews() {
        trendingList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        titleText.setText(getContext().getString(R.string.chan_rec_for_you));
        actionButton.setText(getContext().getString(R.string.view_all));
        actionButton.setVisibility(GONE);
    }

    protected void onActionClicked() {
        // actions is not null-checked, so setTrendingContractActions must be called before the
        // action can be clicked.
        actions.onViewAllClicked();
    }

    public void scrollToPosition(int pos) {
        // Animates the scroll instead of jumping to pos.
        trendingList.smoothScrollToPosition(pos);
    }

    public void setErrorVisible(boolean visible) {
        errorView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setLoadingVisible(boolean visible) {
        loadingView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTrendingChannelsAdapter(TrendingChannelsAdapter adapter) {
        // Reassigning is skipped when the adapter equals the current one, because setAdapter
        // discards the list's existing item views.
        if (trendingList.getAdapter() == null || !trendingList.getAdapter().equals(adapter)) {
            trendingList.setAdapter(adapter);
        }
    }

    public void setTrendingContractActions(TrendingContracts.TrendingContractActions actions) {
        this.actions = actions;
    }

    public void setViewAllVisibility(boolean visible) {
        actionButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setItemTitle(int item) {
        // Takes a string resource ID, not text.
        titleText.setText(item);
    }
}
