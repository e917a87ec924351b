/*
 * Builds the channels tab of a user profile as one RecyclerView list of section headers,
 * separators and channel cells, drawn from the ProfileDto passed to newFragment. onCreateView
 * fills the list in a fixed order: mutual channels (other users only), then followed channels,
 * then own channels. It hands the list to a UserProfileAdapter and, on the viewer's own profile
 * only, starts an asynchronous load of moderated channels. addModeratedChannels appends those
 * channels later and reports the inserted range to the adapter. Ownership is decided by comparing
 * the profile id with the logged-in id from credentialsManager.
 */
package com.drabenex.kingdoms.ui.social;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.profile.social.adapter.ISocialProfileItem;
import com.drabenex.gamescommon.profile.social.adapter.SocialProfileSectionItem;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.CanalesDataSource;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ModeratedChannel;
import com.drabenex.kingdoms.dto.ModeratedChannelsDTO;
import com.drabenex.kingdoms.dto.ProfileDto;
import com.drabenex.kingdoms.ui.social.adapter.UserProfileAdapter;
import com.drabenex.kingdoms.ui.social.adapter.UserProfileChannelItem;
import com.drabenex.kingdoms.ui.social.adapter.UserProfileCreateChannel;
import com.drabenex.kingdoms.ui.social.adapter.UserProfileMyChannelsItem;
import com.drabenex.kingdoms.ui.social.adapter.UserProfileSeparatorItem;
import com.drabenex.tools.navigation.NavigationFragment;

import java.util.ArrayList;
import java.util.List;

public class UserProfileChannelsTab extends NavigationFragment<UserProfileChannelsTab.Callbacks> {

    RecyclerView recyclerView;
    /**
     * Must be non-null before onCreateView, because every add method reads from it before any null
     * check.
     */
    protected ProfileDto profile;
    protected CredentialsManager credentialsManager;
    protected CanalesDataSource channelsDataSource;

    private UserProfileAdapter adapter;

    /**
     * Backing list for the adapter. It is built once in onCreateView and later extended by
     * addModeratedChannels, which uses this list's size as the insertion position.
     */
    List<ISocialProfileItem> items = new ArrayList<>();

    public interface Callbacks extends UserProfileMyChannelsItem.Callbacks, UserProfileChannelItem.Callbacks {
        void onProfileShowAllUserChannels(UserDTO user);

        void onProfileShowAllMutualChannels(UserDTO user);

        void onProfileShowAllFollowedChannels(UserDTO user);

        void onProfileShowAllModeratedChannels(UserDTO user);
    }

    private void setupRecyclerView() {
        // The layout manager is built with 4, the same number given to every header, separator and
        // my-channels item, while channel cells are built with 1.
        recyclerView.setLayoutManager(adapter.getLayoutManager(recyclerView.getContext(), 4));
        recyclerView.setAdapter(adapter);
    }

    public static Fragment newFragment(ProfileDto profile) {
        return UserProfileChannelsTab_.builder().mProfile(profile).build();
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The inflated layout root is the RecyclerView itself and is returned as the fragment's
        // view.
        recyclerView = (RecyclerView) inflater.inflate(R.layout.user_profile_tab_fragment, container, false);
        adapter = new UserProfileAdapter();
        // The order of these calls fixes the section order on screen. Moderated channels, loaded
        // later, go after all of them.
        addMutualChannels(items);
        addFollowedChannels(items);
        addOwnChannels(items);
        adapter.setItems(items);
        setupRecyclerView();
        loadModeratedChannels();
        return recyclerView;
    }

    private void addMutualChannels(List<ISocialProfileItem> items) {
        int mutualChannelsCount = profile.getMutualChannelsCount();
        // Skipped on the viewer's own profile and when the count is 0.
        if (isOtherProfile() && mutualChannelsCount > 0) {
            String mutualChannels = getResources().getQuantityString(R.plurals.x_mutual_channel,
                                                                     mutualChannelsCount, mutualChannelsCount);
            // At most 4 channels are listed inline, so the view-all link appears only above 4. For
            // example, 6 mutual channels give a linked header and 4 cells, while 3 give a plain
            // header and 3 cells.
            if (mutualChannelsCount > 4) {
                items.add(new SocialProfileSectionItem(mutualChannels, getViewAllText(),
                                                       new ShowAllMutualChannelsListener(this),
                                                       4));
            } else {
                items.add(new SocialProfileSectionItem(mutualChannels, 4));
            }
            // Passes true so each mutual channel DTO is marked as followed before it is displayed.
            addChannels(items, profile.getMutualChannels(), true,4, false);
            items.add(new UserProfileSeparatorItem(4));
        }
    }

