package com.drabenex.kingdoms.ui.factory.manage;

import com.drabenex.kingdoms.dto.ChannelReportListDTO;
import com.drabenex.kingdoms.dto.enums.ReportOrigin;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

class ChannelReportsLoadTask extends AuthDialogErrorManagedAsyncTask<ManageReportFragment, ChannelReportListDTO>
{
  final ManageReportFragment fragment;

  ChannelReportsLoadTask(ManageReportFragment paramManageReportFragment)
  {
    this.fragment = paramManageReportFragment;
  }

  protected void onPostExecute(ManageReportFragment paramManageReportFragment, ChannelReportListDTO paramChannelReportListDTO)
  {
    super.onPostExecute(paramManageReportFragment, paramChannelReportListDTO);
    // Items go into the adapter before updateEmptyView, so the empty state is refreshed after the
    // list changes.
    this.fragment.reportAdapter.setItems(paramChannelReportListDTO, ReportOrigin.CHANNEL);
    this.fragment.updateEmptyView();
  }

  public ChannelReportListDTO doInBackground()
    throws Exception
  {
    ManageReportFragment localManageReportFragment = this.fragment;
    // Channel id and reportFilter are read from the fragment when the task runs, not when it is
    // built.
    return localManageReportFragment.channelManager.getChannelReports(localManageReportFragment.channel.getId(), this.fragment.reportFilter);
  }
}
