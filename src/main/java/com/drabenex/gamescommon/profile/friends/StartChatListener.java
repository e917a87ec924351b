/*
 * Click listener that forwards a tap to the row's startChat, which records the friend as a recent
 * search and reports onChat.
 */
package com.drabenex.gamescommon.profile.friends;

import android.view.View;

class StartChatListener
    implements View.OnClickListener
{

    final FriendsListView_ view;

    StartChatListener(FriendsListView_ view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        this.view.startChat(view);
    }
}