    private void addOwnChannels(List<ISocialProfileItem> items) {
        int channelCount = profile.getOwnChannelsCount();
        boolean ownerProfile = isOwnProfile();

        // When the profile id is null, isOwnProfile is false and this branch runs.
        if (!ownerProfile) {
            if (channelCount > 0) {
                items.add(new UserProfileSeparatorItem(4));

                // Uses the plural string for more than one channel and embeds the profile name in
                // the title.
                final String title = getString(channelCount > 1 ? R.string.usernames_channel_plural : R.string.usernames_channel, profile.getName());
                final int displayChannelCount = 4;
                if (channelCount > displayChannelCount) {
                    items.add(new SocialProfileSectionItem(title, getViewAllText(),
                                                           new ShowAllUserChannelsListener(this),
                                                           4));
                } else {
                    items.add(new SocialProfileSectionItem(title,4));
                }
                addChannels(items, profile.getOwnChannels(), false, 4, false);
            }
        } else {
            if (channelCount > 0) {
                items.add(new UserProfileSeparatorItem(4));
                // The viewer's own list shows at most 3 channels followed by a create-channel
                // cell, so view all appears above 3. For example, 5 channels give a linked header,
                // 3 cells and the create cell.
                if (channelCount > 3) {
                    items.add(new SocialProfileSectionItem(getString(R.string.my_channels), getViewAllText(),
                                                           new ShowAllMyChannelsListener(this),
                                                           4));
                } else {
                    items.add(new SocialProfileSectionItem(getString(R.string.my_channels), 4));
                }

                // Passing true enables the action button on each of the viewer's own channel
                // cells.
                addChannels(items, profile.getOwnChannels(), false,3, true);
                items.add(new UserProfileCreateChannel(new CreateChannelListener(this)));
            } else {
                // With no channels, the own profile still gets a section, holding a
                // UserProfileMyChannelsItem with count 0 instead of channel cells.
                items.add(new UserProfileSeparatorItem(4));
                items.add(new SocialProfileSectionItem(getString(R.string.my_channels),4));
                items.add(new UserProfileMyChannelsItem(channelCount, callbacks,
                                                        4, credentialsManager));
            }
        }
    }

    private void loadModeratedChannels() {
        if (isOwnProfile()) {
            // Moderated channels are fetched only for the viewer's own profile, so other profiles
            // never show that section.
            new LoadModeratedChannelsTask(this).execute(getActivity());
        }
    }

    private String getViewAllText() {
        return getString(R.string.view_all);
    }

    private boolean isOwnProfile() {
        // Both this and isOtherProfile return false when the profile or its id is null, so such a
        // profile counts as neither.
        return profile != null && profile.getId() != null && credentialsManager.getUserId() == profile.getId();
    }

    private boolean isOtherProfile() {
        return profile != null && profile.getId() != null && credentialsManager.getUserId() != profile.getId();
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return new DummyProfileCallbacks(this);
    }

    final void addModeratedChannels(List<ISocialProfileItem> items, ModeratedChannelsDTO moderatedChannels) {
        // Takes the insert position from the field list before anything is added, so callers must
        // pass that same list for the notified range to match.
        int originalSize = UserProfileChannelsTab.this.items.size();
        int counter = 0;
        int arraySizeHelper = 0;
        int size = moderatedChannels.getModeratedChannels().size();
        // An empty result adds no header, and the method then notifies a zero-length range.
        if (size > 0) {
            items.add(new UserProfileSeparatorItem(4));

            String moderatedChannelsText = getResources().getQuantityString(R.plurals.x_moderated_chan, size, size);
            if (size > 4) {
                items.add(new SocialProfileSectionItem(moderatedChannelsText, getViewAllText(),
                                                       new ShowAllModeratedChannelsListener(this),
                                                       4));
            } else {
                items.add(new SocialProfileSectionItem(moderatedChannelsText, 4));
            }
            // separator and section header
            arraySizeHelper = 2;
        }
        // Adds at most 4 moderated channels. For example, 6 channels with 10 existing items insert
        // 2 + 4 = 6 rows starting at position 10, under a header with view all.
        for (ModeratedChannel channel : moderatedChannels.getModeratedChannels()) {
            // Each cell gets the position value from the moderated entry instead of an
            // action-button flag.
            items.add(new UserProfileChannelItem(channel.getChannelDto(), callbacks, 1,
                                                 channel.getPosition()));
            arraySizeHelper++;
            counter++;
            if (counter == 4) {
                break;
            }
        }
        adapter.notifyItemRangeInserted(originalSize, arraySizeHelper);
    }

    private void addChannels(List<ISocialProfileItem> items, List<ChannelDto> channels, boolean isFollowingChannels, int column, boolean showActionButton) {
        // Only cells actually added are counted, so private channels skipped on another user's
        // profile do not use up the limit. For example, with column 4 and the second of six
        // channels private, channels 1, 3, 4 and 5 are shown.
        int counter = 0;
        for (ChannelDto channel : channels) {
            if (isOtherProfile() && channel.isPrivate()) {
                continue;
            }
            if(isFollowingChannels){
                // Sets the flag on the channel object itself, not only on the cell.
                channel.setFollowing(true);
            }
            items.add(new UserProfileChannelItem(channel, callbacks, 1, showActionButton));
            counter++;
            if (counter == column) {
                break;
            }
        }
    }

    private void addFollowedChannels(List<ISocialProfileItem> items) {
        int followedChannelCount = profile.getFollowedChannelsCount();
        if (followedChannelCount > 0) {
            final String followedChannels = getResources().getQuantityString(R.plurals.x_followed_channel,
                                                                             followedChannelCount, followedChannelCount);
            if (followedChannelCount > 4) {
                items.add(new SocialProfileSectionItem(followedChannels, getViewAllText(),
                                                       new ShowAllFollowedChannelsListener(this),
                                                       4));
            } else {
                items.add(new SocialProfileSectionItem(followedChannels, 4));
            }
            final int columnCount = 4;
            // Followed channels are marked as followed only on the viewer's own profile; on
            // another user's profile, their following flag is left as loaded.
            final boolean isFollowingChannels = credentialsManager.getUserId() == profile.getId();
            addChannels(items, profile.getFollowedChannels(), isFollowingChannels, columnCount, false);
        }
    }
}
