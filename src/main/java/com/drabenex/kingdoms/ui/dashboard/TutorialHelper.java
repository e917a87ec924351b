/*
 * The Builder collects the layout, holes, texts, images and toolbar views, and build hands them to
 * a new helper. runTutorial first strips the views an earlier step added and resets the holes. It
 * then blocks the toolbar views, adds images and then texts, and redraws the layout. Each text or
 * image gets layout params from place. That method turns the anchor's window position into margins
 * inside the tutorial layout. dp values become pixels through the activity's display metrics.
 */
package com.drabenex.kingdoms.ui.dashboard;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.views.TutorialImage;
import com.drabenex.kingdoms.views.TutorialRelativeLayout;
import com.drabenex.kingdoms.views.TutorialText;
import com.drabenex.kingdoms.views.hole.Impl.HoleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts one tutorial step on a tutorial layout: cuts the holes, places the texts and pictures next
 * to their anchor views, and keeps the toolbar views (outside the layout) from taking touches
 * while the layout is shown. Made with its Builder.
 */
public class TutorialHelper {

    /**
     * Side of the anchor view where a text or picture goes.
     */
    public enum AnchorPosition {
        TOP, BOTTOM, LEFT, RIGHT
    }

    private final Activity activity;
    private final TutorialRelativeLayout tutorialLayout;
    /**
     * May hold null entries; runTutorial skips them.
     */
    private final List<View> toolbarViews;
    private final List<HoleView> holes;
    private final List<TutorialText> texts;
    private final List<TutorialImage> images;

    /**
     * The helper keeps the Builder's lists themselves, not copies, so anything added to the
     * Builder after build also appears on the next runTutorial.
     */
    private TutorialHelper(Builder builder) {
        activity = builder.activity;
        tutorialLayout = builder.tutorialLayout;
        toolbarViews = builder.toolbarViews;
        holes = builder.holes;
        texts = builder.texts;
        images = builder.images;
    }

    /**
     * Can be run again on the same layout. Step views share the tutorial_step_view id and are
     * removed first, and holes are cleared before being added again, so repeated runs do not stack
     * duplicates.
     */
    public void runTutorial() {
        removeStepViews();
        tutorialLayout.clearHoles();
        for (HoleView hole : holes) {
            tutorialLayout.addHole(hole);
        }
        for (View toolbarView : toolbarViews) {
            if (toolbarView != null) {
                // The listener returns true, and so consumes the touch, only while the tutorial
                // layout is visible. Once the layout is hidden, the toolbar view handles touches
                // normally, though the listener stays attached.
                toolbarView.setOnTouchListener((v, event) -> tutorialLayout.getVisibility() == View.VISIBLE);
            }
        }
        // Images are added before texts, so the texts come later in the layout's child order.
        for (TutorialImage image : images) {
            addImage(image);
        }
        for (TutorialText text : texts) {
            addText(text);
        }
        // Makes the layout redraw with its new holes.
        tutorialLayout.invalidate();
    }

    private void removeStepViews() {
        // Walks from the last child down, so removing a child does not shift the indexes still to
        // be visited.
        for (int i = tutorialLayout.getChildCount() - 1; i >= 0; i--) {
            if (R.id.tutorial_step_view == tutorialLayout.getChildAt(i).getId()) {
                tutorialLayout.removeViewAt(i);
            }
        }
    }

    private void addText(TutorialText text) {
        TextView textView = new TextView(activity);
        // This shared id marks the view as part of the current step, which removeStepViews relies
        // on.
        textView.setId(R.id.tutorial_step_view);
        textView.setText(text.getTextResource());
        textView.setTextColor(activity.getResources().getColor(android.R.color.white));
        // The text's margin, converted from dp, becomes horizontal padding inside a full-width
        // view.
        int margin = dp(text.getMarginDp());
        textView.setPadding(margin, 0, margin, 0);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Because the text is full width, place sets no left margin for TOP or BOTTOM. The single
        // offset is given as-is for both axes, while image offsets go through dp first.
        place(params, text.getAnchor(), text.getPosition(), text.getOffset(), text.getOffset());
        tutorialLayout.addView(textView, params);
    }

