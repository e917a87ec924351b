/*
 * Chat list row that shows an image message, built from code by inflating one layout and finding
 * its avatar, message and hour containers, image and transfer flipper once. bindMessage sets the
 * avatar, the side and the image for one ChatMessage. setDownloadState separately drives the
 * transfer indicator, so a caller reusing the row for another message calls both to reset it.
 */
package com.drabenex.chat.ui.adapter.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.drabenex.IdResources;
import com.drabenex.LayoutResources;
import com.drabenex.chat.model.ChatMessage;
import com.drabenex.chat.model.MessagePosition;
import com.drabenex.gamescommon.AvatarUserInfo;
import com.drabenex.gamescommon.view.AvatarView;

public class ImageMessageListItem extends LinearLayout {

    private AvatarView avatarView;
    private LinearLayout messageContainer;
    private LinearLayout hourContainer;
    ImageView imageView;
    private ViewFlipper transferFeedback;

    public ImageMessageListItem(final Context context) {
        super(context);
        initViews(context);
    }

    public ImageMessageListItem(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    private void initViews(final Context context) {
        // Orientation is set before inflating because the layout's children are attached straight
        // into this LinearLayout.
        setOrientation(LinearLayout.VERTICAL);

        LayoutInflater.from(context).inflate(LayoutResources.list_item_image, this, true);
        avatarView = (AvatarView) findViewById(IdResources.user_avatar);
        messageContainer = (LinearLayout) findViewById(IdResources.message_container);
        hourContainer = (LinearLayout) findViewById(IdResources.hour_container);
        imageView = (ImageView) findViewById(IdResources.image);
        transferFeedback = (ViewFlipper) findViewById(IdResources.transfer_feedback);
    }

    public void bindMessage(final ChatMessage message) {
        // The avatar is filled only for other senders; own messages get INVISIBLE, which keeps the
        // avatar's space, unlike GONE.
        if (!message.getSender().isCurrentUser()) {
            avatarView.displayAvatar(new AvatarUserInfo() {

                @Override
                public String getFacebookId() {
                    return message.getSender().getFacebookId();
                }

                @Override
                public boolean isFbShowPicture() {
                    return true;
                }

                @Override
                public String getName() {
                    // A null sender name falls back to "A", so getName never returns null.
                    return (message.getSender().getName() == null) ? "A"
                            : message.getSender().getName();
                }

                @Override
                public Long getId() {
                    return message.getSender().getId();
                }

                @Override
                public String getPhotoUrl() {
                    // No photo URL is offered, and the Facebook picture flag is fixed to true.
                    return null;
                }
            });
            // Within a run of grouped messages only the LAST_IN_GROUP one, or a lone SINGLE
            // message, shows the avatar; the rest use GONE and give up its space.
            if (message.getPosition() == MessagePosition.LAST_IN_GROUP
                    || message.getPosition() == MessagePosition.SINGLE) {
                avatarView.setVisibility(View.VISIBLE);
            } else {
                avatarView.setVisibility(View.GONE);
            }
        } else {
            avatarView.setVisibility(View.INVISIBLE);
        }

        // The current user's messages sit on the right and others' on the left, for both the image
        // and its hour line.
        final int gravity = message.getSender().isCurrentUser() ? Gravity.RIGHT : Gravity.LEFT;
        messageContainer.setGravity(gravity);
        hourContainer.setGravity(gravity);
        imageView.setImageDrawable(message.getImageDrawable());
    }

    public void setDownloadState(final DownloadState downloadState) {
        transferFeedback.setVisibility(View.VISIBLE);
        // WORKING shows flipper child 0 and FAILED shows child 1; any other state hides the
        // flipper with INVISIBLE, keeping its space in the layout.
        switch (downloadState) {
        case WORKING:
            transferFeedback.setDisplayedChild(0);
            break;
        case FAILED:
            transferFeedback.setDisplayedChild(1);
            break;
        default:
            transferFeedback.setVisibility(View.INVISIBLE);
        }
    }
}
