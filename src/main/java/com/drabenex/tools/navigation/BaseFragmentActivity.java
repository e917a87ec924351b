package com.drabenex.tools.navigation;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.drabenex.tools.R;
import com.drabenex.tools.toolbar.CustomToolbar;

/**
 * An activity that shows one fragment at a time in its content container: the fragment from
 * createFragment on first creation, then whatever addFragment / replaceContent put there. The
 * action bar's home button goes back; the shown fragment may take the back press first
 * (BackPressedCallbacks). A fragment with its own toolbar hands it over (CustomToolbar).
 */
public abstract class BaseFragmentActivity extends AppCompatActivity implements CustomToolbar {

    /**
     * Implemented by a fragment that handles the back press itself; true when it did.
     */
    public interface BackPressedCallbacks {
        boolean onBackPressedCallback();
    }

    private static final String CONTENT_TAG = "content_fragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_fragment_activity);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            setupActionBar(actionBar);
        }
        if (savedInstanceState == null) {
            Fragment fragment = createFragment();
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fragment_container, fragment, CONTENT_TAG)
                        .commit();
            }
        }
    }

    /**
     * The fragment shown when the activity starts; null shows none.
     */
    protected Fragment createFragment() {
        return null;
    }

    protected void setupActionBar(ActionBar actionBar) {
        String title = getToolbarTitle();
        if (title != null) {
            actionBar.setTitle(title);
        }
        configureActionBar(actionBar);
    }

    /**
     * The subclasses' hook on the action bar: the home button goes back unless they say otherwise.
     */
    protected void configureActionBar(ActionBar actionBar) {
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * The action bar's title; null keeps the activity's label.
     */
    protected String getToolbarTitle() {
        return null;
    }

    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Puts the fragment over the current one; with addToBackStack, back returns to it.
     */
    public void addFragment(Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }

    /**
     * Takes the fragment off the screen (and off the fragments the activity holds).
     */
    public void removeFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().remove(fragment).commit();
    }

    /**
     * Shows the fragment instead of the current one; with addToBackStack, back returns to it.
     */
    public void replaceContent(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment, CONTENT_TAG);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    @Override
    public void setToolbar(Toolbar toolbar) {
        try {
            setSupportActionBar(toolbar);
        } catch (IllegalStateException e) {
            // The theme already gives this activity an action bar: it stays.
            return;
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            setupActionBar(actionBar);
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof BackPressedCallbacks && ((BackPressedCallbacks) fragment).onBackPressedCallback()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
