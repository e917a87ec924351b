/*
 * Click listener that passes the tapped view to inviteOrAddFriend on the row it was created for.
 */
package com.drabenex.gamescommon.profile.friends;

import android.view.View;

class InviteOrAddFriendListener
    implements View.OnClickListener
{

    final FriendsListView_ view;

    InviteOrAddFriendListener(FriendsListView_ view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        this.view.inviteOrAddFriend(view);
    }
}
