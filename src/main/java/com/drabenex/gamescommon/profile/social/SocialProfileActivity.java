package com.drabenex.gamescommon.profile.social;

import android.content.Intent;

import com.drabenex.tools.navigation.BaseFragmentActivity;
import com.drabenex.tools.social.facebook.FacebookManager;

/**
 * Base of the profile screens. It hands activity results to Facebook, whose login and dialogs the
 * profile fragments open (link, invite).
 */
public abstract class SocialProfileActivity extends BaseFragmentActivity {

    protected FacebookManager facebookManager;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (facebookManager != null) {
            facebookManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
