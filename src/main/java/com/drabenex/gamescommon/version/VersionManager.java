package com.drabenex.gamescommon.version;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.login.ui.ForceUpdateDialogFragment;

public class VersionManager {

    public enum VersionStatusType {
        OK, UPDATE_AVAILABLE, UPDATE_REQUIRED
    }

    /**
     * Shows the force-update dialog when the server says this version may no longer play;
     * returns whether it did.
     */
    public boolean checkVersionUpdate(VersionStatusType status, Activity activity) {
        if (status != VersionStatusType.UPDATE_REQUIRED || !(activity instanceof FragmentActivity)) {
            return false;
        }
        ForceUpdateDialogFragment.getForceUpdateDialogFragment(activity).show((FragmentActivity) activity);
        return true;
    }
}
