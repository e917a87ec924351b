/*
 * Base fragment for paged channel lists whose page size comes from CanalesDataSource.RPP.
 * afterViews installs the adapter and its layout manager, shows the loading view, requests the
 * current page (initially 1) and adds a scroll listener built with this fragment. Subclasses fetch
 * a page in requestChannels and report back through setChannels, setTotalEntries and
 * updateLoadingState. Page 1 replaces the accumulated channels while later pages append to them,
 * and the whole list is rebuilt into typed rows by buildListItems on each delivery.
 */
package com.drabenex.kingdoms.ui.dashboard.channels;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.view.EmptyRecyclerView;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.CanalesDataSource;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ModeratedChannel;
import com.drabenex.tools.navigation.NavigationFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseChannelListFragment<Callbacks> extends NavigationFragment<Callbacks> {

    /**
     * Prefetch distance of half a page, used in shouldLoadMore to start the next request before
     * the last loaded item is reached.
     */
    protected static int loadThreshold = CanalesDataSource.RPP / 2;
    protected List<ChannelDto> channels = new ArrayList<>();
    protected List<ModeratedChannel> moderatedChannels = new ArrayList<>();
    protected List<ChannelDto> followedChannels = new ArrayList<>();
    public CanalesDataSource dataSource;
    protected ViewGroup container;
    public BaseChannelListAdapter<?> adapter;
    protected View emptyView;
    public EmptyRecyclerView recyclerView;
    /**
     * 1-based number of the latest page requested.
     */
    public int page = 1;
    protected int totalEntries = 0;
    /**
     * Gates paging in shouldLoadMore. Only updateLoadingState writes it.
     */
    protected boolean loading = false;
    /**
     * Last position seen by shouldLoadMore. A repeated call with the same position is ignored.
     */
    protected int lastRequestedPosition = 0;
    protected ViewSwitcher viewSwitcher;

    protected View createEmptyView(Context context, ViewGroup root) {
        return LayoutInflater.from(context).inflate(R.layout.channel_list_empty_view, root, false);
    }

    /**
     * container and recyclerView must be assigned before this runs, because updateEmptyView
     * dereferences both.
     */
    protected void afterViews() {
        adapter = getAdapter();
        EmptyRecyclerView recyclerView = this.recyclerView;
        recyclerView.setLayoutManager(adapter.getLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        updateEmptyView();
        // Changes only the view switcher. The loading flag that blocks further page requests is
        // set through updateLoadingState.
        setLoading(true);
        requestChannels(page);
        recyclerView.addOnScrollListener(new LastVisibleItemScrollListener(this));
    }

    /**
     * The page number is incremented before the request, so requestChannels receives the new
     * number and setChannels later compares against it.
     */
    protected void loadMoreIfNeeded(int lastVisibleItem) {
        if (shouldLoadMore(lastVisibleItem)) {
            page++;
            requestChannels(page);
        }
    }

    /**
     * The position is recorded even when no load follows, so only a change in the last visible
     * item triggers a new check.
     */
    protected boolean shouldLoadMore(int lastVisibleItem) {
        if (lastRequestedPosition == lastVisibleItem) {
            // skip this call
            return false;
        }

        lastRequestedPosition = lastVisibleItem;
        // For example, if RPP were 20 (threshold 10) on page 1 with 50 total entries: 1*20 < 50
        // holds, and the last visible item must exceed 20-10 = 10, so position 11 triggers page 2
        // unless a load is in progress.
        return !loading && page * CanalesDataSource.RPP < getTotalEntries() && lastVisibleItem > (page * CanalesDataSource.RPP - loadThreshold);
    }

    public abstract void requestChannels(int page);

    protected int getTotalEntries() {
        return totalEntries;
    }

    /**
     * Default adapter: a recommended-channels list given a callback adapter built with this
     * fragment, with rankings shown or hidden as the subclass decides.
     */
    protected BaseChannelListAdapter<?> getAdapter() {
        RecommendedChannelsCallbackAdapter listenerAdapter = new RecommendedChannelsCallbackAdapter(this);

        return new RecommendedChannelsListAdapter(listenerAdapter, false, showRankings());
    }

    protected abstract boolean showRankings();

    public int getMPage() {
        return page;
    }

    protected int getLayoutRes() {
        return R.layout.channels_list_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutRes(), container, false);
    }

    /**
     * Accumulates across pages: on page 1 the list is cleared first. A null batch adds nothing but
     * still pushes the rebuilt list to the adapter.
     */
    public void setChannels(List<ChannelDto> channels) {
        if (getMPage() == 1) {
            this.channels.clear();
        }
        if (channels != null)
            this.channels.addAll(channels);

        adapter.setChannels(buildListItems(this.channels));
    }

    /**
     * Switches to child 1 only when loading starts while child 0 is shown and the adapter has no
     * items; a non-empty list stays visible during loading. When loading ends while child 1 is
     * shown, it switches back to child 0. Without a switcher nothing happens.
     */
    public void setLoading(boolean loading) {
        if (viewSwitcher != null) {
            if (loading && (viewSwitcher.getDisplayedChild() == 0)) {
                RecyclerView.Adapter adapter = this.adapter;
                if (adapter != null && adapter.getItemCount() == 0) {
                    viewSwitcher.setDisplayedChild(1);
                    return;
                }
            }

            if (!loading && (viewSwitcher.getDisplayedChild() == 1)) {
                viewSwitcher.setDisplayedChild(0);
            }
        }
    }

    protected abstract List<BaseChannelListItem> buildListItems(List<ChannelDto> channels);

    public void setMPage(int page) {
        this.page = page;
    }

    public void setTotalEntries(int totalEntries) {
        this.totalEntries = totalEntries;
    }

    /**
     * Removes the previous empty view before inflating and registering a new one, so repeated
     * calls do not stack copies in the container.
     */
    public void updateEmptyView() {
        container.removeView(emptyView);
        emptyView = createEmptyView(getActivity(), container);
        recyclerView.setEmptyView(emptyView);
        if (emptyView != null) {
            container.addView(emptyView);
        }
    }

    /**
     * Updates both the paging flag and the view switcher, so page requests should report their
     * start and end here rather than through setLoading.
     */
    public void updateLoadingState(boolean loading) {
        this.loading = loading;
        setLoading(loading);
    }

    /************************************************************************/
    /* Callback methods for item binding and item clicks
     /************************************************************************/
    protected abstract void onChannelItemBound(ChannelListItemChannel item, int position);

    protected abstract void onSectionBound(ChannelListItemSection item);

    protected abstract void onChannelClicked(ChannelDto dto);

    protected abstract void onChannelEditRequested(ChannelDto dto, View v);

    public void onFollowedChannelsButtonClicked() {
    }
}
