/*
 * Subclasses bind loadingViewSwitcher, channelsList and the optional emptyViewStub, and set the
 * data source and managers; then they call afterViews, which builds the adapter, wires the search
 * field and asks for page 1. Typed text goes through onSearchTextChanged, which debounces on a
 * main-thread handler before searchRunnable calls search. Adapter callbacks turn a tap into
 * selectChannel and an action into favouriteChannel, and onDestroyView drops any pending search.
 */
package com.drabenex.kingdoms.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.gamescommon.view.EmptyRecyclerView;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.CanalesDataSource;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.ui.dashboard.channels.BaseChannelListItem;
import com.drabenex.kingdoms.ui.dashboard.channels.ChannelListItemChannel;
import com.drabenex.kingdoms.ui.dashboard.channels.ChannelListItemSearchSection;
import com.drabenex.kingdoms.ui.dashboard.channels.ChannelListItemSection;
import com.drabenex.kingdoms.ui.dashboard.channels.ChannelsListAdapter;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.widget.dialog.AcceptCancelDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A channel search screen: the list of channels (the subclass's first load, then the results of
 * what is typed in the search field, searchField, once typing has paused for searchDelay ms),
 * grouped in sections. Tapping a channel selects it; its action button makes it a favourite. The
 * subclass says what loading, searching, selecting and favouring do.
 */
