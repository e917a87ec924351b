/*
 * Base fragment that binds its hosting activity as a typed callbacks object on attach. On detach
 * it swaps in the object from getDummyCallbacks, so callbacks stops pointing at the detached
 * activity. After the view is created it looks up a toolbar by getToolbarId and hands it to the
 * activity, which must be a CustomToolbar. It then calls the onToolbarReady hook, which subclasses
 * may override.
 */
package com.drabenex.tools.navigation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.drabenex.tools.R;
import com.drabenex.tools.toolbar.CustomToolbar;
import com.drabenex.utils.Utils;

/**
 * Fragment that implements callbacks for notify the activity.
 */
public abstract class NavigationFragment<T> extends Fragment {

    /**
     * Shared no-op instance that subclasses can return from getDummyCallbacks.
     */
    protected static VoidCallbacks DUMMY_CALLBACKS = new NoOpVoidCallbacks();

    public T callbacks;

    protected void focusViewAndShowKeyboard(int viewId) {
        View view = getView();
        if (view != null) {
            view.findViewById(viewId).requestFocus();
            Utils.showKeyboard(view.getContext());
        }
    }

    public Context getApplicationContext() {
        Activity activity = getActivity();
        // Null when the fragment is not attached to an activity.
        return activity != null ? activity.getApplicationContext() : null;
    }

    protected int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            callbacks = (T) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement fragment's callbacks.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = getDummyCallbacks();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Toolbar toolbar = view.findViewById(getToolbarId());
        // Layouts without a view of this id skip both the toolbar setup and the onToolbarReady
        // hook.
        if (toolbar != null) {
            setupToolbar(toolbar);
            onToolbarReady(toolbar);
        }
    }

    private void setupToolbar(Toolbar toolbar) {
        try {
            CustomToolbar activity = (CustomToolbar) getActivity();
            activity.setToolbar(toolbar);
        } catch (ClassCastException e) {
            throw new ClassCastException(this.getClass() + " con toolbar debe existir dentro de una BaseFragmentActivity");
        }
    }

    protected void onToolbarReady(Toolbar toolbar) {

    }

    public abstract T getDummyCallbacks();

    public interface VoidCallbacks {

    }
}
