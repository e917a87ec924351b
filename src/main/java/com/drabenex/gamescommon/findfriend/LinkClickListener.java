/*
 * Click handler that asks FacebookActions to link a Facebook account for the fragment's activity,
 * then continues through LinkFriendsCallback.
 */
package com.drabenex.gamescommon.findfriend;

import android.view.View;

class LinkClickListener
        implements View.OnClickListener
{

    /**
     * Read by LinkFriendsCallback to reach the fragment's manager and activity.
     */
    final BaseFriendsFragment fragment;

    LinkClickListener(BaseFriendsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.facebookActions.LinkAndExecuteAction(fragment.getActivity(),
                new LinkFriendsCallback(this));

    }

}
