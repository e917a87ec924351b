/*
 * Concrete settings activity that adds view-change notification on top of ChatSettingsActivity.
 * During onCreate its own OnViewChangedNotifier is made the current one, and the previous one is
 * restored afterwards. Each setContentView overload then notifies that holder, so listeners
 * registered during creation run once the content view exists.
 */
package com.drabenex.chat.ui.settings;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatSettingsActivity_ 
    extends ChatSettingsActivity
    implements HasViews
{

    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must wrap super.onCreate: listeners registered while it runs attach to
        // whichever notifier is current.
        OnViewChangedNotifier previousValue = OnViewChangedNotifier.replaceNotifier(holder);
        injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousValue);
    }

    private void injectExtras(Bundle savedInstanceState) {
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        holder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        holder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        holder.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before Eclair the back key did not dispatch to onBackPressed, so a first, non-repeated
        // press calls it here; the event still reaches super.
        if (SdkVersionHelper.getSdkInt() < android.os.Build.VERSION_CODES.ECLAIR
            && keyCode == KeyEvent.KEYCODE_BACK
            && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

}
