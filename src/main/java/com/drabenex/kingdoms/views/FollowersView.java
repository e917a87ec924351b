/*
 * Shows up to three follower avatars from a list and hides the unused slots. A subclass assigns
 * the three avatar fields after inflation, and they must be set before setFollowers runs.
 */
package com.drabenex.kingdoms.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.kingdoms.dto.KingdomsUserDto;

import java.util.List;

public class FollowersView extends RelativeLayout {

    protected AvatarView firstFollower;

    protected AvatarView secondFollower;

    protected AvatarView thirdFollower;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FollowersView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public FollowersView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FollowersView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FollowersView(Context context) {
        super(context);
    }

    /**
     * Fills the slots in order and stops at the first missing or null entry, hiding every later
     * slot even if the list holds more users. Examples: [a, b] shows two avatars and hides the
     * third; [a, null, c] shows only the first; an empty list hides all three; entries after the
     * third are ignored.
     */
    public void setFollowers(List<KingdomsUserDto> followers){
        final int followersCount = followers.size();
        if (followersCount <= 0 || followers.get(0) == null) {
            firstFollower.setVisibility(GONE);
            secondFollower.setVisibility(GONE);
            thirdFollower.setVisibility(GONE);
        } else {
            firstFollower.displayIconImage(followers.get(0));
            firstFollower.setVisibility(VISIBLE);
            if (followersCount <= 1 || followers.get(1) == null) {
                secondFollower.setVisibility(GONE);
                thirdFollower.setVisibility(GONE);
            } else {
                secondFollower.displayIconImage(followers.get(1));
                secondFollower.setVisibility(VISIBLE);
                if (followersCount <= 2 || followers.get(2) == null) {
                    thirdFollower.setVisibility(GONE);
                } else {
                    thirdFollower.displayIconImage(followers.get(2));
                    thirdFollower.setVisibility(VISIBLE);
                }
            }
        }
    }
}
