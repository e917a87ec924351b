/*
 * Runs the launch screen. onCreate posts the delayed splashEnd task on the main looper, and
 * onSplashEnd chooses between the session and login. The saved splashEnded flag keeps a recreated
 * activity from posting the delay again.
 */
package com.drabenex.gamescommon.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.tools.logging.AnalyticsLogger;

/**
 * The launcher screen: shows the splash for splashDuration milliseconds, then goes on with the
 * stored session (onHasSession) or asks for a login (startLogin). A successful login comes back
 * here as RESULT_OK and goes on as a session; any other result closes the app.
 */
public abstract class BaseSplashActivity extends AppCompatActivity {

    protected CredentialsManager credentialsManager;

    protected AnalyticsLogger analyticsLogger;

    /**
     * The delay is in milliseconds. It is zero unless set, in which case the end runs on the next
     * turn of the loop.
     */
    protected long splashDuration;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable splashEnd = new SplashEndRunnable(this);

    private static final String KEY_SPLASH_ENDED = "splash_ended";

    private boolean splashEnded;

    protected abstract void startLogin();

    protected abstract void onHasSession();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        // Only a fresh start, or a state saved before the splash ended, posts the delay. Once the
        // splash has ended, the login started then answers through onActivityResult instead.
        if (savedInstanceState == null || !savedInstanceState.getBoolean(KEY_SPLASH_ENDED)) {
            handler.postDelayed(splashEnd, splashDuration);
        } else {
            splashEnded = true;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_SPLASH_ENDED, splashEnded);
    }

    protected void afterViews() {
    }

    void onSplashEnd() {
        // A finishing activity does nothing, so a late end starts neither login nor the session.
        if (isFinishing()) {
            return;
        }
        splashEnded = true;
        if (credentialsManager.isUserSignedIn()) {
            goOnWithSession();
        } else {
            startLogin();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs both RESULT_OK and a stored session. The request code is not checked.
        if (resultCode == RESULT_OK && credentialsManager.isUserSignedIn()) {
            goOnWithSession();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes a pending end so that it cannot run on a destroyed activity.
        handler.removeCallbacks(splashEnd);
        super.onDestroy();
    }

    private void goOnWithSession() {
        onHasSession();
        // Finishes after handing off, so the splash leaves the back stack.
        finish();
    }
}
