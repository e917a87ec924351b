/*
 * Implements ReportCopyrightInfringement.Callbacks with an empty onOkClicked, so a confirmation
 * click routed here triggers nothing.
 */
package com.drabenex.kingdoms.ui.factory.report;

class ReportCopyrightCallbacksAdapter implements ReportCopyrightInfringement.Callbacks {
    final ReportCopyrightInfringement infringement;

    ReportCopyrightCallbacksAdapter(ReportCopyrightInfringement infringement) {
        this.infringement = infringement;
    }

    @Override
    public void onOkClicked() {

    }
}
