/*
 * One row of the friends list. The constructor inflates friends_list_item_layout and binds its
 * child views. populateView stores the UserDTO and sets the avatar, name, optional subtitle, chat
 * icon and action switcher. Each click handler records the friend as a recent search and then
 * hands the friend to the list or item callbacks. Long presses open a HintButtonView popup, which
 * is stopped on detach or on the back key. The managers and click wiring are filled in by
 * FriendsListView_, so the handlers need that setup and a prior populateView call.
 */
package com.drabenex.gamescommon.profile.friends;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.findfriend.FriendsListFragment;
import com.drabenex.gamescommon.findfriend.RecentlySearchedManager;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.utils.Utils;
import com.drabenex.widget.HintButtonView;

import java.util.Locale;

public class FriendsListView  extends LinearLayout {

    protected AvatarView avatar;
    protected TextView title;
    protected TextView subtitle;
    protected ViewSwitcher actionsSwitcher;
    protected TextView followButton;
    protected ImageView chatImage;
    protected CredentialsManager credentialsManager;
    protected FacebookManager facebookManager;
    protected ImageView playImage;

    protected RecentlySearchedManager recentlySearchedManager;
    private FriendsListFragment.Callbacks listCallbacks;
    private FriendsListItem.Callback friendCallback;
    /**
     * The user most recently passed to populateView; every handler acts on it, so a recycled row
     * acts on its latest data.
     */
    private UserDTO friend;
    /**
     * The popup opened by the latest long press, or null; kept so that detach and the back key can
     * stop it.
     */
    private HintButtonView hintButton;

    public FriendsListView(Context context) {
        super(context);
        bindViews();
    }

    private void bindViews() {
        LinearLayout.inflate(getContext(), R.layout.friends_list_item_layout, this);
        avatar = (AvatarView) findViewById(R.id.friends_list_item_avatar);
        title = (TextView) findViewById(R.id.friends_list_item_tittle);
        subtitle = (TextView) findViewById(R.id.friends_list_item_subtittle);
        actionsSwitcher = (ViewSwitcher) findViewById(R.id.friends_list_item_actions_switcher);
        followButton = (TextView) findViewById(R.id.friends_list_item_follow);
        chatImage = (ImageView) findViewById(R.id.friends_list_item_chat_image);
        playImage = (ImageView) findViewById(R.id.friends_list_item_play_image);
    }

    void selectFriend() {
        recentlySearchedManager.addNewSearch(friend);
        listCallbacks.onFriendSelected(friend);
    }

    /**
     * App users go to onAddNewFriend. Other users get onInvite only while their status is not
     * INVITED, so tapping an already invited row only records the search.
     */
    void inviteOrAddFriend(View view){
        recentlySearchedManager.addNewSearch(friend);
        if(friend.getIs_app_user()){
            friendCallback.onAddNewFriend(friend);
        }else{
            if(friend.getInvitationStatus() != UserDTO.InvitationStatus.INVITED)
                friendCallback.onInvite(friend);
        }
    }

    /**
     * Hides the soft keyboard using this view's window token before reporting onPlay.
     */
    void play(View view){
        recentlySearchedManager.addNewSearch(friend);
        Utils.hideKeyboardFromWindow(getContext(), this.getApplicationWindowToken());
        listCallbacks.onPlay(friend);
    }

    /**
     * The long-click listener sits on the play image itself, and findViewById returns the view
     * itself when its id matches, so the popup is anchored below the pressed image.
     */
    void showChallengeHint(View view){
        hintButton = new HintButtonView(getContext());
        hintButton.setHintText(getResources().getString(R.string.challenge));
        hintButton.showAsDropDown(view.findViewById(R.id.friends_list_item_play_image));
    }

