/*
 * Owner row data built from a channel: it decides whether owners are shown and supplies the first
 * owner, prepared for display, to the overview adapter's owner holder. The null-channel case is
 * folded into isOwnersVisible, so getOwner returns null rather than throwing when there is no
 * channel or no owner to show.
 */
package com.drabenex.kingdoms.ui.channel.profile.tabs.adapter;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.KingdomsUserDto;

public class ChannelProfileTabOwnerItem extends ChannelProfileTabItem {

    private final ChannelDto channel;

    public ChannelProfileTabOwnerItem(ChannelDto channel) {
        this.channel = channel;
    }

    boolean isOwnersVisible() {
        return channel != null && channel.hasOwnersToShow();
    }

    public ChannelDto getChannel() {
        return channel;
    }

    public KingdomsUserDto getOwner(){
        if (isOwnersVisible()) {
            // Only the first owner is shown, and it is changed in place, so the channel's own
            // owner object receives the new flags on every call.
            KingdomsUserDto owner = channel.getOwners().get(0);
            configureOwner(owner);
            return owner;
        }
        return null;
    }

    private KingdomsUserDto configureOwner(KingdomsUserDto owner) {
        // Marks the owner as invited, an app user and a favourite before display, and returns the
        // same instance it was given.
        owner.setInvitationStatus(UserDTO.InvitationStatus.INVITED);
        owner.setIs_app_user(true);
        owner.setIsFavorite(true);
        return owner;
    }

    @Override
    public int getItemType() {
        return R.id.channel_profile_owner_item_type;
    }
}
