/*
 * Fills CompanionsModule's three dependencies from the getInstance_ factories of
 * SocialDatasource_, GameDataSource_ and CompanionsLocalRepository_, all obtained with a stored
 * context.
 */
package com.drabenex.kingdoms.ui.usercompanions;

import android.content.Context;

import com.drabenex.kingdoms.datasource.GameDataSource_;
import com.drabenex.kingdoms.datasource.SocialDatasource_;
import com.drabenex.kingdoms.infrastructure.repositories.CompanionsLocalRepository_;

public final class CompanionsModule_
        extends CompanionsModule {

    private Context context_;


    private CompanionsModule_(Context context) {
        context_ = context;
        init_();
    }

    public static CompanionsModule_ getInstance_(Context context) {
        // Creates a new module on each call, with its dependencies already fetched.
        return new CompanionsModule_(context);
    }

    public void rebind(Context context) {
        // Swaps the context and fetches all three dependencies again, so later provideModel calls
        // use the new ones.
        context_ = context;
        init_();
    }

    private void init_() {

        socialDatasource = SocialDatasource_.getInstance_(context_);
        gameDataSource = GameDataSource_.getInstance_(context_);
        companionsRepository = CompanionsLocalRepository_.getInstance_(context_);
    }

}
