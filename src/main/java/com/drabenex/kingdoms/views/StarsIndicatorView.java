/*
 * Draws one ImageView per star in a horizontal row and maps each logical star index to a child
 * position through position(), which applies the reversed flag. Every setter calls refresh, which
 * sets each child's on or off image. setMaxStars has to run first, because it creates the children
 * that the other methods index.
 */
package com.drabenex.kingdoms.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drabenex.kingdoms.R;

/**
 * A player's crowns in a game: maxStars stars, the first starCount of them lit. Reversed, they
 * light from the other end. Winning or losing a crown animates the star that changes, and the
 * listener hears that animation.
 */
public class StarsIndicatorView extends LinearLayout {

    private int maxStars;
    private int starCount;
    private boolean reversed;

    public StarsIndicatorView(Context context) {
        this(context, null);
    }

    public StarsIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Throws away all star views and builds maxStars new ones, then redraws them from the current
     * starCount and reversed flag.
     */
    public void setMaxStars(int maxStars) {
        this.maxStars = maxStars;
        removeAllViews();
        for (int i = 0; i < maxStars; i++) {
            addView(new ImageView(getContext()));
        }
        refresh();
    }

    public void setStarCount(int starCount) {
        // Keeps the count within 0..maxStars. For example, with maxStars 3, a count of 5 becomes 3
        // and a count of -1 becomes 0.
        this.starCount = Math.max(0, Math.min(starCount, maxStars));
        refresh();
    }

    public void setReversed(boolean reversed) {
        this.reversed = reversed;
        refresh();
    }

    public void addCrown(Animation.AnimationListener listener) {
        if (starCount < maxStars) {
            setStarCount(starCount + 1);
            // After the increment, starCount - 1 is the star just lit, which grows from zero to
            // full size. With 1 of 3 lit, star 1 turns on and grows.
            animateStar(starCount - 1, 0f, 1f, listener);
        }
    }

    public void removeCrown(Animation.AnimationListener listener) {
        if (starCount > 0) {
            // The index is taken before the decrement, because after it starCount - 1 would point
            // at the star before. With 2 lit, star 1 turns off and shrinks from 1.5 times to
            // normal size.
            int removed = starCount - 1;
            setStarCount(starCount - 1);
            animateStar(removed, 1.5f, 1f, listener);
        }
    }

    private void animateStar(int star, float from, float to, Animation.AnimationListener listener) {
        ScaleAnimation animation = new ScaleAnimation(from, to, from, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(400);
        animation.setAnimationListener(listener);
        getChildAt(position(star)).startAnimation(animation);
    }

    private int position(int star) {
        // Reversed mirrors the index. With maxStars 3, star 0 maps to child 2 and star 2 to child
        // 0.
        return reversed ? maxStars - 1 - star : star;
    }

    private void refresh() {
        for (int star = 0; star < maxStars; star++) {
            ((ImageView) getChildAt(position(star))).setImageResource(star < starCount ? R.drawable.star_on : R.drawable.star_off);
        }
    }
}
