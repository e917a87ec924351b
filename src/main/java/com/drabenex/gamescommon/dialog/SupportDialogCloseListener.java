/*
 * Supplies SupportDialog.Callbacks whose onSupportClose does nothing when support closes.
 */
package com.drabenex.gamescommon.dialog;

class SupportDialogCloseListener implements SupportDialog.Callbacks {

    final SupportDialog dialog;

    SupportDialogCloseListener(SupportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSupportClose() {
    }
}
