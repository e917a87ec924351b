/*
 * Click handler that opens the country picker, passing every click to the fragment's
 * showCountryPicker whatever view was clicked.
 */
package com.drabenex.kingdoms.dashboard.setcountry.setcountry;

import android.view.View;

class ChooserClickListener
implements View.OnClickListener {

    final DashboardSelectCountryFragment_ fragment;

    ChooserClickListener(DashboardSelectCountryFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showCountryPicker();
    }

}
