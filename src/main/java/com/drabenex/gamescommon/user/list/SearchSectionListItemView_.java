/*
 * Subclass whose build methods construct the view in code and then call onFinishInflate by hand,
 * because only inflation from XML triggers that callback on its own. The alreadyInflated_ flag
 * makes the notification inside onFinishInflate fire once, however often the method is called. The
 * notifier itself is swapped in and straight back out during construction.
 */
package com.drabenex.gamescommon.user.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchSectionListItemView_
    extends SearchSectionListItemView
    implements HasViews
{
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public SearchSectionListItemView_(Context context) {
        super(context);
        setupNotifier();
    }

    private void setupNotifier() {
        // Nothing runs between the two swaps, so no listener is registered on this view's
        // notifier.
        OnViewChangedNotifier previousValue = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.replaceNotifier(previousValue);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the type the caller expects must match the view that is found, or a
        // ClassCastException occurs where the result is used.
        return ((T) findViewById(id));
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Every build overload follows the same two steps: it constructs the view and then finishes
     * the inflation by hand.
     */
    public static SearchSectionListItemView build(Context context) {
        SearchSectionListItemView_ instance = new SearchSectionListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static SearchSectionListItemView build(Context context, AttributeSet attrs) {
        SearchSectionListItemView_ instance = new SearchSectionListItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static SearchSectionListItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        SearchSectionListItemView_ instance = new SearchSectionListItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public static SearchSectionListItemView build(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        SearchSectionListItemView_ instance = new SearchSectionListItemView_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    public SearchSectionListItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupNotifier();
    }

    public SearchSectionListItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupNotifier();
    }

    public SearchSectionListItemView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupNotifier();
    }

}
