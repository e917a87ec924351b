/*
 * Keeps the quality info tab's selected spinner position in step with the spinner and reloads the
 * tab's data when the choice changes.
 */
package com.drabenex.kingdoms.ui.channel.profile.tabs;

import android.view.View;
import android.widget.AdapterView;

class QualityInfoSpinnerListener implements AdapterView.OnItemSelectedListener {
    final ChannelProfileQualityInfoTab tab;

    QualityInfoSpinnerListener(ChannelProfileQualityInfoTab tab) {
        this.tab = tab;
    }

    @Override
    public void onItemSelected(
            AdapterView<?> adapterView, final View view, final int position, final long itemId) {
        // Choosing the position already stored is skipped, so selecting the same entry again
        // causes no reload.
        if (position != tab.mSelectedPosition) {
            tab.mSelectedPosition = position;
            tab.refreshData();
        }
    }

    @Override
    public void onNothingSelected(final AdapterView<?> adapterView) {
        // Do Nothing
    }

}
