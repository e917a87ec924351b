/*
 * Section header row for search lists: setSection shows the header container with a title and a
 * background color.
 */
package com.drabenex.kingdoms.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SearchSectionListItemView extends RelativeLayout {

	protected View sectionContainer;

	protected TextView sectionText;

	public SearchSectionListItemView(Context context) {
		super(context);
	}

	public SearchSectionListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SearchSectionListItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setSection(String sectionTitle, int colorResId) {
		sectionText.setText(sectionTitle);
		sectionContainer.setVisibility(VISIBLE);
		// colorResId must be a color resource id, not a color value, because it is looked up in
		// the app's resources.
		sectionContainer.setBackgroundColor(getContext().getResources().getColor(colorResId));
	}
}
