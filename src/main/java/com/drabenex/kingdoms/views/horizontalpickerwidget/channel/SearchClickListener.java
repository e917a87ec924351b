/*
 * Forwards clicks on the search bar to the picker view's notifySearchPressed for the view given at
 * construction.
 */
package com.drabenex.kingdoms.views.horizontalpickerwidget.channel;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
	final HorizontalPickerWidgetViewChannel_ target;

	SearchClickListener(HorizontalPickerWidgetViewChannel_ view) {
		target = view;
	}

	@Override
	public void onClick(View view) {
		target.notifySearchPressed();
	}
}
