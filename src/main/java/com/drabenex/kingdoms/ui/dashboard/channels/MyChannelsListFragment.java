/*
 * Lists the user's own channels in a vertical RecyclerView, loading them page by page. Each
 * onResume goes back to page 1 and starts a MyChannelsLoadTask. Its results arrive through
 * setChannels, which replaces or extends the shared channels list and passes it to the adapter.
 * The scroll listener calls loadMoreIfNeeded, which moves to the next page and requests again
 * while the loading flag is clear and fewer than totalCount channels are held. Taps on rows and on
 * the add button reach the host through the callbacks.
 */
package com.drabenex.kingdoms.ui.dashboard.channels;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.dashboard.tabs.NotificationBadgeManager;
import com.drabenex.gamescommon.dashboard.tabs.NotificationBadgeManager_;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.CanalesDataSource;
import com.drabenex.kingdoms.datasource.CanalesDataSource_;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.tools.navigation.NavigationFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The channels the user owns, page by page as the list scrolls, with the button that creates a
 * channel.
 */
public class MyChannelsListFragment extends NavigationFragment<MyChannelsListFragment.Callbacks> {

    /**
     * Key of the badge count that decreaseUnreadBadge lowers.
     */
    private static final String PROFILE_BADGE = "PROFILE";

    public interface Callbacks {
        void onChannelAdd();

        void onChannelClick(ChannelDto channelDTO);

        void onChannelEdit(ChannelDto channelDto, ChannelLocalizationDto channelLocalizationDto);

        void onEmptyList();
    }

    CanalesDataSource dataSource;
    RecyclerView channelsList;
    MyChannelsListAdapter adapter;
    /**
     * Holds every loaded page, and the adapter is handed this list on each update.
     */
    final List<ChannelDto> channels = new ArrayList<>();
    /**
     * Page number of the latest request, counted from 1. While it is 1, a result replaces the list
     * instead of extending it.
     */
    int page = 1;
    /**
     * How many channels the server holds. While channels.size() is below it, reaching the end of
     * the list asks for more; at its initial 0 no further page is requested.
     */
    int totalCount = 0;
    /**
     * Set when a request starts, so scrolling cannot start another while it is set.
     */
    boolean loading = false;

    public static MyChannelsListFragment getNewFragment() {
        return new MyChannelsListFragment();
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return new MyChannelsEmptyCallbacks(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        dataSource = CanalesDataSource_.getInstance_(getActivity());
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_channels_list_fragment, container, false);
        channelsList = view.findViewById(R.id.channels_list);
        channelsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MyChannelsListAdapter(new MyChannelsCallbackAdapter(this));
        channelsList.setAdapter(adapter);
        channelsList.addOnScrollListener(new LoadMoreScrollListener(this));
        view.findViewById(R.id.add_channel_button).setOnClickListener(v -> callbacks.onChannelAdd());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts at page 1, so the load replaces what was shown instead of appending
        // to it.
        page = 1;
        requestChannels();
    }

    private void requestChannels() {
        loading = true;
        new MyChannelsLoadTask(this, null).execute(this);
    }

    /**
     * Asks for the next page once the last visible row is the last one loaded and the server has
     * more.
     */
    void loadMoreIfNeeded(int lastVisibleItemPosition) {
        // Example: with 20 of 45 channels held and no load running, the request fires once row 19
        // is visible; with 45 of 45 it never fires.
        if (!loading && channels.size() < totalCount && lastVisibleItemPosition >= channels.size() - 1) {
            page++;
            requestChannels();
        }
    }

    /**
     * Page 1 replaces the list, later pages add to it. An empty first page is reported.
     */
    void setChannels(List<ChannelDto> list) {
        // page still holds the page that was requested, so only a first-page result clears the old
        // entries.
        if (page == 1) {
            channels.clear();
        }
        // A null result adds nothing, so a null first page leaves the list empty and leads to
        // onEmptyList.
        if (list != null) {
            channels.addAll(list);
        }
        adapter.setChannels(channels);
        // Later pages only add, so the list can be empty here only after a first page with no
        // channels.
        if (channels.isEmpty()) {
            callbacks.onEmptyList();
        }
    }

    /**
     * The channel's new suggested questions are taken off the profile badge once its owner opens it.
     */
    static void decreaseUnreadBadge(MyChannelsListFragment fragment, ChannelDto channel) {
        NotificationBadgeManager badgeManager = NotificationBadgeManager_.getInstance_(fragment.getActivity());
        // Example: a badge of 5 and 7 new suggested questions give -2, which is clamped to 0.
        int remaining = badgeManager.getNotifications(PROFILE_BADGE) - channel.getNewSuggestedQuestions();
        badgeManager.setNotifications(PROFILE_BADGE, Math.max(0, remaining));
    }
}
