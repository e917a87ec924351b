package com.drabenex.kingdoms.ui.factory.manage;

import com.drabenex.kingdoms.dto.QuestionReportListDTO;
import com.drabenex.kingdoms.dto.enums.ReportOrigin;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

class QuestionReportsLoadTask extends AuthDialogErrorManagedAsyncTask<ManageReportFragment, QuestionReportListDTO>
{
  final ManageReportFragment fragment;

  QuestionReportsLoadTask(ManageReportFragment paramManageReportFragment)
  {
    this.fragment = paramManageReportFragment;
  }

  protected void onPostExecute(ManageReportFragment paramManageReportFragment, QuestionReportListDTO paramQuestionReportListDTO)
  {
    // The parent's post-execute handling runs first, then the adapter gets the list tagged as
    // question reports.
    super.onPostExecute(paramManageReportFragment, paramQuestionReportListDTO);
    this.fragment.reportAdapter.setItems(paramQuestionReportListDTO, ReportOrigin.QUESTION);
  }

  public QuestionReportListDTO doInBackground()
    throws Exception
  {
    ManageReportFragment localManageReportFragment = this.fragment;
    // Question id and reportFilter are read from the fragment when the task runs, not when it is
    // built.
    return localManageReportFragment.questionManager.getQuestionReports(localManageReportFragment.question.getId(), this.fragment.reportFilter);
  }
}
