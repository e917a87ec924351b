/*
 * Forwards taps on a reasons list to the channel fragment's reasonsListItemClicked, passing only
 * the tapped row position and ignoring the clicked view and row id.
 */
package com.drabenex.kingdoms.ui.factory.report;

import android.view.View;
import android.widget.AdapterView;

class ReportChannelItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ReportChannelFragment_ fragment;

    ReportChannelItemClickListener(ReportChannelFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        fragment.reasonsListItemClicked(i);
    }
}
