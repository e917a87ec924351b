/*
 * Receives Dexter's multi-permission result and either runs the stored action or asks the view for
 * a settings prompt listing the permanently denied permissions. It can only be built through
 * runWithPermissions, and it keeps the view and action for its lifetime. Rationale requests go
 * straight back to Dexter.
 */
package com.drabenex.crackme.chat.presenter;

import com.annimon.stream.Stream;
import com.drabenex.crackme.chat.view.ChatView;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/**
 * Runs the action once every permission asked for is granted. When one is denied for good, the
 * view points the user at the app's settings, naming the denied ones.
 */
public class PermissionListener implements MultiplePermissionsListener {

    private final ChatView view;
    private final Runnable action;

    private PermissionListener(ChatView view, Runnable action) {
        this.view = view;
        this.action = action;
    }

    public static PermissionListener runWithPermissions(ChatView view, Runnable action) {
        return new PermissionListener(view, action);
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // Denials that are not permanent match neither branch, so nothing runs and nothing is
        // shown. For example, with camera granted and audio denied once, neither branch fires.
        if (report.areAllPermissionsGranted()) {
            action.run();
        } else if (report.isAnyPermissionPermanentlyDenied()) {
            // Only the permanently denied entries are listed. If audio is denied for good and
            // storage is denied once, the message names audio alone.
            view.showGrantPermissionOnSettingsMessage(Stream.of(report.getDeniedPermissionResponses())
                    .filter(PermissionDeniedResponse::isPermanentlyDenied)
                    .map(PermissionDeniedResponse::getRequestedPermission)
                    .toList());
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continues without showing any rationale, so Dexter goes on to the system prompt.
        token.continuePermissionRequest();
    }
}
