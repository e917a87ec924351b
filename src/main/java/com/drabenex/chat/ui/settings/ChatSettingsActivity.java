/*
 * Hosts the chat settings fragment and lets it intercept back navigation. onAttachFragment
 * remembers any attached BackHandlerFragment, and both the back key and the action bar's up arrow
 * go through onBackPressed. That method asks the fragment first and falls back to the default
 * behaviour only when the fragment cannot handle back itself.
 */
package com.drabenex.chat.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.drabenex.gamescommon.fragment.back.BackHandlerFragment;
import com.drabenex.tools.navigation.BaseFragmentActivity;

public class ChatSettingsActivity extends BaseFragmentActivity {

    protected BackHandlerFragment settingsFragment;

    public static Intent createIntent(Context context) {
        // Targets the ChatSettingsActivity_ subclass rather than this class, so the launched
        // activity also installs the view-change notifier.
        return new Intent(context, ChatSettingsActivity_.class);
    }

    @Override
    protected Fragment createFragment() {
        return ChatSettingsFragment.newInstance();
    }

    @Override
    protected void configureActionBar(ActionBar actionBar) {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        if(fragment instanceof BackHandlerFragment){
            settingsFragment = (BackHandlerFragment) fragment;
        }
        super.onAttachFragment(fragment);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean consume = false;

        if(item.getItemId() == android.R.id.home){
            onBackPressed();
            consume = true;
        }else {
            consume = super.onOptionsItemSelected(item);
        }

        return consume;
    }

    @Override
    public void onBackPressed() {

        if(settingsFragment!=null&&settingsFragment.canHandleBack()){
            settingsFragment.handleBack();
            return;
        }

        super.onBackPressed();
    }
}
