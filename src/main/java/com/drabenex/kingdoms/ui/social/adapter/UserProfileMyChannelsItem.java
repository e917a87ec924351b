/*
 * Binds the my-channels header row, which offers either a create button or an edit button
 * depending on the channel count. populate flips the ViewSwitcher to the matching child and
 * attaches the matching listener. That listener later reads this item's package-private callbacks
 * and credentials manager.
 */
package com.drabenex.kingdoms.ui.social.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.profile.social.adapter.ISocialProfileItem;

public class UserProfileMyChannelsItem implements ISocialProfileItem {

    /**
     * Child indexes inside the layout's ViewSwitcher: 0 is the create view and 1 is the edit view.
     */
    public static final int CREATE_VIEW_POS = 0;
    public static final int EDIT_POS = 1;

    Callbacks callbacks;
    /**
     * Set only by the four-argument constructor, and read by MyChannelsCreateClickListener to look
     * up the Facebook id.
     */
    CredentialsManager credentialsManager;
    private int channelCount;
    private int spanSize;

    public UserProfileMyChannelsItem(int channelCount,
                                     Callbacks callbacks,
                                     int spanSize) {
        this.channelCount = channelCount;
        this.callbacks = callbacks;
        this.spanSize = spanSize;
    }

    public UserProfileMyChannelsItem(int channelCount,
                                     Callbacks callbacks,
                                     int spanSize,
                                     CredentialsManager credentialsManager) {
        this(channelCount, callbacks, spanSize);
        this.credentialsManager = credentialsManager;
    }

    @Override
    public int getItemViewType() {
        return UserProfileItemType.MY_CHANNELS_ITEM.ordinal();
    }

    @Override
    public int getSpanSize() {
        return spanSize;
    }

    @Override
    public void populate(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof UserProfileAdapter.MyChannelsViewHolder) {
            final UserProfileAdapter.MyChannelsViewHolder myChannelsViewHolder = (UserProfileAdapter.MyChannelsViewHolder) viewHolder;

            // A count of zero or less selects the create view. For example, a count of 3 selects
            // child 1 and wires the edit button instead.
            if (channelCount <= 0) {

                myChannelsViewHolder.switcher.setDisplayedChild(CREATE_VIEW_POS);
                myChannelsViewHolder.createChannelButton.setOnClickListener(new MyChannelsCreateClickListener(this));

            } else {
                myChannelsViewHolder.switcher.setDisplayedChild(EDIT_POS);
                myChannelsViewHolder.editChannelsButton.setOnClickListener(new MyChannelsEditClickListener(this));
            }
        }
    }

    public interface Callbacks {

        String AGREE_TERMS = "agree_terms";
        String NO_CONNECTION_DIALOG = "no_connection_dialog";

        /**
         * MyChannelsCreateClickListener passes true here once a Facebook id is present.
         */
        void onProfileCreateChannel(boolean checkSocialConnection);

        void onShowNoSocialDialog();

        void onProfileEditChannels();
    }
}
