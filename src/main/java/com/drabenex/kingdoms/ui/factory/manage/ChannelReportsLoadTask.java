/*
 * Loads the reports of the fragment's channel in the background, filtered by the fragment's report
 * filter. When the load finishes, it fills the report adapter as CHANNEL-origin items and
 * refreshes the empty view.
 */
package com.drabenex.kingdoms.ui.factory.manage;

import com.drabenex.kingdoms.dto.ChannelReportListDTO;
import com.drabenex.kingdoms.dto.enums.ReportOrigin;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

class ChannelReportsLoadTask extends AuthDialogErrorManagedAsyncTask<ManageReportFragment, ChannelReportListDTO>
{
  final ManageReportFragment fragment;

  ChannelReportsLoadTask(ManageReportFragment fragment)
  {
    this.fragment = fragment;
  }

  protected void onPostExecute(ManageReportFragment host, ChannelReportListDTO reports)
  {
    super.onPostExecute(host, reports);
    this.fragment.reportAdapter.setItems(reports, ReportOrigin.CHANNEL);
    this.fragment.updateEmptyView();
  }

  public ChannelReportListDTO doInBackground()
    throws Exception
  {
    // The channel is read when the task runs, so it must already be set then; a null channel
    // throws here.
    return this.fragment.channelManager.getChannelReports(this.fragment.channel.getId(), this.fragment.reportFilter);
  }
}
