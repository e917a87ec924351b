/*
 * Forwards a tap on any view it is set on to RateQuestionFragment.onCountryClicked, without
 * reading the view.
 */
package com.drabenex.kingdoms.ui.factory.rate;

import android.view.View;

class CountryClickListener implements View.OnClickListener {
    final RateQuestionFragment fragment;

    CountryClickListener(RateQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onCountryClicked();
    }
}
