package com.drabenex.kingdoms.ui.factory.report;

import com.drabenex.kingdoms.dto.enums.DisapprovalReason;

/**
 * Every callback here does nothing. Use it where the fragment needs a non-null Callbacks.
 */
class ReportChannelCallbacksAdapter implements ReportChannelFragment.Callbacks {
    final ReportChannelFragment fragment;

    ReportChannelCallbacksAdapter(ReportChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCommentWritten(String comment) {
    }

    @Override
    public void onReported(DisapprovalReason reason) {
    }

    @Override
    public void onCopyrightInfringement() {
    }
}
