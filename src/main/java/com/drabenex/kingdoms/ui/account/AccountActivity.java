/*
 * Account settings screen that hosts AccountFragment. It keeps the attached fragment so the back
 * and home buttons can offer to save edits first. It also forwards activity results to the
 * Facebook manager and marks popular channels expired when the profile changes.
 */
package com.drabenex.kingdoms.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.settings.ui.AccountFragment;
import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.CanalesDataSource;
import com.drabenex.kingdoms.ui.KingdomsBaseActivity;
import com.drabenex.tools.social.facebook.FacebookManager;

public class AccountActivity
        extends KingdomsBaseActivity implements AccountFragment.Callbacks
{

    protected AccountFragment accountFragment;

    protected CanalesDataSource canalesDataSource;

    protected FacebookManager facebookManager;

    protected SoundManager soundManager;

    public static Intent getIntent(Context context)
    {
        // Targets AccountActivity_, whose onCreate assigns the data source, Facebook manager and
        // sound manager used here.
        return new Intent(context, AccountActivity_.class);
    }

    @Override
    protected Fragment createFragment()
    {
        return AccountFragment.getNewFragment();
    }

    @Override
    protected void configureActionBar(ActionBar actionBar)
    {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also handed to facebookManager, whatever its request code.
        facebookManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttachFragment(Fragment fragment)
    {
        if (fragment instanceof AccountFragment) {
            // Kept so onBackPressed can check for edits in progress; it stays null until the
            // fragment attaches.
            accountFragment = (AccountFragment) fragment;
        }
        super.onAttachFragment(fragment);
    }

    @Override
    public void onBackPressed()
    {
        // While info is being modified, back shows the save-changes dialog and the activity stays
        // open.
        if (accountFragment != null && accountFragment.isModifyingInfo()) {
            accountFragment.showSaveChangesDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Plays the back sound, then goes through onBackPressed so the unsaved-changes
                // check still applies.
                soundManager.play(R.raw.sfx_back);
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onAccountChanged()
    {
    }

    @Override
    public void onProfileUpdated()
    {
        // Flags the popular channels in canalesDataSource as expired after a profile update.
        canalesDataSource.setPopularChannelsExpired(true);
    }

    @Override
    public void playSound(int sound) {
    }
}
