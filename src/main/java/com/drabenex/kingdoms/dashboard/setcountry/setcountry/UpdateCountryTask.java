/*
 * Background task that sends the chosen nationality to the profile through the fragment's
 * loginDataSource, then reports it to that fragment's callbacks.
 */
package com.drabenex.kingdoms.dashboard.setcountry.setcountry;

import com.drabenex.tools.nationality.Nationality;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

class UpdateCountryTask extends AuthDialogErrorManagedAsyncTask<DashboardSelectCountryFragment, Void> {

    final DashboardSelectCountryFragment fragment;
    final Nationality nationality;

    UpdateCountryTask(DashboardSelectCountryFragment fragment, String loadingMessage, Nationality nationality) {
        super(loadingMessage);
        this.fragment = fragment;
        this.nationality = nationality;
    }

    @Override
    public Object doInBackground() throws Exception {
        fragment.loginDataSource.updateProfile(nationality);
        // The profile update has no result, so the task returns null.
        return null;
    }

    @Override
    public void onPostExecute(DashboardSelectCountryFragment fragment, Void result) {
        super.onPostExecute(fragment, result);
        // Uses the fragment stored at construction rather than the parameter, so the report goes
        // to the callbacks of the fragment that started the task.
        this.fragment.callbacks.loadedCountry(nationality);
    }

}
