/*
 * Provides one lazily created FriendsManager bound to the application context. On the first call,
 * getInstance_ builds it, fills every collaborator field with that collaborator's own instance
 * (FriendListsMergerAlphabetical_ as the merger) and then calls afterInject, so prefs is ready
 * before the instance is returned.
 */
package com.drabenex.gamescommon.findfriend;

import android.content.Context;

import com.drabenex.gamescommon.config.CommonAppData_;
import com.drabenex.gamescommon.datasource.CommonDataSource_;
import com.drabenex.gamescommon.datasource.DtoPersistanceManager_;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.social.FacebookActions_;
import com.drabenex.tools.social.facebook.FacebookManager_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FriendsManager_
    extends FriendsManager
{

    private static FriendsManager_ instance_;
    private Context appContext;

    private FriendsManager_(Context context) {
        appContext = context;
    }

    private void initDependencies() {
        friendListsMerger = FriendListsMergerAlphabetical_.getInstance_(appContext);
        dtoPersistenceManager = DtoPersistanceManager_.getInstance_(appContext);
        credentialsManager = CredentialsManager_.getInstance_(appContext);
        commonDataSource = CommonDataSource_.getInstance_(appContext);
        appData = CommonAppData_.getInstance_(appContext);
        recentlySearchedManager = RecentlySearchedManager_.getInstance_(appContext);
        facebookActions = FacebookActions_.getInstance_(appContext);
        facebookManager = FacebookManager_.getInstance_(appContext);
        context = appContext;
        afterInject();
    }

    public static FriendsManager_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current view notifier is set to null during construction and restored
            // afterwards, so the dependency setup registers nothing with a view's notifier.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Keeps the application context rather than the caller's, so the long-lived instance
            // does not hold an activity.
            instance_ = new FriendsManager_(context.getApplicationContext());
            instance_.initDependencies();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

}
