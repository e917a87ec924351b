/*
 * Each load method swaps in a new LetterDrawable that holds a letter and a background colour, and
 * the view shows it as its image. The named and waiting forms take the initial from the name; the
 * random form shows "?". The drawable scales the letter to its bounds on every draw, so it fits
 * any view size.
 */
package com.drabenex.gamescommon.user;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.Random;

/**
 * The avatar of a user with no photo: the first letter of the name on a colour picked from the
 * name, so one user always gets the same one. While a photo loads it is shown in grey.
 */
public class LoadingDefaultUserAvatar extends ImageView {

    /**
     * Seven colours; loadUser and loadRandomUser both index this array only within its length.
     */
    private static final int[] COLORS = {
            0xFF1E88E5, 0xFF43A047, 0xFFE53935, 0xFFFB8C00, 0xFF8E24AA, 0xFF00897B, 0xFF6D4C41
    };
    private static final int WAITING_COLOR = Color.LTGRAY;

    public LoadingDefaultUserAvatar(Context context) {
        super(context);
    }

    public LoadingDefaultUserAvatar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingDefaultUserAvatar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void loadUser(String name) {
        // A hash remainder can be negative, and abs maps it into 0..6. For example, "A" hashes to
        // 65, 65 % 7 = 2, so the colour is COLORS[2]; a null name gives index 0.
        int color = COLORS[Math.abs((name == null ? 0 : name.hashCode()) % COLORS.length)];
        setImageDrawable(new LetterDrawable(initial(name), color));
    }

    public void loadWaitingUser(String name) {
        setImageDrawable(new LetterDrawable(initial(name), WAITING_COLOR));
    }

    /**
     * A new Random is made on each call, so repeated calls can give different colours.
     */
    public void loadRandomUser() {
        setImageDrawable(new LetterDrawable("?", COLORS[new Random().nextInt(COLORS.length)]));
    }

    private static String initial(String name) {
        // Null or empty names give an empty letter, so only the background is drawn. Upper-casing
        // uses the default locale.
        return TextUtils.isEmpty(name) ? "" : name.substring(0, 1).toUpperCase();
    }

    private static class LetterDrawable extends Drawable {

        private final String letter;
        private final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

        LetterDrawable(String letter, int color) {
            this.letter = letter;
            background.setColor(color);
            text.setColor(Color.WHITE);
            text.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            canvas.drawRect(bounds, background);
            // The letter is half the height of the bounds and is recomputed on each draw, so a
            // resize needs no extra setup.
            text.setTextSize(bounds.height() / 2f);
            // ascent is negative and descent is positive, so subtracting their mean moves the
            // baseline down by half the glyph height and centres the letter vertically.
            float y = bounds.exactCenterY() - (text.descent() + text.ascent()) / 2f;
            canvas.drawText(letter, bounds.exactCenterX(), y, text);
        }

        @Override
        public void setAlpha(int alpha) {
            background.setAlpha(alpha);
            text.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            // Only the background takes the filter; the letter stays white.
            background.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.OPAQUE;
        }
    }
}
