/*
 * Long-click listener that shows the row's send-message hint and returns true to consume the long
 * press, so the chat click does not also fire.
 */
package com.drabenex.gamescommon.profile.friends;

import android.view.View;

class ShowSendMessageHintListener
    implements View.OnLongClickListener
{

    final FriendsListView_ view;

    ShowSendMessageHintListener(FriendsListView_ view) {
        this.view = view;
    }

    @Override
    public boolean onLongClick(View view) {
        this.view.showSendMessageHint(view);
        return true;
    }
}
