/*
 * Base chat row, a RelativeLayout that also keeps a checked state for selection. The constructors
 * call initViews, which subclasses override to inflate their layout before calling up the chain,
 * so the lookups here find views of the final layout. Any of these views may be missing from a
 * layout, and bind skips the null ones while it sets spike and avatar visibility, the status tick,
 * the compatibility notice and the time text. setChecked shows the selection.
 */
package com.drabenex.chat.ui.adapter.item;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.R;
import com.drabenex.chat.data.ChatMessage;
import com.drabenex.chat.data.MessageType;
import com.drabenex.chat.ui.TimeFormatter;
import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.tools.widget.CustomFontTextView;

public class BaseMessageListItem extends RelativeLayout implements Checkable {

    private ImageView tickView;
    private TextView hourView;
    private AvatarView avatar;
    private ImageView spikeView;
    private View overlayView;

    private boolean checked = false;


    public BaseMessageListItem(Context context) {
        super(context);
        // initViews runs during construction, before any subclass field initializers, so a
        // subclass field given an initializer would overwrite what its initViews assigned.
        initViews(context);
    }

    public BaseMessageListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    protected void initViews(Context context) {
        tickView = (ImageView) findViewById(R.id.tick_message);
        hourView = (TextView) findViewById(R.id.hour_message);
        avatar = (AvatarView) findViewById(R.id.user_avatar);
        spikeView = (ImageView) findViewById(R.id.chat_dialog_spike);
        overlayView = findViewById(R.id.overlay);
    }

    public void bind(ChatMessage message) {

        //SPIKE
        if (spikeView != null) {
            // INVISIBLE, not GONE, so the spike keeps its layout space.
            if (message.shouldShowAvatar()) {
                spikeView.setVisibility(View.VISIBLE);
            } else {
                spikeView.setVisibility(View.INVISIBLE);
            }
        }

        //TICK
        if (tickView != null) {
            // hourView has no null check of its own, so any layout with a tick view must also have
            // the hour view. It is reset every bind and only status 2 selects it; statuses other
            // than 1, 2, 3, 4 and 6 leave the tick's image and filter as they were.
            hourView.setSelected(false);
            switch (message.getStatus()) {
                case 1:
                case 3:
                    tickView.setImageResource(R.drawable.chat_status_message_clock);
                    tickView.clearColorFilter();
                    break;
                case 2:
                    tickView.setImageResource(R.drawable.chat_status_message_alert);
                    tickView.clearColorFilter();
                    hourView.setSelected(true);
                    break;
                case 4:
                    tickView.setImageResource(R.drawable.chat_status_message_check);
                    tickView.setColorFilter(getResources().getColor(R.color.primary));
                    break;
                case 6:
                    tickView.setImageResource(R.drawable.chat_status_message_double_check);
                    tickView.setColorFilter(getResources().getColor(R.color.primary));
                    break;
            }

            // The tick is shown only for the user's own messages.
            if (!message.isMine()) {
                tickView.setVisibility(View.GONE);
            } else {
                tickView.setVisibility(View.VISIBLE);
            }
        }

        // The notice text view is looked up without a null check, so layouts for own, non-text,
        // old-version messages must contain it; in every other case the notice is hidden when
        // present.
        if (message.isOldVersion() && message.getType() != MessageType.TEXT && message.isMine()) {
            ((CustomFontTextView) findViewById(R.id.compatibility_message_text_view)).setText(String.format(getResources().getString(R.string.file_old_version_sender), message.getUserName()));
            findViewById(R.id.compatibility_message).setVisibility(View.VISIBLE);
        } else {
            View compatibilityMessage = findViewById(R.id.compatibility_message);
            if (compatibilityMessage != null) {
                compatibilityMessage.setVisibility(View.GONE);
            }
        }

        //HORA
        if (hourView != null) {
            hourView.setText(String.valueOf(TimeFormatter.formatTime(getContext(), message.getDate().getTime())));
        }

        //AVATAR
        if (avatar != null) {
            if (message.shouldShowAvatar()) {
                avatar.setVisibility(View.VISIBLE);
                // The avatar is hidden with INVISIBLE, so it keeps its space.
                avatar.setUser(message.getAvatarUser());
            } else {
                avatar.setVisibility(View.INVISIBLE);
            }
        }

    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        // Below Honeycomb the background color marks the selection; on every version the overlay
        // and the hour color do, when the overlay exists.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            setBackgroundColor(getContext().getResources().getColor(checked ? R.color.chat_bg_item_selected : R.color.transparent));
        }
        if (overlayView != null) {
            if (this.checked) {
                overlayView.setVisibility(View.VISIBLE);
                if (hourView != null) {
                    hourView.setTextColor(getContext().getResources().getColor(R.color.grayDarker));
                }
            } else {
                overlayView.setVisibility(View.INVISIBLE);
                if (hourView != null) {
                    hourView.setTextColor(getContext().getResources().getColor(R.color.gray));
                }
            }
        }
    }

    @Override
    public void toggle() {
        // Flips only the flag; the background, overlay and hour color change only through
        // setChecked.
        checked = !checked;
    }

}
