/*
 * Binds the empty-friends row, which shows one of two Facebook actions. With no stored Facebook id
 * it shows the login button. Otherwise it shows the invite button. The click listeners read this
 * item's activity and FacebookActions to start the chosen action.
 */
package com.drabenex.gamescommon.profile.social.adapter;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.social.FacebookActions;

public class SocialProfileNoFriendsItem implements ISocialProfileItem {

    /**
     * Package-private so LoginClickListener and InviteFriendsClickListener can reach the activity
     * and actions.
     */
    FragmentActivity activity;
    FacebookActions facebookActions;
    private CredentialsManager credentialsManager;
    private int spanSize;

    public SocialProfileNoFriendsItem(FragmentActivity activity, CredentialsManager credentialsManager, FacebookActions facebookActions, int spanSize) {
        this.activity = activity;
        this.credentialsManager = credentialsManager;
        this.facebookActions = facebookActions;
        this.spanSize = spanSize;
    }

    @Override
    public int getItemViewType() {
        return SocialProfileItemType.NO_FRIENDS_ITEM.ordinal();
    }

    @Override
    public int getSpanSize() {
        return spanSize;
    }

    @Override
    public void populate(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof SocialProfileAdapter.NoFriendsViewHolder)) {
            return;
        }

        SocialProfileAdapter.NoFriendsViewHolder profileHolder = (SocialProfileAdapter.NoFriendsViewHolder) holder;

        // Null and "" count as not linked. For example, a null id displays child 0 (login), and
        // "123" displays child 1 (invite). Only the visible button gets a listener on this bind.
        if (TextUtils.isEmpty(credentialsManager.getFacebookId())) {
            profileHolder.buttonSelector.setDisplayedChild(0);
            profileHolder.loginButton.setOnClickListener(new LoginClickListener(this));
        } else {
            profileHolder.buttonSelector.setDisplayedChild(1);
            profileHolder.inviteButton.setOnClickListener(new InviteFriendsClickListener(this));
        }
    }
}
