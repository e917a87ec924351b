/*
 * Shows a user's role in a community channel: a role icon and name, a description page chosen by
 * role, and a link whose text depends on the role. For non-owners it also shows an arc progress
 * bar animated up to their community percentage, with a score counter beside it. The view fields
 * are plain references that CommunityTabInfoView_ fills after inflating its layout, so setChannel
 * can run only after that binding. Taps on the link and on the role button go to the Listener
 * given by setListener. The link chooses between the role list and the score list by
 * channel.isOwner(), and the button hands back the role read in setChannel.
 */
package com.drabenex.kingdoms.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.animations.ProgressBarAnimation;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.enums.CommunityRoleType;

import java.util.Locale;

public class CommunityTabInfoView extends RelativeLayout {

    /**
     * Child positions in roleDescriptionSwitcher: the first child holds the owner description and
     * the second the member description.
     */
    private final int ownerTabIndex = 0;
    private final int memberTabIndex = 1;
    protected TextView communityInfoLink;
    protected TextView roleScore;
    protected TextView maxRoleText;
    protected TextView nextRoleLabel;
    protected TextView nextRoleText;
    protected TextView nextRoleScore;
    protected Button roleButton;
    protected ImageView roleImage;
    protected ArcProgressBar roleProgressBar;
    protected ViewGroup nextRoleContainer;
    protected ViewSwitcher roleDescriptionSwitcher;
    /**
     * The click handlers set in setChannel call this with no null check, so setListener must be
     * called before the user can tap.
     */
    Listener listener;

    public CommunityTabInfoView(Context context) {
        super(context);
    }

    public CommunityTabInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommunityTabInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CommunityTabInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setChannel(@NonNull ChannelDto channel, @NonNull Language languages) {

        channel.getLocalization(languages);
        CommunityRoleType role = channel.getCommunityDto().getRole();

        // ORs the underline flag into the current flags, so other paint flags stay set and
        // repeated calls change nothing.
        communityInfoLink.setPaintFlags(communityInfoLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        roleImage.setImageResource(role.getRoleTabIconResId());
        roleButton.setText(role.getRoleNameResId());

        // The owner branch hides the bar with INVISIBLE, which keeps its space in the layout, and
        // leaves the max-role and next-role views as they were.
        if (role == CommunityRoleType.OWNER) {
            roleDescriptionSwitcher.setDisplayedChild(ownerTabIndex);
            roleProgressBar.setVisibility(View.INVISIBLE);
            communityInfoLink.setText(R.string.check_out_comm_roles);
        } else {
            roleDescriptionSwitcher.setDisplayedChild(memberTabIndex);
            communityInfoLink.setText(R.string.find_out_more_points);

            // The animation starts before the bar is made visible. updateScoreProgress does
            // nothing when the channel reports ownership or has no community information.
            updateScoreProgress(channel);
            roleProgressBar.setVisibility(View.VISIBLE);

            // Administrator is treated as the top role: the max-role text replaces the next-role
            // label and target.
            if (role == CommunityRoleType.ADMINISTRATOR) {
                maxRoleText.setVisibility(View.VISIBLE);
                nextRoleLabel.setVisibility(GONE);
                nextRoleContainer.setVisibility(GONE);
            } else {
                maxRoleText.setVisibility(View.GONE);
                nextRoleLabel.setVisibility(View.VISIBLE);
                nextRoleContainer.setVisibility(VISIBLE);

                // Without community information, the next-role views are shown but keep whatever
                // text they had before.
                if(channel.getCommunityInformation() != null) {
                    nextRoleText.setText(channel.getCommunityInformation().getNextRole().getRoleNameResId());
                    // Formats the score needed for the next role as a plain integer in the default
                    // locale.
                    nextRoleScore.setText(String.format(Locale.getDefault(), "%d", channel.getCommunityInformation().getNextRoleLimit()));
                }
            }
        }

        // Checks channel.isOwner() at tap time, not the role read above, to decide which list to
        // open.
        communityInfoLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (channel.isOwner()) {
                    listener.onGoToRoleList();
                } else {
                    listener.onGoToScoreList();
                }
            }
        });

        roleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // role is captured from this call, so a later setChannel replaces the handler with
                // one for the new role.
                listener.onGoToRolePrivileges(role);
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Resets the bar to 0 and animates it to the community percentage, with roleScore counting up
     * in step. When the percentage is 0 but the score is positive, the score is written straight
     * into roleScore and the bar stays at 0.
     */
    private void updateScoreProgress(ChannelDto channel) {
        if (!channel.isOwner() && channel.getCommunityInformation() != null) {
            roleProgressBar.setProgress(0);

            final int communityPercentage = channel.getCommunityInformation().getCommunityPercentage();
            final int score = channel.getCommunityInformation().getScore();

            if (communityPercentage == 0 && score > 0) {
                roleScore.setText(String.valueOf(score));
            } else {
                ProgressBarAnimation anim = new CustomProgressBarAnimation(roleProgressBar, roleScore, 0,
                    communityPercentage, score);
                // Duration scales with the target, 1500 ms for a full bar: 40% gives 1500 * 40 /
                // 100 = 600 ms, and anything above 100 is held at 1500 ms. Multiplying before
                // dividing keeps the integer precision.
                anim.setDuration(communityPercentage > 100 ? 1500 : 1500 * communityPercentage / 100);
                roleProgressBar.startAnimation(anim);
            }
        }
    }

    /**
     * Progress animation whose label shows a share of the score rather than the raw progress
     * value.
     */
    protected class CustomProgressBarAnimation extends ProgressBarAnimation {

        protected int score;

        public CustomProgressBarAnimation(ProgressBar progress, TextView text, int from, int to, int score) {
            super(progress, text, from, to);
            this.score = score;
        }

        @Override
        protected String formatValue(int value) {
            // Scales the current value against the target to. With to 40 and score 200, value 10
            // gives 10 / 40 * 200 = 50, and at value 40 the full 200 shows. The float cast avoids
            // integer division.
            return String.valueOf((int) ((value / (float) this.to) * score));
        }
    }

    /**
     * Callbacks for taps in this view, run from the View click handlers set up in setChannel.
     */
    public interface Listener {
        void onGoToRoleList();
        void onGoToRolePrivileges(CommunityRoleType role);
        void onGoToScoreList();
    }
}
