/*
 * Loads the reports of the fragment's question in the background, filtered by the fragment's
 * report filter. When the load finishes, it only fills the report adapter as QUESTION-origin
 * items; unlike the channel task, it does not refresh the empty view.
 */
package com.drabenex.kingdoms.ui.factory.manage;

import com.drabenex.kingdoms.dto.QuestionReportListDTO;
import com.drabenex.kingdoms.dto.enums.ReportOrigin;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

class QuestionReportsLoadTask extends AuthDialogErrorManagedAsyncTask<ManageReportFragment, QuestionReportListDTO>
{
  final ManageReportFragment fragment;

  QuestionReportsLoadTask(ManageReportFragment fragment)
  {
    this.fragment = fragment;
  }

  protected void onPostExecute(ManageReportFragment host, QuestionReportListDTO reports)
  {
    super.onPostExecute(host, reports);
    this.fragment.reportAdapter.setItems(reports, ReportOrigin.QUESTION);
  }

  public QuestionReportListDTO doInBackground()
    throws Exception
  {
    // The question is read when the task runs, so it must already be set then; a null question
    // throws here.
    return this.fragment.questionManager.getQuestionReports(this.fragment.question.getId(), this.fragment.reportFilter);
  }
}