    private void addImage(TutorialImage image) {
        ImageView imageView = new ImageView(activity);
        imageView.setId(R.id.tutorial_step_view);
        imageView.setImageResource(image.getDrawableResource());
        if (image.shouldMirrorHorizontally()) {
            // A negative x scale mirrors the picture about its centre.
            imageView.setScaleX(-1f);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        place(params, image.getAnchor(), image.getPosition(), dp(image.getOffsetXDp()), dp(image.getOffsetYDp()));
        tutorialLayout.addView(imageView, params);
    }

    /**
     * Positions are taken in window coordinates and made relative to the tutorial layout. Above
     * and left of the anchor the view is aligned to the layout's far side, so its own size need
     * not be known.
     */
    private void place(RelativeLayout.LayoutParams params, View anchor, AnchorPosition position, int offsetX, int offsetY) {
        // With no anchor the params get no rules or margins, so the view sits at the layout's
        // top-left.
        if (anchor == null) {
            return;
        }
        int[] layoutXY = new int[2];
        tutorialLayout.getLocationInWindow(layoutXY);
        int[] anchorXY = new int[2];
        anchor.getLocationInWindow(anchorXY);
        // Example: layout at window (0, 100) and anchor at (40, 300) give left 40 and top 200.
        int left = anchorXY[0] - layoutXY[0];
        int top = anchorXY[1] - layoutXY[1];
        switch (position) {
            case TOP:
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // Example: height 1000, top 200, offsetY 0 give bottomMargin 800, so the view's
                // bottom rests on the anchor's top edge. Every margin is clamped at 0, so an
                // anchor near an edge never yields a negative margin.
                params.bottomMargin = Math.max(0, tutorialLayout.getHeight() - (top + offsetY));
                // Only wrap-content views, the images, get a left margin; full-width texts span
                // the layout anyway.
                if (params.width == RelativeLayout.LayoutParams.WRAP_CONTENT) {
                    params.leftMargin = Math.max(0, left + offsetX);
                }
                break;
            case BOTTOM:
                // Example: top 200, anchor height 50 and offsetY 10 give topMargin 260, just below
                // the anchor.
                params.topMargin = Math.max(0, top + anchor.getHeight() + offsetY);
                if (params.width == RelativeLayout.LayoutParams.WRAP_CONTENT) {
                    params.leftMargin = Math.max(0, left + offsetX);
                }
                break;
            case LEFT:
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                // The view's right edge lands at left minus offsetX. Example: width 1080, left
                // 300, offsetX 20 give rightMargin 800, so the right edge is at 280.
                params.rightMargin = Math.max(0, tutorialLayout.getWidth() - (left - offsetX));
                params.topMargin = Math.max(0, top + offsetY);
                break;
            case RIGHT:
                // Example: left 40, anchor width 100 and offsetX 8 give leftMargin 148.
                params.leftMargin = Math.max(0, left + anchor.getWidth() + offsetX);
                params.topMargin = Math.max(0, top + offsetY);
                break;
        }
    }

    private int dp(int value) {
        // The cast rounds toward zero: 3 dp at density 1.5 is 4.5 px, giving 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }

    /**
     * runTutorial uses the tutorial layout, so setTutorialLayout must be called before the built
     * helper runs. The activity given here creates the step views and supplies resources.
     */
    public static class Builder {

        private final Activity activity;
        private TutorialRelativeLayout tutorialLayout;
        private final List<View> toolbarViews = new ArrayList<>();
        private final List<HoleView> holes = new ArrayList<>();
        private final List<TutorialText> texts = new ArrayList<>();
        private final List<TutorialImage> images = new ArrayList<>();

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTutorialLayout(TutorialRelativeLayout tutorialLayout) {
            this.tutorialLayout = tutorialLayout;
            return this;
        }

        /**
         * Null views are accepted; runTutorial skips them when attaching touch listeners.
         */
        public Builder addToolbarView(View toolbarView) {
            toolbarViews.add(toolbarView);
            return this;
        }

        public Builder addHoleView(HoleView hole) {
            holes.add(hole);
            return this;
        }

        public Builder addTutorialText(TutorialText text) {
            texts.add(text);
            return this;
        }

        public Builder addTutorialImage(TutorialImage image) {
            images.add(image);
            return this;
        }

        public TutorialHelper build() {
            return new TutorialHelper(this);
        }
    }
}
