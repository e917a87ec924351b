/*
 * Test helpers that find a view by its text and assert that a laid-out view is really visible.
 * assertShown first checks that the view is shown, has a size, and that its window-relative
 * rectangle fits within the root view. It then climbs the parent chain. At each level, any later
 * sibling with a background must not overlap the view, and any earlier sibling must not overlap it
 * at all. The climb stops early at the first view on the path with an opaque background, because
 * nothing beneath it can show through.
 */
package com.drabenex.kingdoms.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * What a user sees of a view once its window is laid out: it is shown, has a size, lies inside the
 * window, no view with a background is drawn over it, and nothing drawn beneath it shows through
 * (up to the first opaque background).
 */
public final class OnScreen {

    /**
     * Private constructor: the class holds only static helpers.
     */
    private OnScreen() {
    }

    /**
     * The first view under this one, itself included, that shows the text.
     */
    public static View withText(View view, String text) {
        // contentEquals compares characters, so styled text with the same characters also matches.
        // The search is depth-first: the view itself is tested before its children, and children
        // are visited in index order.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void assertShown(View view) {
        String name = name(view);
        assertTrue(name + " is hidden", view.isShown());
        assertTrue(name + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        Rect area = inWindow(view);
        View window = view.getRootView();
        assertTrue(name + " lies outside the window: " + area.toShortString() + " in " + window.getWidth() + "x" + window.getHeight(), area.left >= 0 && area.top >= 0
                && area.right <= window.getWidth() && area.bottom <= window.getHeight());
        // Walks from the view up towards the root. The loop ends at the first parent that is not a
        // ViewGroup.
        for (View child = view; child.getParent() instanceof ViewGroup; child = (View) child.getParent()) {
            ViewGroup parent = (ViewGroup) child.getParent();
            int index = parent.indexOfChild(child);
            // Children after the view's index are drawn later, on top of it. Such a sibling only
            // counts as covering the view if it has a background.
            for (int i = index + 1; i < parent.getChildCount(); i++) {
                View over = parent.getChildAt(i);
                assertFalse(name + " is covered by " + name(over),
                        over.getBackground() != null && overlaps(over, area));
            }
            // Checked before the lower siblings, starting with the view itself. Once an opaque
            // background is reached, neither its lower siblings nor anything higher in the chain
            // can show through, so the method returns.
            if (child.getBackground() != null && child.getBackground().getOpacity() == PixelFormat.OPAQUE) {
                return;
            }
            // Earlier siblings are drawn first. Any shown, overlapping one would be visible
            // through a view that is not opaque, whether or not it has a background.
            for (int i = 0; i < index; i++) {
                View under = parent.getChildAt(i);
                assertFalse(name + " is drawn over " + name(under), overlaps(under, area));
            }
        }
    }

    private static boolean overlaps(View view, Rect area) {
        Rect other = inWindow(view);
        // Views that are hidden or have no size never count. For example, an area of (0,0,100,50)
        // and another of (90,40,200,80) intersect, so they overlap.
        return view.isShown() && !other.isEmpty() && Rect.intersects(area, other);
    }

    private static Rect inWindow(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // getLocationInWindow gives the top-left corner, and the size extends it. For example, a
        // view at (10,20) of size 30x40 becomes (10,20,40,60).
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private static String name(View view) {
        // Uses the resource entry name when the view has an id, otherwise the class's simple name,
        // so failure messages stay readable.
        return view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId());
    }
}
