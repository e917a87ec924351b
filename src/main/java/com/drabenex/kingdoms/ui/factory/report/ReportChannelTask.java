/*
 * Sends a channel report through the activity's channel data source and always ends by closing the
 * report screen. On success it hands the activity's own launching intent back as a RESULT_OK
 * result. After an exception it finishes with no result set here.
 */
package com.drabenex.kingdoms.ui.factory.report;

import android.app.Activity;
import android.content.Intent;

import com.drabenex.kingdoms.dto.ReportedChannelDto;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

class ReportChannelTask extends AuthDialogErrorManagedAsyncTask<ReportChannelActivity, Void> {
    final ReportChannelActivity activity;
    final ReportedChannelDto reportedChannel;

    ReportChannelTask(ReportChannelActivity activity, String factoryId, ReportedChannelDto reportedChannel) {
        super(factoryId);
        this.activity = activity;
        this.reportedChannel = reportedChannel;
    }

    @Override
    public Void doInBackground() throws Exception {
        activity.channelDataSource.reportChannel(reportedChannel);
        return null;
    }

    @Override
    public void onPostExecute(ReportChannelActivity host, Void result) {
        super.onPostExecute(host, result);

        Intent data = activity.getIntent();
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    @Override
    public void onException(ReportChannelActivity host, Exception e) {
        // The flag is turned off before the base handler runs, so that handler already sees error
        // display disabled for this failure.
        setShowError(false);
        super.onException(host, e);
        activity.finish();
    }
}
