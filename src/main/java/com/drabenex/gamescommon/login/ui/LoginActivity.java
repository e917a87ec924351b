/*
 * Hosts the login fragments, starting with ChooseFragment, and serves as their callbacks. It swaps
 * in the email or link fragment, opens the support mail and the privacy page, hands password
 * prompts to the email fragment and runs the reset task.
 */
package com.drabenex.gamescommon.login.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.gamescommon.login.datasource.LoginDataSource_;
import com.drabenex.tools.navigation.BaseFragmentActivity;

/**
 * The login screens: the choice of login, then the email (or Facebook) login and the account
 * link. A successful login ends it with RESULT_OK.
 */
public class LoginActivity extends BaseFragmentActivity
        implements INavigationCallbacks, EmailFragment.Callbacks, LinkFragment.Callbacks {

    public static Intent getIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    LoginDataSource getLoginDataSource() {
        // Fetched from the generated singleton on each call; ResetPasswordTask reaches the server
        // through it.
        return LoginDataSource_.getInstance_(this);
    }

    @Override
    protected Fragment createFragment() {
        return ChooseFragment.getNewFragment();
    }

    @Override
    protected void setupActionBar(ActionBar actionBar) {
        actionBar.hide();
    }

    @Override
    public void onSuccessfulLogin() {
        // The result is set before finish so that the starting activity receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onLoginWithMail() {
        replaceContent(EmailFragment.getNewFragment(), true);
    }

    @Override
    public void onAskLink() {
        replaceContent(LinkFragment.getNewFragment(), true);
    }

    @Override
    public void onDebug() {
        // The debug screen (DebugFragment_) is not in this build.
    }

    @Override
    public void onAskSupport() {
        // A mailto address with ACTION_SENDTO matches only email apps; the subject is the app
        // name, and the user picks the app from a chooser.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.support_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        startActivity(Intent.createChooser(intent, getString(R.string.support)));
    }

    @Override
    public void onAgreePrivacyClicked() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_url))));
    }

    @Override
    public void onAskPassword(String email) {
        Fragment fragment = getCurrentFragment();
        // The email is not used; the password field is shown only when the email screen is the
        // current fragment, and otherwise nothing happens.
        if (fragment instanceof EmailFragment) {
            ((EmailFragment) fragment).showPassword();
        }
    }

    @Override
    public void onAskResetPassword(String email) {
        // The activity is both the task's holder of the data source and its execution target.
        new ResetPasswordTask(this, getString(R.string.loading), email).execute(this);
    }
}
