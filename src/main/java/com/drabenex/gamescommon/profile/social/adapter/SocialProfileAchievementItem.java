/*
 * Binds one achievement into an AchievementViewHolder for the profile grid. Obtained and
 * not-obtained achievements are drawn differently. A not-obtained one gets a tinted copy of its
 * active image and a progress bar set to its percent. The row's content description joins title,
 * description and either progress with reward or the accomplished text. Clicks go to Callbacks
 * through an AchievementClickListener.
 */
package com.drabenex.gamescommon.profile.social.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.datasource.dto.AchievementDTO;

public class SocialProfileAchievementItem implements ISocialProfileItem {

    AchievementDTO achievement;
    Callbacks callbacks;
    private int spanSize;
    /**
     * Applied only while the achievement is not obtained; obtained rows are always enabled. It
     * stays false with the three-argument constructor.
     */
    private boolean enabled = false;

    public SocialProfileAchievementItem(AchievementDTO achievement, Callbacks callbacks, int spanSize) {
        this.achievement = achievement;
        this.callbacks = callbacks;
        this.spanSize = spanSize;
    }

    @Override
    public int getItemViewType() {
        return SocialProfileItemType.ACHIEVEMENT_ITEM.ordinal();
    }

    @Override
    public int getSpanSize() {
        return spanSize;
    }

    @Override
    public void populate(RecyclerView.ViewHolder holder) {
        // Binding to any other holder type is ignored, so a mismatched view type leaves the view
        // untouched instead of throwing on the cast.
        if (!(holder instanceof SocialProfileAdapter.AchievementViewHolder)) {
            return;
        }

        final SocialProfileAdapter.AchievementViewHolder profileHolder = (SocialProfileAdapter.AchievementViewHolder) holder;
        final Context context = profileHolder.itemView.getContext();

        profileHolder.title.setText(achievement.getTitle());
        // Both visibilities are reset on every bind because holders are recycled and an earlier
        // bind may have hidden the icon or shown the progress bar.
        profileHolder.icon.setVisibility(View.VISIBLE);
        profileHolder.progress.setVisibility(View.INVISIBLE);

        // For example, title "Win", description "Win 10 games", percent 40 and rewards 5 give
        // "Win: Win 10 games. 40% 5 " followed by the coin_plural string.
        String itemDescription = achievement.getTitle() + ": " + achievement.getDescription();
        if (achievement.getStatus() == AchievementDTO.Status.NOT_OBTAINED) {
            profileHolder.itemView.setEnabled(enabled);
            itemDescription += ". " + achievement.getPercent() + "% " + achievement.getRewards() + " " + context.getString(R.string.coin_plural);

            // A resource id of 0 means the achievement has no image, so the icon is hidden and the
            // progress bar stays invisible.
            if (achievement.getActiveImageResourceId() != 0) {
                tintIcon(context, profileHolder);
                profileHolder.progress.setVisibility(View.VISIBLE);
                profileHolder.progress.setProgress(achievement.getPercent());
            } else {
                profileHolder.icon.setVisibility(View.INVISIBLE);
            }
        } else {
            profileHolder.itemView.setEnabled(true);
            itemDescription += ". " + context.getString(R.string.achievement_accomplished);

            if (achievement.getActiveImageResourceId() != 0) {
                profileHolder.icon.setImageResource(achievement.getActiveImageResourceId());
            } else {
                profileHolder.icon.setVisibility(View.INVISIBLE);
            }
        }
        profileHolder.itemView.setContentDescription(itemDescription);

        profileHolder.itemView.setOnClickListener(new AchievementClickListener(this));
    }

    /**
     * Draws the not-obtained look by filtering the active image with a light grey in SRC_ATOP
     * mode, which recolours the drawn pixels but keeps their alpha. mutate() gives this drawable
     * its own state, so the filter does not reach other drawables loaded from the same resource.
     */
    private void tintIcon(Context context, SocialProfileAdapter.AchievementViewHolder profileHolder) {
        final int not_obtained_achievement_color = Color.parseColor("#e9e9e9");
        final PorterDuff.Mode filter_mode = PorterDuff.Mode.SRC_ATOP;
        final Drawable unwrapped = context.getResources().getDrawable(achievement.getActiveImageResourceId());
        final Drawable wrapped = unwrapped.mutate();
        wrapped.setColorFilter(not_obtained_achievement_color, filter_mode);
        profileHolder.icon.setImageDrawable(wrapped);
    }

    /**
     * Same as the three-argument constructor, but also sets the enabled state used for
     * not-obtained rows.
     */
    public SocialProfileAchievementItem(AchievementDTO achievement, Callbacks callbacks, int spanSize, boolean enabled) {
        this.achievement = achievement;
        this.callbacks = callbacks;
        this.spanSize = spanSize;
        this.enabled = enabled;
    }

    public interface Callbacks {
        void onProfileAchievementClick(AchievementDTO achievement);
    }
}
