/*
 * Splash screen that plays launch music and shows the splash image. When no cookie is stored, it
 * first moves credentials saved in the old preferences file into the credentials manager.
 * onHasSession logs the login, connects CrackMe if it is not already connected and opens the
 * dashboard, while startLogin opens the login screen for a result. SplashActivity_ assigns the
 * injected fields before onCreate runs.
 */
package com.drabenex.kingdoms.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;

import com.drabenex.crackme.CrackMe;
import com.drabenex.gamescommon.DrabenexGamesPreferences;
import com.drabenex.gamescommon.login.ui.BaseSplashActivity;
import com.drabenex.gamescommon.login.ui.LoginActivity;
import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.tracking.KingdomsUserAnalytics;
import com.drabenex.kingdoms.ui.dashboard.DashboardTabsActivity_;

public class SplashActivity extends BaseSplashActivity
{

    protected ImageView splashImage;

    protected KingdomsUserAnalytics userAnalytics;

    protected SoundManager soundManager;

    public SplashActivity()
    {
        super();
    }

    private String getCookieValue()
    {
        // Returns the text between the first and second '=' of the stored cookie, so "sid=abc"
        // gives "abc"; a cookie without '=' makes index 1 throw ArrayIndexOutOfBoundsException.
        return credentialsManager.getCookie().split("=")[1];
    }

    @Override
    protected void startLogin()
    {
        startActivityForResult(LoginActivity.getIntent(this), 0);
    }

    @Override
    protected void onHasSession()
    {
        userAnalytics.onLogin(this, credentialsManager.getUserId(), credentialsManager.getEmail());
        com.crashlytics.android.Crashlytics.setString("activity", getClass().getName() + " onHasSession");
        // Passes the user id as text, the cookie value and the whole cookie string.
        if (!CrackMe.isConnected()) {
            CrackMe.connect(String.valueOf(credentialsManager.getUserId()), getCookieValue(), credentialsManager.getCookie());
        }
        startActivity(DashboardTabsActivity_.intent(this).get());
    }

    protected void playSplashMusic(){
        soundManager.playSplashMusic(R.raw.sfx_launch);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Both steps come before super.onCreate; in SplashActivity_, playSplashMusic only queues
        // the playback on a background thread.
        splashDuration = 4000;
        playSplashMusic();
        // A session counts as present only when a cookie is stored, and migration is tried only
        // without one.
        boolean hasSession = credentialsManager.getCookie() != null;
        if (!hasSession) {
            // Moves credentials stored in the old preferences file into the credentials manager
            SharedPreferences sharedPreferences = getSharedPreferences(((DrabenexGamesPreferences.IApplicationSettings)getApplication()).getSettingsPreferenceFile(), MODE_PRIVATE);
            long userId = sharedPreferences.getLong(USER_ID, 0);
            // A user id of 0 is the getLong default, meaning the old file holds no user, so
            // nothing is moved.
            if (userId != 0) {
                String email = sharedPreferences.getString(EMAIL, null);
                String username = sharedPreferences.getString(USERNAME, null);
                String facebookId = sharedPreferences.getString(FACEBOOK_ID, null);
                boolean hasPass = sharedPreferences.getBoolean(HAS_PASS, false);
                credentialsManager.storeCredentials(null, userId, email, username, hasPass, null, facebookId, null, true, true, null, null, null);

                // Old keys are reset to their defaults so the next launch reads user id 0 and
                // skips migration; commit writes synchronously before the inherited onCreate runs.
                sharedPreferences.edit()
                        .putLong(USER_ID, 0)
                        .putString(EMAIL, null)
                        .putString(USERNAME, null)
                        .putString(FACEBOOK_ID, null)
                        .putBoolean(HAS_PASS, false)
                        .putLong(BIRTHDATE, 0)
                        .putString(GENDER, null)
                        .putString(NATIONALITY, null)
                        .commit();
            }
        }
        super.onCreate(savedInstanceState);
        // splashImage must be bound by now; SplashActivity_ binds it when a content view is set.
        showSmallSplash();
    }

    /**
     * Shows a full image cropped to fill the view. If decoding runs out of memory, the error is
     * logged, a collection is requested and the small centered splash is shown instead.
     */
    public void showLargeSplash(int src)
    {
        try {
            splashImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            splashImage.setImageResource(src);
        } catch (OutOfMemoryError e) {
            com.crashlytics.android.Crashlytics.logException(e);
            System.gc();
            showSmallSplash();
        }
    }

    /**
     * Shows the default splash image centered without scaling; an out-of-memory error here is only
     * logged.
     */
    public void showSmallSplash()
    {
        try {
            splashImage.setScaleType(ImageView.ScaleType.CENTER);
            splashImage.setImageResource(R.drawable.splash_img);
        } catch (OutOfMemoryError e) {
            com.crashlytics.android.Crashlytics.logException(e);
        }
    }

    /**
     * Key names in the old preferences file that onCreate reads and clears.
     */
    public static final String USER_ID = "user_id";
    public static final String COOKIE = "cookie";
    public static final String EMAIL = "email";
    public static final String USERNAME = "username";
    public static final String FACEBOOK_ID = "facebook_id";
    public static final String HAS_PASS = "has_pass";
    public static final String NATIONALITY = "nationality";
    public static final String BIRTHDATE = "birthdate";
    public static final String GENDER = "gender";
}
