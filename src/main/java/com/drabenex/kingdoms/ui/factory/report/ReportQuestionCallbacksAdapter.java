/*
 * Implements AbstractReportFragment.Callbacks with empty bodies, so a written comment or a
 * selected disapproval reason sent through it has no effect.
 */
package com.drabenex.kingdoms.ui.factory.report;

import com.drabenex.kingdoms.dto.enums.DisapprovalReason;

class ReportQuestionCallbacksAdapter implements AbstractReportFragment.Callbacks {
    final ReportQuestionFragment fragment;

    ReportQuestionCallbacksAdapter(ReportQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCommentWritten(String comment) {
    }

    @Override
    public void onReported(DisapprovalReason reason) {
    }
}
