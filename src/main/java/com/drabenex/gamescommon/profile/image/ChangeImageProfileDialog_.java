/*
 * Creates ready-to-use ChangeImageProfileDialog instances: getInstance_ and rebind both store a
 * context and call init_, which fills all six collaborator fields from each class's getInstance_
 * for that context. Getting an instance here is what makes credentialsManager non-null before
 * buildDialog runs.
 */
package com.drabenex.gamescommon.profile.image;

import android.content.Context;

import com.drabenex.gamescommon.datasource.CommonDataSource_;
import com.drabenex.gamescommon.datasource.DtoPersistanceManager_;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.LoginDataSource_;
import com.drabenex.tools.logging.AnalyticsLogger_;
import com.drabenex.tools.social.facebook.FacebookManager_;

public final class ChangeImageProfileDialog_
    extends ChangeImageProfileDialog
{

    private Context context_;

    private ChangeImageProfileDialog_(Context context) {
        context_ = context;
        init_();
    }

    public static ChangeImageProfileDialog_ getInstance_(Context context) {
        return new ChangeImageProfileDialog_(context);
    }

    private void init_() {
        dataSource = CommonDataSource_.getInstance_(context_);
        facebookManager = FacebookManager_.getInstance_(context_);
        loginDataSource = LoginDataSource_.getInstance_(context_);
        credentialsManager = CredentialsManager_.getInstance_(context_);
        analyticsLogger = AnalyticsLogger_.getInstance_(context_);
        persistenceManager = DtoPersistanceManager_.getInstance_(context_);
    }

    /**
     * Replaces every collaborator with the one for the new context; fragment, listener and file
     * fields stay as they were.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
