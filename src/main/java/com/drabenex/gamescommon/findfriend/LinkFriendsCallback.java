/*
 * Handles the result of the link started by LinkClickListener. On success it asks the fragment's
 * FriendsManager to fetch Facebook friends with sync on, and that same fragment receives the list;
 * cancellation and errors do nothing.
 */
package com.drabenex.gamescommon.findfriend;

import com.drabenex.gamescommon.social.FacebookActions;

class LinkFriendsCallback
        implements FacebookActions.FacebookActionCallback
{

    final LinkClickListener listener;

    LinkFriendsCallback(LinkClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onLinkSuccess()
    {
        BaseFriendsFragment fragment = listener.fragment;
        fragment.friendsManager.fireGetFacebookFriends(fragment.getActivity(),
                listener.fragment, true);
    }

    @Override
    public void onLinkCancelled()
    {

    }

    @Override
    public void onLinkError()
    {

    }

}
