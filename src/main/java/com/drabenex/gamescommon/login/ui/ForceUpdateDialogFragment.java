/*
 * Shows an alert that the user cannot cancel, whose only button opens the store listing for the
 * running app's own package. When a logger is set, the button tags an analytics event first. The
 * instance comes from the generated builder, and show attaches it to the activity's support
 * fragment manager under a fixed tag.
 */
package com.drabenex.gamescommon.login.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.analyticsevent.LoginEvent;
import com.drabenex.tools.logging.AnalyticsLogger;

/**
 * Tells the user that this version is too old to log in (server code 614) and opens the store
 * page of the app. It cannot be dismissed.
 */
public class ForceUpdateDialogFragment extends DialogFragment {

    private static final String TAG = "force_update_dialog";

    protected AnalyticsLogger analyticsLogger;

    public static ForceUpdateDialogFragment getForceUpdateDialogFragment(Context context) {
        return ForceUpdateDialogFragment_.builder().build();
    }

    public void show(FragmentActivity activity) {
        show(activity.getSupportFragmentManager(), TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This is set on the fragment rather than on the AlertDialog, so back presses and outside
        // touches leave the dialog open.
        setCancelable(false);
        return new AlertDialog.Builder(requireActivity())
                .setMessage(R.string.force_update_message)
                .setPositiveButton(R.string.update, (dialog, which) -> openStore())
                .create();
    }

    private void openStore() {
        // When no logger was set, no event is tagged, and the store is still opened.
        if (analyticsLogger != null) {
            analyticsLogger.tagEvent(new LoginEvent("force_update_click"));
        }
        String packageName = requireActivity().getPackageName();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }
}
