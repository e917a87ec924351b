/*
 * Subclass created through build, which calls onFinishInflate by hand because the view is built in
 * code rather than inflated. The finishedInflate guard makes the notifier fire only once, even if
 * onFinishInflate runs again.
 */
package com.drabenex.gamescommon.findfriend;

import android.content.Context;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserSectionView_
    extends UserSectionView
    implements HasViews
{

    private boolean finishedInflate = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public UserSectionView_(Context context) {
        super(context);
        initViewNotifier();
    }

    private void initViewNotifier() {
        // Installs viewNotifier and restores the previous notifier in the same statement, so
        // nothing registers with it during construction.
        OnViewChangedNotifier.replaceNotifier(OnViewChangedNotifier.replaceNotifier(viewNotifier));
    }

    public static UserSectionView build(Context context) {
        UserSectionView_ instance = new UserSectionView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's T must match the actual view class.
        return ((T) findViewById(id));
    }

    @Override
    public void onFinishInflate() {
        if (!finishedInflate) {
            finishedInflate = true;
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

}
