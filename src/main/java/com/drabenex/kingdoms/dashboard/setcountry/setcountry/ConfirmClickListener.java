/*
 * Click handler for the confirm button that passes every click to the fragment's
 * setCountryConfirmButtonClicked, which checks the choice and starts the update.
 */
package com.drabenex.kingdoms.dashboard.setcountry.setcountry;

import android.view.View;

class ConfirmClickListener
implements View.OnClickListener {

    final DashboardSelectCountryFragment_ fragment;

    ConfirmClickListener(DashboardSelectCountryFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.setCountryConfirmButtonClicked();
    }

}
