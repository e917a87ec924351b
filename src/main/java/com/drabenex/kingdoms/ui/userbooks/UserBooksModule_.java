/*
 * Module subclass created with a context through getInstance_; its initialisation fills the
 * inherited data source from that context.
 */
package com.drabenex.kingdoms.ui.userbooks;

import android.content.Context;

import com.drabenex.kingdoms.datasource.CanalesDataSource_;

public final class UserBooksModule_
    extends UserBooksModule
{

    private Context context_;

    private UserBooksModule_(Context context) {
        context_ = context;
        init_();
    }

    public static UserBooksModule_ getInstance_(Context context) {
        return new UserBooksModule_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
		// Runs again on rebind, so the data source follows the newest context.
		canalesDataSource = CanalesDataSource_.getInstance_(context_);
    }

}
