/*
 * An image button that steps through three flash states each time a finger lifts, shows one
 * drawable per state, and reports the new state name to a registered listener. The XML
 * constructors read the three drawables from styled attributes and show the auto image first. The
 * current state is found by comparing the shown drawable by reference against the three fields.
 * setFlashListener has to be called before the user can tap, because the touch handler calls the
 * listener on every state change.
 */
package com.drabenex.triviacommon.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageButton;

import com.drabenex.triviacommon.R;

public class FlashButtonView extends ImageButton {
    private Drawable autoImage;
    private Drawable offImage;
    private Drawable onImage;
    private FlashListener listener;
    /**
     * Field initializers run before any drawable is read, so this holds null until
     * readStyledImages assigns it.
     */
    private Drawable currentImage = autoImage;

    /**
     * Reads no styled attributes, so none of the three drawables is set by this constructor.
     */
    public FlashButtonView(Context context) {
        super(context);
    }

    public FlashButtonView(Context context, AttributeSet attr) {
        super(context, attr);
        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attr, R.styleable.FlashButtonView, 0, 0);
        readStyledImages(styledAttributes);
    }

    public FlashButtonView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attr, R.styleable.FlashButtonView, 0, defStyle);
        readStyledImages(styledAttributes);
    }

    /**
     * The drawables are read before recycle because the TypedArray must not be used afterwards;
     * the finally block returns it to the pool even if a lookup throws.
     */
    private void readStyledImages(TypedArray styledAttributes) {
        try {
            autoImage = styledAttributes.getDrawable(R.styleable.FlashButtonView_eterAutoSrcImage);
            onImage = styledAttributes.getDrawable(R.styleable.FlashButtonView_eterOnSrcImage);
            offImage = styledAttributes.getDrawable(R.styleable.FlashButtonView_eterOffSrcImage);
        } finally {
            styledAttributes.recycle();
        }
        setImageDrawable(autoImage);
        currentImage = autoImage;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts only when the finger lifts, so one tap advances the state once. Returning true for
        // every action keeps the later events of the gesture coming to this view. The cycle is
        // auto, then on, then off, then back to auto.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (currentImage == autoImage) {
                setImageDrawable(onImage);
                currentImage = onImage;
                listener.onFlashChanged("on");
            } else if (currentImage == onImage) {
                setImageDrawable(offImage);
                currentImage = offImage;
                listener.onFlashChanged("off");
            } else {
                setImageDrawable(autoImage);
                currentImage = autoImage;
                listener.onFlashChanged("auto");
            }
        }
        return true;
    }


    public void setFlashListener(FlashListener listener) {
        this.listener = listener;
    }

    public interface FlashListener {
        void onFlashChanged(String newStatus);
    }

}
