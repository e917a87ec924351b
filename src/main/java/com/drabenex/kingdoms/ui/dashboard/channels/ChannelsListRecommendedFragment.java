/*
 * Shows recommended channels in a tab, loads pages through background tasks, and lets the user
 * follow or unfollow channels from their rows. buildListItems turns a page of ChannelDto into a
 * followed-channels button, a section header and channel cards, where every third card, starting
 * with the first, is full width. onDeselected reloads when the data source reports expiry;
 * onSelected and onResume also reload when the list is empty. onTabStoppedMoving may start a
 * first-use tutorial, and while tutorialMode is set, allowsAction blocks navigation. A follow is
 * sent at once, but an unfollow first shows a confirm dialog, and onAccept sends the request.
 */
package com.drabenex.kingdoms.ui.dashboard.channels;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.dashboard.tabs.OnTabChangedListener;
import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.CanalesDataSource;
import com.drabenex.kingdoms.datasource.FollowedChannelsRepository;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.tracking.KingdomsUserInfoKeys;
import com.drabenex.kingdoms.ui.dashboard.OnTabStoppedMovingListener;
import com.drabenex.kingdoms.ui.tutorial.TutorialManager;
import com.drabenex.kingdoms.utils.KingdomsUtils;
import com.drabenex.kingdoms.views.SearchPanelView;
import com.drabenex.kingdoms.views.decorator.RecommendedChannelsSpacingItemDecoration;
import com.drabenex.quickreturn.decoration.QuickReturnDecoration;
import com.drabenex.quickreturn.listeners.QuickReturnRecyclerViewOnScrollListener;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.widget.dialog.AcceptCancelDialogFragment;
import com.drabenex.tools.widgetv2.CustomFontButton;
import com.drabenex.useranalytics.UserInfoAnalytics;
import com.drabenex.widget.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class ChannelsListRecommendedFragment extends BaseChannelListFragment<ChannelsListRecommendedFragment.Callbacks> implements OnTabChangedListener,
                                                                                                                                   AcceptCancelDialogFragment.IDialogOnAcceptCancelListener,
                                                                                                                                   OnTabStoppedMovingListener {

    /**
     * This field and the four below are assigned by ChannelsListRecommendedFragment_.init_, which
     * runs before the superclass onCreate.
     */
    SoundManager soundManager;

    CanalesDataSource channelsDataSource;

    FollowedChannelsRepository followedChannelsRepository;

    AnalyticsLogger analyticsLogger;

    TutorialManager tutorialManager;

    protected SearchPanelView searchPanel;

    protected View searchPanelOverlay;

    protected ViewGroup searchPanelContainer;

    protected FloatingActionButton actionButton;

    /**
     * Set on each row action, whether it started a follow or opened the unfollow dialog. It is not
     * cleared after the request and is not written to the saved instance state.
     */
    private ChannelListItemChannel pendingFollowChannel;

    /**
     * tabSelected, followedChannelsCount, tutorialMode and tutorialWarningShown are saved and
     * restored through the subclass's instance-state handling.
     */
    protected boolean tabSelected = false;
    /**
     * Records the number of followed channels at the moment tutorial mode starts.
     */
    protected int followedChannelsCount = 0;
    protected boolean tutorialMode = false;
    /**
     * Once this is true, allowsAction never shows the warning again; finishing the tutorial also
     * sets it.
     */
    protected boolean tutorialWarningShown = false;

    public static ChannelsListRecommendedFragment getNewFragment() {
        // Returns the subclass instance, which supplies dependencies and binds views.
        return ChannelsListRecommendedFragment_.builder().build();
    }

    // region ============= Callbacks ==============

    public interface Callbacks {
        void onShowFirstRecommendedTutorial(List<View> cards, CustomFontButton followedChannelsButton);

        void onFinishRecommendedTutorial();

        void onGoToSearch();

        void onGoToChannelProfile(ChannelDto channelDto);

        void onGoToChannelProfile(ChannelDto channelDto, View background);

        void onFollowedChannelsButtonClicked();

        void onChannelListSelected();

        void showRecommendedTutorialWarning();
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return new EmptyRecommendedCallbacks(this);
    }
    // endregion

    final void finishRecommendedTutorial() {
        // Clearing tutorialMode lets allowsAction permit actions again; the warning flag is set
        // before the host is notified.
        tutorialMode = false;
        tutorialWarningShown = true;
        callbacks.onFinishRecommendedTutorial();
    }

    final void scheduleFirstTutorial() {
        // Acts only while this tab is selected. Tutorial mode starts at once, so actions are
        // blocked immediately, and the runnable is posted to the RecyclerView's queue so it runs
        // on a later main-thread pass.
        if (tabSelected) {
            startTutorialMode();
            recyclerView.post(new FirstRecommendedTutorialRunnable(this));
        }
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        // The spacing decoration is wrapped with searchPanelContainer, and the same container is
        // handed to the quick-return scroll listener below.
        recyclerView.addItemDecoration(new QuickReturnDecoration(new RecommendedChannelsSpacingItemDecoration(getActivity(), getResources().getDimensionPixelOffset(R.dimen.distance_3dp)), searchPanelContainer));
        recyclerView.addOnScrollListener(new BackToTopScrollListener(actionButton));
        recyclerView.addOnScrollListener(new QuickReturnRecyclerViewOnScrollListener(searchPanelContainer));
        searchPanelOverlay.setOnClickListener(new RecommendedSearchClickListener(this));
        searchPanelContainer.setBackgroundResource(R.color.white);
    }

    public CustomFontButton getChannelFollowButton() {
        CustomFontButton followingButton = null;
        // Keeps the last matching row. Stays null when that row has no attached view.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) == BaseChannelListItem.ItemType.FOLLOWED_CHANNELS_BUTTON.ordinal()) {
                if (recyclerView != null && recyclerView.findViewHolderForAdapterPosition(i) != null) {
                    followingButton = recyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.button);
                }
            }
        }

        return followingButton;
    }

    /**
     * Uses each index of the adapter's channel list as an adapter position, so the two must line
     * up. Rows without a laid-out holder are skipped, so fewer than three views can come back.
     * Example: items [button, section, FULL, HALF, HALF, FULL], all laid out, return the views at
     * positions 2, 3 and 4.
     */
    public List<View> getFirstThreeCards() {
        List<View> threeCards = new ArrayList<>();

        final List<BaseChannelListItem> channels = ((RecommendedChannelsListAdapter) adapter).getChannels();
        for (int i = 0; threeCards.size() < 3 && i < channels.size(); i++) {
            if ((channels.get(i).getItemType() == BaseChannelListItem.ItemType.CHANNEL_FULL || channels.get(i).getItemType() == BaseChannelListItem.ItemType.CHANNEL_HALF) && recyclerView.findViewHolderForAdapterPosition(i) != null) {
                threeCards.add(recyclerView.findViewHolderForAdapterPosition(i).itemView);
            }
        }
        return threeCards;
    }

    @Override
    public void onAccept(Bundle arguments) {
        // Only the dialog whose "dialog" argument is 13 acts here. The flag is flipped and marked
        // as processing before the request is sent. pendingFollowChannel is set by
        // onChannelItemBound; on a recreated screen it is the channel at the dialog's position.
        if (arguments != null && arguments.containsKey("dialog") && arguments.getInt("dialog") == 13) {
            if (pendingFollowChannel == null) {
                pendingFollowChannel = (ChannelListItemChannel) ((RecommendedChannelsListAdapter) adapter).getChannels().get(arguments.getInt("dialog_channel_position", 0));
            }
            // The following flag is inverted rather than forced to false. The processing flag
            // makes onChannelItemBound ignore further taps on this channel until it is cleared, as
            // applyFollowResult does.
            pendingFollowChannel.getChannelDto().setFollowing(!pendingFollowChannel.getChannelDto().isFollowing());
            pendingFollowChannel.getChannelDto().setIsProcessingFollowing(true);
            // The position is read from the dialog arguments, defaulting to 0 when absent.
            int position = arguments.getInt("dialog_channel_position", 0);
            startUnfollowRequest(pendingFollowChannel, position);
        }
    }

    @Override
    public void onCancel(Bundle arguments) {
        // Ignore
    }

    @Override
    public void onDeselected() {
        // Leaving the tab reloads from page 1 only when the recommended data has expired.
        if (channelsDataSource.getRecommendedChannelsExpired()) {
            scrollToTop();
            setMPage(1);
            requestChannels(1);
        }
        tabSelected = false;
    }

    @Override
    public void onFollowedChannelsButtonClicked() {
        if (allowsAction(true)) {
            callbacks.onFollowedChannelsButtonClicked();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if ((adapter.getItemCount() == 0) || channelsDataSource.getRecommendedChannelsExpired()) {
            scrollToTop();
            setMPage(1);
            requestChannels(page);
        }
    }

    @Override
    public void onSelected() {
        tabSelected = true;
        callbacks.onChannelListSelected();
        if (adapter.getItemCount() == 0 || channelsDataSource.getRecommendedChannelsExpired()) {
            setMPage(1);
            requestChannels(1);
        }
        // Tracked on each selection, whether or not a reload happened.
        UserInfoAnalytics.trackCustomEvent(getApplicationContext(), KingdomsUserInfoKeys.NAVIGATION_VIEW_CHANNELS);
    }

    @Override
    public void onTabStoppedMoving() {
        // Requires loaded channels and an existing RecyclerView; scheduleFirstTutorial
        // additionally requires the tab to be selected.
        if (channels != null && tutorialManager.shouldShowFirstTutorial(2) && channels.size() > 0) {
            if (recyclerView != null) {
                scheduleFirstTutorial();
            }
        }
    }

    @Override
    public void requestChannels(int requestedPage) {
        // A call made while loading is set is dropped, not queued, so page loads never overlap
        // from this method.
        if (!loading) {
            updateLoadingState(true);
            new RecommendedChannelsLoadTask(this, requestedPage).execute(getActivity());
        }
    }

    private void startFollowRequest(ChannelListItemChannel channel, int position) {
        new FollowChannelTask(this, channel, position).execute(getActivity());
    }

    private void startUnfollowRequest(ChannelListItemChannel channel, int position) {
        new UnfollowChannelTask(this, channel, position).execute(getActivity());
    }

    private void startTutorialMode() {
        tutorialMode = true;
        // Snapshots the number of followed channels at the moment the tutorial starts.
        followedChannelsCount = followedChannelsRepository.getFollowedChannelsAmount();
    }

    protected void scrollToTop() {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        int first = 0;
        if (lm instanceof LinearLayoutManager) {
            first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        } else if (lm instanceof GridLayoutManager) {
            first = ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        }
        // Long scrolls jump first. Example: with position 150 first visible, the list snaps to row
        // 20 and then animates to 0. With position 5 first visible, it only animates from 5.
        if (first >= 20) {
            recyclerView.scrollToPosition(20);
        }
        recyclerView.smoothScrollToPosition(0);
    }

    private boolean allowsAction(boolean tryShowWarning) {
        // In tutorial mode every action is refused. The warning is shown at most once, and only
        // when the caller passes true; in this class only the followed-channels button does, so
        // channel taps are refused silently.
        if (tutorialMode) {
            if (!tutorialWarningShown && tryShowWarning) {
                callbacks.showRecommendedTutorialWarning();
                tutorialWarningShown = true;
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Static entry point so helper classes that hold the fragment can run the private check.
     */
    static boolean allowsAction(ChannelsListRecommendedFragment fragment, boolean tryShowWarning) {
        return fragment.allowsAction(tryShowWarning);
    }

    @Override
    protected View createEmptyView(Context context, ViewGroup parent) {
        // No empty view is supplied; buildListItems always yields at least the followed-channels
        // button row.
        return null;
    }

    @Override
    protected List<BaseChannelListItem> buildListItems(List<ChannelDto> channels) {
        // Example: five channels give button, section, FULL, HALF, HALF, FULL, HALF, because
        // indexes 0 and 3 satisfy i % 3 == 0.
        List<BaseChannelListItem> items = new ArrayList<>();
        items.add(new ChannelListItemFollowedButton(followedChannelsRepository));
        if (channels != null && !channels.isEmpty()) {
            items.add(new ChannelListItemSection(ChannelListItemSection.Section.RECOMMENDED));
            for (int i = 0; i < channels.size(); i++) {
                ChannelDto channel = channels.get(i);
                if (i % 3 != 0) {
                    items.add(new ChannelListItemChannel(BaseChannelListItem.ItemType.CHANNEL_HALF, channel));
                } else {
                    items.add(new ChannelListItemChannel(BaseChannelListItem.ItemType.CHANNEL_FULL, channel));
                }
            }
        }
        return items;
    }

    @Override
    protected void onChannelClicked(ChannelDto channelDto) {
        if (allowsAction(false)) {
            callbacks.onGoToChannelProfile(channelDto);
        }
    }

    @Override
    protected void onChannelEditRequested(ChannelDto channelDto, View view) {
        if (allowsAction(false)) {
            callbacks.onGoToChannelProfile(channelDto, view);
        }
    }

    @Override
    protected void onChannelItemBound(ChannelListItemChannel item, int position) {
        // Ignores taps while a follow change for this channel is still in flight.
        if (item.getChannelDto().isProcessingFollowing()) {
            return;
        }

        if (item.getChannelDto().isFollowing()) {
            // An unfollow needs confirmation. The dialog carries the row position and targets this
            // fragment, so its answer reaches onAccept.
            AcceptCancelDialogFragment unfollowDialog = KingdomsUtils.getUnfollowDialog(getApplicationContext(), position);
            unfollowDialog.setTargetFragment(this, 0);
            unfollowDialog.show(getFragmentManager(), "select_action_availability");
            soundManager.play(R.raw.sfx_popup);
        } else {
            // The follow is shown before the request returns: the flag flips from false to true
            // and the row is marked as processing.
            item.getChannelDto().setFollowing(!item.getChannelDto().isFollowing());
            item.getChannelDto().setIsProcessingFollowing(true);
            startFollowRequest(item, position);
        }
        // Set in both branches, so onAccept normally finds the channel whose dialog was shown.
        pendingFollowChannel = item;
    }

    final void applyFollowResult(ChannelListItemChannel channelItem, boolean following, int position) {
        // The final state is set and the row is redrawn, then processing is cleared so the row
        // accepts taps again.
        channelItem.getChannelDto().setFollowing(following);
        adapter.notifyItemChanged(position);
        channelItem.getChannelDto().setIsProcessingFollowing(false);
    }

    @Override
    protected void onSectionBound(ChannelListItemSection channelListItemSection) {
        // nothing
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.recommended_channels_list_fragment;
    }

    @Override
    protected boolean showRankings() {
        return true;
    }
}
