/*
 * Shows one user's channels in pages, loaded as the list scrolls. requestChannels guards with the
 * loading flag and starts a UserChannelsLoadTask, which calls loadChannels on a background thread
 * and returns the page through setTotalEntries, setChannels and updateLoadingState. The list type
 * and user come from arguments read in onCreate. Both a tap and an edit request on a channel go to
 * the host's onChannelSelected.
 */
package com.drabenex.kingdoms.ui.social;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.view.EmptyRecyclerView;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.CanalesDataSource_;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelsListDto;
import com.drabenex.kingdoms.ui.dashboard.channels.BaseChannelListFragment;
import com.drabenex.kingdoms.ui.dashboard.channels.BaseChannelListItem;
import com.drabenex.kingdoms.ui.dashboard.channels.ChannelListItemChannel;
import com.drabenex.kingdoms.ui.dashboard.channels.ChannelListItemSection;

import java.util.ArrayList;
import java.util.List;

/**
 * Another user's channels, page by page as the list scrolls: the ones they follow, the ones both
 * users follow, or the ones they own (listType). A tapped channel goes to the host.
 */
public class UserChannelsListFragment extends BaseChannelListFragment<ChannelSelectionListener> {

    /**
     * Values of listType; loadChannels treats any other value as FOLLOWED_CHANNELS.
     */
    public static final int FOLLOWED_CHANNELS = 0;
    public static final int MUTUAL_CHANNELS = 1;
    public static final int OWNED_CHANNELS = 2;

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    protected static final String LIST_TYPE_ARG = "mListType";
    protected static final String OTHER_USER_ARG = "mOtherUser";

    protected int listType;

    protected UserDTO otherUser;

    /**
     * otherUser must be non-null here, because loadChannels calls getId on it for every page.
     */
    public static UserChannelsListFragment newInstance(int listType, UserDTO otherUser) {
        UserChannelsListFragment fragment = new UserChannelsListFragment();
        Bundle args = new Bundle();
        args.putInt(LIST_TYPE_ARG, listType);
        args.putSerializable(OTHER_USER_ARG, otherUser);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The data source and the arguments are set before super.onCreate is called.
        dataSource = CanalesDataSource_.getInstance_(getActivity());
        Bundle args = getArguments();
        // Without arguments, listType stays 0 (followed channels) and otherUser stays null.
        if (args != null) {
            listType = args.getInt(LIST_TYPE_ARG);
            otherUser = (UserDTO) args.getSerializable(OTHER_USER_ARG);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These views are bound to the base class's fields before afterViews is called.
        viewSwitcher = (ViewSwitcher) view.findViewById(R.id.loading_view_switcher);
        recyclerView = (EmptyRecyclerView) view.findViewById(R.id.channels_list);
        container = (ViewGroup) view.findViewById(R.id.empty_view_stub);
        afterViews();
    }

    @Override
    public ChannelSelectionListener getDummyCallbacks() {
        // Used while no host is attached: a selected channel is ignored.
        return dto -> {
        };
    }

    @Override
    public void requestChannels(int page) {
        // While a page is loading, further requests are dropped.
        if (!loading) {
            // The flag is raised before the task starts, so a second scroll request that arrives
            // before the page returns is dropped; the task lowers the flag on success and on
            // error.
            updateLoadingState(true);
            new UserChannelsLoadTask(this, page).execute(getActivity());
        }
    }

    /**
     * One page of the list, fetched off the main thread.
     */
    protected ChannelsListDto loadChannels(int page) {
        // Runs on the task's background thread, with page as given by the base class's scroll
        // paging.
        long userId = otherUser.getId();
        switch (listType) {
            case MUTUAL_CHANNELS:
                return dataSource.getMutualFollowedChannels(userId, page);
            case OWNED_CHANNELS:
                return dataSource.getOwnedChannels(userId, page);
            // Covers FOLLOWED_CHANNELS and any unknown list type.
            default:
                return dataSource.getFollowedChannels(userId, page);
        }
    }

    @Override
    protected boolean showRankings() {
        return false;
    }

    @Override
    protected List<BaseChannelListItem> buildListItems(List<ChannelDto> channels) {
        List<BaseChannelListItem> items = new ArrayList<>();
        for (ChannelDto channel : channels) {
            // Each channel becomes one half-width item and no sections are added, so 3 channels
            // give 3 items.
            items.add(new ChannelListItemChannel(BaseChannelListItem.ItemType.CHANNEL_HALF, channel));
        }
        return items;
    }

    @Override
    protected void onChannelItemBound(ChannelListItemChannel item, int position) {
    }

    @Override
    protected void onSectionBound(ChannelListItemSection item) {
    }

    @Override
    protected void onChannelClicked(ChannelDto dto) {
        callbacks.onChannelSelected(dto);
    }

    /**
     * An edit request is handled like a tap, so the host gets the same onChannelSelected call.
     */
    @Override
    protected void onChannelEditRequested(ChannelDto dto, View v) {
        callbacks.onChannelSelected(dto);
    }
}
