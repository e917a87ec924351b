/*
 * Stores the user's chosen companion and skin through the model's social datasource, then tells
 * the callback that the selection finished. The work yields no value, so the task is typed on Void
 * and the callback gets no argument.
 */
package com.drabenex.kingdoms.ui.usercompanions;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

class SelectCompanionTask extends AuthDialogErrorManagedAsyncTask<FragmentActivity, Void>{

    final CompanionsModel model;
    final int companionId;
    final int skinId;
    final CompanionsModel.CompanionSelectCallback callback;

    SelectCompanionTask(CompanionsModel model, int companionId, int skinId, CompanionsModel.CompanionSelectCallback callback) {
        this.model = model;
        this.companionId = companionId;
        this.skinId = skinId;
        this.callback = callback;
    }

    @Override
    protected void onPostExecute(FragmentActivity fragmentActivity, Void result) {
        super.onPostExecute(fragmentActivity, result);
        callback.onCompanionSelected();
    }

    @Override
    public Void doInBackground() {
        this.model.socialDatasource.setSelectedCompanion(companionId, skinId);
        // The Void result is always null; onPostExecute only uses its arrival as the signal that
        // the selection is done.
        return null;
    }
}
