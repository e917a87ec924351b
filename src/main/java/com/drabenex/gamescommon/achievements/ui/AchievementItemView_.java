/*
 * Subclass of the list row that is created in code through build. build calls onFinishInflate by
 * hand because no layout inflation triggers it, and the first such call sends a view-changed
 * notification through this row's own notifier.
 */
package com.drabenex.gamescommon.achievements.ui;

import android.content.Context;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AchievementItemView_
        extends AchievementItemView
        implements HasViews {

    private boolean injected = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public AchievementItemView_(Context context) {
        super(context);
        initInjector();
    }

    // Temporarily installs this view's notifier, then restores the previous one.
    private void initInjector() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static AchievementItemView build(Context context) {
        AchievementItemView_ instance = new AchievementItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The injected flag limits the notification to one per row; later calls only reach the
        // parent's onFinishInflate.
        if (!injected) {
            injected = true;
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    @SuppressWarnings({"unchecked", "hiding"})
    public <T extends View> T internalFindViewById(int id) {
        // Child lookup by id for view-changed listeners.
        return (T) findViewById(id);
    }
}
