/*
 * Forwards a click on an achievement row to the item's callbacks with that item's achievement, and
 * does nothing when no callbacks were given.
 */
package com.drabenex.gamescommon.profile.social.adapter;

import android.view.View;

class AchievementClickListener implements View.OnClickListener {
    final SocialProfileAchievementItem item;

    AchievementClickListener(SocialProfileAchievementItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.callbacks != null) {
            item.callbacks.onProfileAchievementClick(item.achievement);
        }
    }
}