    @Override
    protected void onDetachedFromWindow() {
        if(hintButton != null) {
            hintButton.onStop();
            hintButton = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Every back key event, down or up, is consumed here whether or not a hint is open, so it
        // does not travel past this view during IME pre-processing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(hintButton != null) {
                hintButton.onStop();
                hintButton = null;
            }
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }

    /**
     * Short form: never shows the invite state, and shows the chat icon only when allowFollow is
     * true.
     */
    public void populateView(UserDTO friend, boolean allowFollow) {
        populateView(friend, allowFollow, false, allowFollow);
    }

    public void setFriendListener(FriendsListItem.Callback friendListener) {
         this.friendCallback = friendListener;
    }

    public void setListener(FriendsListFragment.Callbacks listener) {
        this.listCallbacks = listener;
    }

    public void populateView(UserDTO friend, boolean allowFollow, boolean allowInvite, boolean allowSendMessage) {
        this.friend = friend;

        avatar.displayIconImage(friend);
        title.setText(friend.getName());
        chatImage.setVisibility(allowSendMessage ? VISIBLE : GONE);

        // The subtitle appears only when the user has a Facebook name, a Facebook id and
        // fb_show_name true. Even then it shows the visible username, not the Facebook name, and
        // an empty username hides it again.
        if (TextUtils.isEmpty(friend.getFacebook_name()) || !friend.getFb_show_name() || TextUtils.isEmpty(friend.getFacebook_id())) {
            subtitle.setVisibility(GONE);
        } else {
            subtitle.setVisibility(VISIBLE);
            if(!TextUtils.isEmpty(friend.getVisibleUsername())) {
                subtitle.setText(friend.getVisibleUsername());
                subtitle.setVisibility(VISIBLE);
            }else{
                subtitle.setVisibility(GONE);
            }
        }

        // Hidden by default, so a recycled row does not keep the previous friend's action when
        // neither branch below applies.
        actionsSwitcher.setVisibility(GONE);

        // The invite branch is tried first, for non-app users when invites are allowed; the follow
        // branch is reached only for app users.
        if (allowInvite && !friend.getIs_app_user()) {
            actionsSwitcher.setVisibility(VISIBLE);
            actionsSwitcher.setDisplayedChild(0);


            // NOT_INVITED and INVITING both show an enabled INVITE label, and INVITED shows a
            // disabled INVITED label. Locale.US upper-casing keeps the result independent of the
            // device locale. A null status throws NullPointerException in this switch.
            switch (friend.getInvitationStatus()) {
                case NOT_INVITED:
                    followButton.setEnabled(true);
                    followButton.setText(getContext().getString(R.string.invite).toUpperCase(Locale.US));
                    break;
                case INVITED:
                    followButton.setText(getContext().getString(R.string.invited).toUpperCase(Locale.US));
                    followButton.setEnabled(false);
                    break;
                case INVITING:
                    followButton.setEnabled(true);
                    followButton.setText(getContext().getString(R.string.invite).toUpperCase(Locale.US));
                    break;
            }

        } else if (allowFollow && friend.getIs_app_user()) {
            actionsSwitcher.setVisibility(VISIBLE);
            if (friend.isFavorite()) {
                actionsSwitcher.setDisplayedChild(1);
            } else {
                actionsSwitcher.setDisplayedChild(0);
                // The button is re-enabled explicitly because a recycled row may have been
                // disabled by the INVITED case.
                followButton.setEnabled(true);
                followButton.setText(getContext().getString(R.string.follow).toUpperCase(Locale.US));
            }
        }
    }

    void startChat(View view) {
        recentlySearchedManager.addNewSearch(friend);
        listCallbacks.onChat(friend);
    }

    /**
     * Same popup flow as showChallengeHint, anchored to the chat image.
     */
    void showSendMessageHint(View view) {
        hintButton = new HintButtonView(getContext());
        hintButton.setHintText(getResources().getString(R.string.send_message));
        hintButton.showAsDropDown(view.findViewById(R.id.friends_list_item_chat_image));
    }

}
