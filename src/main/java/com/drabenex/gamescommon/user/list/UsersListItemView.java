/*
 * Binds one UserDTO into the row's views and turns taps into Callback calls for that user.
 * populateView must run before any tap, since the handlers read the user it stored. It resets the
 * subtitle, chat image and action switcher on each call, so a recycled row does not keep its
 * previous user's state. The view fields stay null unless a subclass such as UsersListItemView_
 * sets them. Long presses show one hint popup at a time, and it is closed on detach or on the back
 * key.
 */
package com.drabenex.gamescommon.user.list;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.utils.Utils;
import com.drabenex.widget.HintButtonView;

import java.util.Locale;

/**
 * One user row of the user lists: avatar, name, the follow / invite button and the chat and play
 * buttons. Its taps go to the Callback; every populateView resets what it shows, as rows are
 * recycled. Built through UsersListItemView_, which inflates the row and wires the taps.
 */
public class UsersListItemView extends LinearLayout {

    public interface Callback {
        void onUserSelected(UserDTO user);

        void onFollow(UserDTO user);

        void onInvite(UserDTO user);

        void onPlay(UserDTO user);

        void onChat(UserDTO user);
    }

    protected AvatarView avatar;
    protected TextView title;
    protected TextView subtitle;
    protected ViewSwitcher actionsSwitcher;
    protected TextView followButton;
    protected ImageView chatImage;
    protected ImageView playImage;

    /**
     * The user last passed to populateView; null until then.
     */
    private UserDTO user;
    private Callback callback;
    private HintButtonView hintButton;

    public UsersListItemView(Context context) {
        super(context);
    }

    public UsersListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UsersListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void populateView(UserDTO user, boolean allowFollow, boolean allowInvite, boolean allowSendMessage) {
        this.user = user;

        avatar.displayIconImage(user);
        title.setText(user.getName());
        chatImage.setVisibility(allowSendMessage ? VISIBLE : GONE);

        // The username line shows only when the user has a Facebook name, chose to show it, and
        // has a visible username; any missing part hides it.
        if (TextUtils.isEmpty(user.getFacebook_name()) || !user.getFb_show_name() || TextUtils.isEmpty(user.getVisibleUsername())) {
            subtitle.setVisibility(GONE);
        } else {
            subtitle.setText(user.getVisibleUsername());
            subtitle.setVisibility(VISIBLE);
        }

        // Hidden first, so a row whose user fits neither branch shows no action button.
        actionsSwitcher.setVisibility(GONE);
        // Invite comes first for non-app users: with allowInvite on and status INVITED, child 0
        // shows a disabled button with the invited text in upper case.
        if (allowInvite && !user.getIs_app_user()) {
            actionsSwitcher.setVisibility(VISIBLE);
            actionsSwitcher.setDisplayedChild(0);
            boolean invited = user.getInvitationStatus() == UserDTO.InvitationStatus.INVITED;
            followButton.setEnabled(!invited);
            followButton.setText(getContext().getString(invited ? R.string.invited : R.string.invite).toUpperCase(Locale.US));
        } else if (allowFollow && user.getIs_app_user()) {
            actionsSwitcher.setVisibility(VISIBLE);
            // A followed user gets the second child instead of the button. Otherwise the button is
            // re-enabled, since a recycled row may have disabled it for an invite.
            if (user.isFavorite()) {
                actionsSwitcher.setDisplayedChild(1);
            } else {
                actionsSwitcher.setDisplayedChild(0);
                followButton.setEnabled(true);
                followButton.setText(getContext().getString(R.string.follow).toUpperCase(Locale.US));
            }
        }
    }

    /**
     * The avatar: the user is selected.
     */
    void onItemClick() {
        if (callback != null) {
            callback.onUserSelected(user);
        }
    }

    /**
     * The follow button: app users are followed, others invited (once).
     */
    void handleItemClick(View view) {
        if (callback == null) {
            return;
        }
        // An already invited non-app user gets no callback, so a tap cannot send a second invite.
        if (user.getIs_app_user()) {
            callback.onFollow(user);
        } else if (user.getInvitationStatus() != UserDTO.InvitationStatus.INVITED) {
            callback.onInvite(user);
        }
    }

    /**
     * The chat button.
     */
    void onItemViewClick(View view) {
        if (callback != null) {
            callback.onChat(user);
        }
    }

    /**
     * The play button.
     */
    void onItemTap(View view) {
        // Hides the soft keyboard before onPlay runs.
        Utils.hideKeyboardFromWindow(getContext(), getApplicationWindowToken());
        if (callback != null) {
            callback.onPlay(user);
        }
    }

    /**
     * A long press on the chat button: its hint.
     */
    void onItemLongClick(View view) {
        showHint(view, R.string.send_message);
    }

    /**
     * A long press on the play button: its hint.
     */
    void onItemSecondaryLongClick(View view) {
        showHint(view, R.string.challenge);
    }

    private void showHint(View anchor, int textId) {
        // Closing any open hint first keeps one popup per row.
        hideHint();
        hintButton = new HintButtonView(getContext());
        hintButton.setHintText(getResources().getString(textId));
        hintButton.showAsDropDown(anchor);
    }

    private void hideHint() {
        if (hintButton != null) {
            hintButton.onStop();
            hintButton = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Closed before detaching so the popup does not outlive its anchor.
        hideHint();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Back is consumed here, before the keyboard sees it, and only while a hint is open; it
        // closes the hint instead of being passed on.
        if (keyCode == KeyEvent.KEYCODE_BACK && hintButton != null) {
            hideHint();
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
