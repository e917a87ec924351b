/*
 * Long-click listener that opens the row's challenge hint and returns true, so the press counts as
 * handled and no click follows.
 */
package com.drabenex.gamescommon.profile.friends;

import android.view.View;

class ShowChallengeHintListener
    implements View.OnLongClickListener
{

    final FriendsListView_ view;

    ShowChallengeHintListener(FriendsListView_ view) {
        this.view = view;
    }

    @Override
    public boolean onLongClick(View view) {
        this.view.showChallengeHint(view);
        return true;
    }
}
