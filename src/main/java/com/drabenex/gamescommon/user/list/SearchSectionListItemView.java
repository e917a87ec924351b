/*
 * Section header row that inflates its layout into itself in every constructor and keeps the title
 * text and the coloured container for configure to use.
 */
package com.drabenex.gamescommon.user.list;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.R;

public class SearchSectionListItemView extends RelativeLayout {

	protected TextView titleView;
	protected View container;

	public SearchSectionListItemView(Context context) {
		super(context);
		initViews();
	}

	private void initViews() {
		inflate(getContext(), R.layout.new_game_friends_section_layout, this);

		titleView = (TextView) findViewById(R.id.section_text_view);
		container = findViewById(R.id.section_container);
	}

	/**
	 * colorId must be a color resource id, resolved through the context's resources; the container
	 * is made visible on every call, whatever its state in the layout.
	 */
	public void configure(String sectionName, int colorId) {
		titleView.setText(sectionName);
		container.setVisibility(View.VISIBLE);
		container.setBackgroundColor(getContext().getResources().getColor(colorId));
	}

	public SearchSectionListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public SearchSectionListItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	@TargetApi(21)
	public SearchSectionListItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initViews();
	}
}