public abstract class BaseChannelSearchFragment extends Fragment
        implements ChannelsListAdapter.IChannelsSearchListCallback, AcceptCancelDialogFragment.IDialogOnAcceptCancelListener {

    /**
     * Milliseconds to wait after the last keystroke before searching; searchDelay starts at this
     * value.
     */
    static final long DEFAULT_SEARCH_DELAY_MS = 500;

    protected ViewSwitcher loadingViewSwitcher;
    protected EmptyRecyclerView channelsList;
    protected ViewGroup emptyViewStub;

    /**
     * Latest typed text, or null once cleared; ChannelSearchFragment's SearchTask compares its
     * query with it to drop stale results.
     */
    protected String searchText;
    protected long searchDelay = DEFAULT_SEARCH_DELAY_MS;
    protected boolean languageHidden;

    public CanalesDataSource canalesDataSource;
    protected CanalesRecentlySearchedChannelsManager recentlySearchedManager;
    protected AnalyticsLogger analyticsLogger;
    protected SoundManager soundManager;

    public ChannelsListAdapter adapter;

    /**
     * The handler is bound to the main looper, so the delayed search runs on the UI thread, where
     * views can be touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * searchText is read when the runnable fires, not when it is posted, so the newest text is
     * searched; null or empty text does nothing.
     */
    private final Runnable searchRunnable = () -> {
        if (searchText != null && !searchText.isEmpty()) {
            search(searchText);
        }
    };

    protected abstract int getLayoutRes();

    protected abstract boolean allowsRecentSearches();

    protected abstract boolean allowsLanguageSearch();

    /**
     * afterViews calls this with page 1 as the first load.
     */
    public abstract void requestChannels(int page);

    protected abstract void search(String query);

    protected abstract void onQueryChanged(String query);

    protected abstract void onSectionSelected(ChannelListItemSection section);

    /**
     * position is -1 when this is called from onChannelClick.
     */
    protected abstract void selectChannel(ChannelListItemChannel channel, int position);

    protected abstract void favouriteChannel(ChannelListItemChannel channel, int position);

    protected abstract List<BaseChannelListItem> toFavouriteItems(List<ChannelDto> favourites);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutRes(), container, false);
    }

    /**
     * Called once the views are bound: sets up the list and the search field and makes the first
     * load.
     */
    protected void afterViews() {
        // The adapter is built here, not in onCreateView, so it is null until afterViews runs;
        // setDisplayRecentSearches and setLoading guard against that.
        adapter = new ChannelsListAdapter(this, false);
        channelsList.setLayoutManager(adapter.getLayoutManager(getActivity()));
        channelsList.setAdapter(adapter);
        if (emptyViewStub != null) {
            channelsList.setEmptyView(emptyViewStub);
        }
        // toItems turns an empty recent list into no items, not a lone header.
        if (allowsRecentSearches()) {
            adapter.setRecentSearches(toItems(recentlySearchedManager.getRecentlySearched(), ChannelListItemSearchSection.Section.RECENT_SEARCHES));
        }
        // The field is looked up by id and may be missing from a subclass's layout; in that case
        // typing can never trigger a search.
        TextView searchField = getView() != null ? (TextView) getView().findViewById(R.id.searchField) : null;
        if (searchField != null) {
            // setText runs before the watcher is added, so restoring earlier text does not start a
            // search.
            if (searchText != null) {
                searchField.setText(searchText);
            }
            searchField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    onSearchTextChanged(s.toString());
                }
            });
        }
        // The loading view shows only if the adapter is still empty, for example when there are no
        // recent searches.
        setLoading(true);
        requestChannels(1);
    }

    /**
     * A new query waits searchDelay ms; typing again within it starts the wait over.
     */
    protected void onSearchTextChanged(String query) {
        searchText = query;
        // The pending search is cancelled first, so only the last of several quick keystrokes
        // searches: typing a, b and c within 500 ms gives one search, for abc.
        handler.removeCallbacks(searchRunnable);
        onQueryChanged(query);
        // Emptying the field searches nothing and hides the loading view.
        if (query.isEmpty()) {
            clear();
        } else {
            handler.postDelayed(searchRunnable, searchDelay);
        }
    }

    /**
     * Drops the query and any search waiting to run.
     */
    public void clear() {
        // The listed items stay as they are; only the pending search and the query are dropped.
        handler.removeCallbacks(searchRunnable);
        searchText = null;
        setLoading(false);
    }

    /**
     * The channels as list items under a header of the section; no header for an empty list.
     */
    public List<BaseChannelListItem> filterByLanguage(List<ChannelDto> channels, ChannelListItemSearchSection.Section section) {
        return toItems(channels, section);
    }

    /**
     * Example: two channels give three items, a section header followed by two CHANNEL_FULL rows.
     */
    private List<BaseChannelListItem> toItems(List<ChannelDto> channels, ChannelListItemSearchSection.Section section) {
        List<BaseChannelListItem> items = new ArrayList<>();
        if (channels == null || channels.isEmpty()) {
            return items;
        }
        items.add(new ChannelListItemSearchSection(section));
        for (ChannelDto channel : channels) {
            items.add(new ChannelListItemChannel(BaseChannelListItem.ItemType.CHANNEL_FULL, channel));
        }
        return items;
    }

    public void setDisplayRecentSearches(boolean display) {
        if (adapter != null) {
            // Recent searches show only when the subclass allows them, whatever the caller asks.
            adapter.setDisplayRecentSearches(display && allowsRecentSearches());
        }
    }

    /**
     * The loading view shows only while loading with nothing listed.
     */
    public void setLoading(boolean loading) {
        if (loadingViewSwitcher != null) {
            // Example: loading with 4 items listed keeps child 0, the list; loading with 0 items,
            // or with no adapter yet, shows child 1.
            boolean showLoading = loading && (adapter == null || adapter.getItemCount() == 0);
            loadingViewSwitcher.setDisplayedChild(showLoading ? 1 : 0);
        }
    }

    protected Context getTrackingContext() {
        // Returns null once the fragment is detached from its activity.
        return getActivity() != null ? getActivity().getApplicationContext() : null;
    }

    @Override
    public void onChannelClick(ChannelDto channelDto) {
        // The null check lets a subclass that sets no manager still handle taps.
        if (recentlySearchedManager != null && allowsRecentSearches()) {
            recentlySearchedManager.addNewSearch(channelDto);
        }
        // A fresh item wraps the tapped channel, and -1 says no list position is known.
        selectChannel(new ChannelListItemChannel(BaseChannelListItem.ItemType.CHANNEL_FULL, channelDto), -1);
    }

    @Override
    public void onChannelAction(ChannelListItemChannel item, int position) {
        favouriteChannel(item, position);
    }

    @Override
    public void onAccept(Bundle extras) {
    }

    @Override
    public void onCancel(Bundle extras) {
    }

    @Override
    public void onDestroyView() {
        // Without this, a search posted but not yet run would fire after the views are gone.
        handler.removeCallbacks(searchRunnable);
        super.onDestroyView();
    }
}
