/*
 * Click listener that forwards a tap to the row's play handler, which hides the keyboard and
 * reports onPlay.
 */
package com.drabenex.gamescommon.profile.friends;

import android.view.View;

class PlayFriendListener
    implements View.OnClickListener
{

    final FriendsListView_ view;

    PlayFriendListener(FriendsListView_ view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        this.view.play(view);
    }
}
