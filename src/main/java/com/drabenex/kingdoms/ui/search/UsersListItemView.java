/*
 * Renders one user row in a list: bindUser fills the avatar, the name and an optional subtitle,
 * and picks which action the switcher shows (a follow or invite button at child 0, or child 1 for
 * favorites). The protected view fields are filled by the subclass UsersListItemView_ after it
 * inflates its layout, so bindUser can only run once that has happened. setCallback wires
 * whole-row click and long-click to the listener, and the per-view handlers forward to it with the
 * currently bound user. Only one hint tooltip reference is kept, and it is hidden on detach or on
 * Back.
 */
package com.drabenex.kingdoms.ui.search;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO.InvitationStatus;
import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.kingdoms.R;
import com.drabenex.utils.KeyboardUtils;
import com.drabenex.widget.TooltipPopup;

import java.util.Locale;

public class UsersListItemView extends LinearLayout {

    protected TextView subtitle;

    protected TextView followButton;

    protected TextView title;

    protected AvatarView avatar;

    protected ImageView playImage;

    protected ViewSwitcher actionsSwitcher;

    protected ImageView chatImage;

    /**
     * Set by bindUser and read by every click handler at click time, so a reused row always
     * reports the user bound most recently.
     */
    UserDTO user;
    UsersListItemListener listener;
    /**
     * Holds the most recently shown hint so that detach or Back can hide it.
     */
    private TooltipPopup tooltip;

    public UsersListItemView(Context context) {
        super(context);
    }

    public UsersListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public UsersListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Passing null removes both row listeners, so a reused row drops the handlers of its previous
     * owner.
     */
    public void setCallback(UsersListItemListener listener) {
        this.listener = listener;

        if (this.listener != null) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The user is read when the click happens, not when setCallback runs, so
                    // setCallback may be called before or after bindUser.
                    UsersListItemView.this.listener.onItemClicked(user);
                }
            });

            setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press, so no ordinary click follows it.
                    UsersListItemView.this.listener.onItemLongClicked(user, UsersListItemView.this);
                    return true;
                }
            });

        } else {
            setOnClickListener(null);
            setOnLongClickListener(null);
        }
    }

    /**
     * Both flags may be true, but the invite block acts only on non-app users and the follow block
     * only on app users, so at most one of them changes the switcher.
     */
    public void bindUser(UserDTO user, boolean showFollow, boolean showInvite) {
        this.user = user;

        avatar.displayIconImage(user);
        title.setText(user.getName());

        // The subtitle shows the visible username, not the Facebook name. It appears only when the
        // Facebook name is non-empty, the show flag is true and the visible username is non-empty.
        // For example, a Facebook name with the flag set but an empty visible username ends as
        // GONE.
        if (!TextUtils.isEmpty(user.getFacebook_name()) && user.getFb_show_name()) {
            subtitle.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(user.getVisibleUsername())) {
                subtitle.setText(user.getVisibleUsername());
                subtitle.setVisibility(View.VISIBLE);
            } else {
                subtitle.setVisibility(View.GONE);
            }
        } else {
            subtitle.setVisibility(View.GONE);
        }

        // Hides the actions first, so a reused row that showed them for an earlier user keeps them
        // hidden unless one of the branches below applies.
        actionsSwitcher.setVisibility(View.GONE);


        if (showInvite) {
            if (!user.getIs_app_user()) {
                actionsSwitcher.setVisibility(View.VISIBLE);
                actionsSwitcher.setDisplayedChild(0);
                // INVITING is handled like NOT_INVITED, leaving the invite button enabled. Only
                // INVITED disables it.
                switch (user.getInvitationStatus()){
                    case INVITED:
                        // Locale.US keeps the upper-casing independent of the device locale. In
                        // Turkish, for instance, "i" would otherwise become a dotted capital.
                        followButton.setText(getContext().getString(R.string.invited).toUpperCase(Locale.US));
                        followButton.setEnabled(false);
                        break;
                    case INVITING:
                    case NOT_INVITED:
                        followButton.setEnabled(true);
                        followButton.setText(getContext().getString(R.string.invite).toUpperCase(Locale.US));
                        break;
                }
            }
        }

        if (showFollow) {
            if (user.getIs_app_user()) {
                actionsSwitcher.setVisibility(View.VISIBLE);
                if (user.isFavorite()) {
                    // Favorites show the switcher's second child instead of the follow button, so
                    // the button's text and enabled state are left untouched in this case.
                    actionsSwitcher.setDisplayedChild(1);
                } else {
                    actionsSwitcher.setDisplayedChild(0);
                    followButton.setEnabled(true);
                    followButton.setText(getContext().getString(R.string.follow).toUpperCase(Locale.US));
                }
            }
        }

        // SRC_ATOP paints the primary color only where the icon is opaque, so the icon's shape is
        // kept while its colors are replaced. This runs on every bind.
        chatImage.getDrawable().setColorFilter(getResources().getColor(R.color.primary), PorterDuff.Mode.SRC_ATOP);
        playImage.getDrawable().setColorFilter(getResources().getColor(R.color.primary), PorterDuff.Mode.SRC_ATOP);
    }

    void onAvatarClicked() {
        if (listener != null) {
            listener.onAvatarClicked(user);
        }
    }

    /**
     * App users are routed to follow, everyone else to invite. An invite is skipped when the
     * status is already INVITED, which repeats the disabled state the button already has. Nothing
     * happens when no listener is set.
     */
    void onFollowClicked(View v) {
        if (user.getIs_app_user() && listener != null){
            listener.onFollowClicked(user);
        } else {
            if (user.getInvitationStatus() != InvitationStatus.INVITED && listener != null) {
                listener.onInviteClicked(user);
            }
        }
    }

    void onChatClicked(View v) {
        if (listener != null) {
            listener.onChatClicked(user);
        }
    }

    void showChatHint(View v) {
        tooltip = new TooltipPopup(getContext());
        tooltip.setText(getResources().getString(R.string.send_message));
        // v is the long-pressed image itself, and View.findViewById returns the view itself when
        // its own id matches, so the tooltip anchors to that image.
        tooltip.showAsDropDown(v.findViewById(R.id.friends_list_item_chat_image));
    }

    void onPlayClicked(View v) {
        // Hides the keyboard before handing off to the listener.
        KeyboardUtils.hideKeyboard(getContext(), getApplicationWindowToken());
        if (listener != null) {
            listener.onPlayClicked(user);
        }
    }

    void showPlayHint(View v) {
        tooltip = new TooltipPopup(getContext());
        tooltip.setText(getResources().getString(R.string.challenge));
        tooltip.showAsDropDown(v.findViewById(R.id.friends_list_item_play_image));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Hides the hint so the popup does not stay on screen after the row leaves its window.
        if (tooltip != null) {
            tooltip.hide();
            tooltip = null;
        }
        super.onDetachedFromWindow();
    }

    // Back closes any open hint tooltip and is always consumed
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (tooltip != null) {
                tooltip.hide();
                tooltip = null;
            }
            return true;
        } else {
            return super.onKeyPreIme(keyCode, event);
        }
    }
}
