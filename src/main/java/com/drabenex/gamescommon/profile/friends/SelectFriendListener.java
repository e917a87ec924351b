/*
 * Click listener that calls the row's selectFriend, whatever view was tapped, which records a
 * recent search.
 */
package com.drabenex.gamescommon.profile.friends;

import android.view.View;

class SelectFriendListener
    implements View.OnClickListener
{

    final FriendsListView_ view;

    SelectFriendListener(FriendsListView_ view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        this.view.selectFriend();
    }
}
