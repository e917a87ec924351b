/*
 * Forwards a click to the fragment's viewReports, which runs the view-reports permission's action
 * only when that permission exists.
 */
package com.drabenex.kingdoms.ui.factory.manage;

import android.view.View;

class ViewReportsClickListener implements View.OnClickListener {
    final ManageSuggestedQuestionFragment_ fragment;

    ViewReportsClickListener(ManageSuggestedQuestionFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.viewReports();
    }
}
