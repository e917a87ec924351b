/*
 * Channel picker for a new game that searches and lists channels, keeping only those offered in
 * the chosen language. Favourite and other items sit in two lists combined into one CompositeList,
 * and clear falls back to showing the favourites. afterViews ties a quick-return decoration and
 * scroll listener to the search panel and links the panel's left and right buttons to recent
 * searches and clear. Requesting, searching, favouriting and selecting each create a new task
 * holding this fragment and run it with the host activity.
 */
package com.drabenex.kingdoms.ui.newgame;

import android.widget.AutoCompleteTextView;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.CompositeList;
import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelsListDto;
import com.drabenex.kingdoms.tracking.KingdomsUserInfoKeys;
import com.drabenex.kingdoms.ui.dashboard.channels.BaseChannelListItem;
import com.drabenex.kingdoms.ui.dashboard.channels.ChannelListItemChannel;
import com.drabenex.kingdoms.ui.dashboard.channels.ChannelListItemSearchSection;
import com.drabenex.kingdoms.ui.dashboard.channels.ChannelListItemSection;
import com.drabenex.kingdoms.ui.search.BaseChannelSearchFragment;
import com.drabenex.kingdoms.views.SearchPanelView;
import com.drabenex.quickreturn.decoration.QuickReturnDecoration;
import com.drabenex.quickreturn.listeners.QuickReturnRecyclerViewOnScrollListener;
import com.drabenex.tools.navigation.BaseFragmentActivity;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.tools.widget.dialog.AcceptCancelDialogFragment;
import com.drabenex.useranalytics.UserInfoAnalytics;
import com.drabenex.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class NewGameChannelSearchFragment extends BaseChannelSearchFragment implements BaseFragmentActivity.BackPressedCallbacks,
        AcceptCancelDialogFragment.IDialogOnAcceptCancelListener {

    /**
     * Comes from the arguments, the saved state or setLanguage. filterByLanguage calls name() on
     * it, so it must be non-null before any channels are filtered.
     */
    public Language language;
    protected AutoCompleteTextView searchField;
    protected SearchPanelView searchPanel;
    QuickReturnRecyclerViewOnScrollListener quickReturnScrollListener;
    private QuickReturnDecoration quickReturnDecoration;
    /**
     * Keeps the latest search task so that a newer search can cancel it if it is still running.
     */
    private AuthDialogErrorManagedAsyncTask<FragmentActivity, ChannelsListDto> channelSearchTask;

    final List<BaseChannelListItem> favouriteItems = new ArrayList<>();
    final List<BaseChannelListItem> otherItems = new ArrayList<>();
    /**
     * Built over the two lists above, favourites first.
     */
    final CompositeList<BaseChannelListItem> combinedItems = new CompositeList<>(favouriteItems, otherItems);

    /**
     * Passes the language as an argument and hides the language control. allowsLanguageSearch also
     * returns false, so the list stays bound to this language.
     */
    public static NewGameChannelSearchFragment newFragment(Language language) {
        return NewGameChannelSearchFragment_.builder().mLanguage(language).languageHidden(true).build();
    }

    @Override
    protected boolean allowsRecentSearches() {
        return false;
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        // afterViews runs each time a view is bound. The decoration is created once and removed
        // before being re-added, so the list does not hold it twice.
        if (quickReturnDecoration == null) {
            quickReturnDecoration = new QuickReturnDecoration(null, searchPanel);

        } else {
            channelsList.removeItemDecoration(quickReturnDecoration);
        }

        channelsList.addItemDecoration(quickReturnDecoration);

        // Unlike the decoration, the scroll listener is replaced with a new instance each time,
        // after the old one is detached, so it wraps the current searchPanel.
        if (quickReturnScrollListener == null) {
            quickReturnScrollListener = new QuickReturnRecyclerViewOnScrollListener(searchPanel);
        } else {
            channelsList.removeOnScrollListener(quickReturnScrollListener);
            quickReturnScrollListener = new QuickReturnRecyclerViewOnScrollListener(searchPanel);
        }

        channelsList.addOnScrollListener(quickReturnScrollListener);
        searchPanel.setCallbacks(new NewGameChannelSearchFragment.SearchPanelCallbacks(this));

        Utils.hideKeyboardFromWindow(getContext(), searchField.getWindowToken());
        UserInfoAnalytics.trackCustomEvent(getTrackingContext(), KingdomsUserInfoKeys.NAVIGATION_SELECT_CHANNEL);
    }

    @Override
    public void clear() {
        // Favourites are handed to the adapter before the base clear runs, so clearing a search
        // leaves the favourite channels on screen.
        adapter.setChannels(favouriteItems);
        super.clear();
    }

    @Override
    protected void onSectionSelected(ChannelListItemSection section) {

    }

    @Override
    public boolean onBackPressedCallback() {
        Utils.hideKeyboardFromWindow(getContext(), searchField.getWindowToken());
        setDisplayRecentSearches(false);
        return false;
    }

    @Override
    public void requestChannels(int page) {
        // The page number is not passed on; each call simply starts a new RequestChannelsTask.
        new RequestChannelsTask(this).execute(getActivity());
    }

    public void setLanguage(Language language) {
        this.language = language;
    }

    @Override
    protected boolean allowsLanguageSearch() {
        return false;
    }

    @Override
    protected void onQueryChanged(String query) {

    }

    @Override
    protected void favouriteChannel(ChannelListItemChannel channel, int position) {
        new FavouriteChannelTask(this, channel, position).execute(getActivity());
    }

    @Override
    protected List<BaseChannelListItem> toFavouriteItems(List<ChannelDto> favourites) {
        return filterByLanguage(favourites, ChannelListItemSearchSection.Section.FAVOURITES);
    }

    @Override
    protected void selectChannel(ChannelListItemChannel channel, int position) {
        new SelectChannelTask(this, channel, position).execute(getActivity());
    }

    /**
     * Keeps a channel only when its list of available language names contains language.name(). A
     * channel whose list is null is dropped. The base class then builds list items for the given
     * section from the survivors.
     */
    @Override
    public List<BaseChannelListItem> filterByLanguage(List<ChannelDto> channels, ChannelListItemSearchSection.Section section) {
        // Only channels available in the selected language are passed on
        List<ChannelDto> filteredChannels = new ArrayList<>();
        for (ChannelDto channelDto : channels) {
            if (channelDto.getAvailableStringLanguages() != null && channelDto.getAvailableStringLanguages().contains(language.name())) {
                filteredChannels.add(channelDto);
            }
        }

        return super.filterByLanguage(filteredChannels, section);
    }

    @Override
    protected void search(String query) {
        // Cancels an unfinished earlier search so that only the latest query's task keeps running.
        if (channelSearchTask != null && !channelSearchTask.isFinished()) {
            channelSearchTask.cancel();
        }
        // The loading state is shown only when the adapter is empty, so existing results stay
        // visible while a new search runs.
        setLoading(adapter.getItemCount() == 0);
        channelSearchTask = new SearchChannelsTask(this, query);
        // The task is stored even when the fragment has no activity, but it is executed only while
        // one is attached.
        if (getActivity() != null) {
            channelSearchTask.execute(getActivity());
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.new_game_channel_select_fragment;
    }

    /**
     * The left panel button brings up recent searches; the right one clears the search via clear.
     */
    private class SearchPanelCallbacks extends SearchPanelView.SimpleCallbacks {

        private NewGameChannelSearchFragment fragment;

        public SearchPanelCallbacks(NewGameChannelSearchFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void leftItemClicked(SearchPanelView panel) {
            fragment.setDisplayRecentSearches(true);
        }

        @Override
        public void rightItemClicked(SearchPanelView panel) {
            fragment.clear();
        }
    }
}
