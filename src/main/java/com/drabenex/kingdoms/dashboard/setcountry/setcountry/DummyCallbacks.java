/*
 * No-op Callbacks returned by getDummyCallbacks: loadedCountry ignores the country, and the stored
 * fragment is never read.
 */
package com.drabenex.kingdoms.dashboard.setcountry.setcountry;

import com.drabenex.tools.nationality.Nationality;

class DummyCallbacks implements DashboardSelectCountryFragment.Callbacks {
    final DashboardSelectCountryFragment fragment;

    DummyCallbacks(DashboardSelectCountryFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void loadedCountry(Nationality country) {

    }
}
