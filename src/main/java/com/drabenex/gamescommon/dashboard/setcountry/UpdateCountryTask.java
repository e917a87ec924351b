/*
 * Sends the chosen country to loginDataSource.updateProfile in doInBackground. In onPostExecute,
 * it then passes the same country to the fragment's loadedCountry callback.
 */
package com.drabenex.gamescommon.dashboard.setcountry;

import com.drabenex.tools.nationality.Nationality;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

class UpdateCountryTask extends AuthDialogErrorManagedAsyncTask<DashboardSelectCountryFragment, Void> {

    final DashboardSelectCountryFragment fragment;
    final Nationality nationality;

    UpdateCountryTask(
            DashboardSelectCountryFragment fragment,
            String string,
            Nationality nationality) {
        // The string is the loading text that the fragment passes in.
        super(string);
        this.fragment = fragment;
        this.nationality = nationality;
    }

    @Override
    public void onPostExecute(DashboardSelectCountryFragment fragment, Void result) {
        super.onPostExecute(fragment, result);
        // Uses the fragment captured in the constructor, not the one passed to this method.
        this.fragment.callbacks.loadedCountry(this.nationality);
    }

    @Override
    public Object doInBackground() throws Exception {
        fragment.loginDataSource.updateProfile(nationality);
        return null;
    }
}
