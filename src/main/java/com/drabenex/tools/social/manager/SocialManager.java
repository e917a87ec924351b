package com.drabenex.tools.social.manager;

import android.app.Activity;
import android.content.Intent;

import com.drabenex.tools.social.facebook.FacebookManager;

/**
 * The social networks of the screen that owns it: results of their sign-in and share screens are
 * handed on to them.
 */
public class SocialManager {

    protected FacebookManager facebookManager;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        facebookManager.onActivityResult(requestCode, resultCode, data);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }
}
