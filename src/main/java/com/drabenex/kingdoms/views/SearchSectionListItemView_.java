/*
 * Inflates the section header layout into this view and assigns the container and title fields
 * through an AndroidAnnotations notifier, which each constructor registers this view on.
 * onFinishInflate inflates once and fires the notifier so onViewChanged runs. create builds a view
 * in code and calls onFinishInflate itself.
 */
package com.drabenex.kingdoms.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.drabenex.kingdoms.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchSectionListItemView_ extends SearchSectionListItemView implements HasViews, OnViewChangedListener {
	@Override
	public <T extends android.view.View> T internalFindViewById(int id) {
		return (T) findViewById(id);
	}


	private boolean inflated = false;

	private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

	public SearchSectionListItemView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		initInjection();
	}

	public SearchSectionListItemView_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initInjection();
	}

	public SearchSectionListItemView_(Context context) {
		super(context);
		initInjection();
	}

	public static SearchSectionListItemView create(Context context) {
		SearchSectionListItemView_ instance = new SearchSectionListItemView_(context);
		// Without this call, a view made in code would have no children and null fields, and
		// setSection would fail.
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		// Later calls skip inflation, so the header children are added only once.
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.new_game_friends_section_layout, this);
			onViewChangedNotifier.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void initInjection() {
		// Registers on this view's own notifier, then restores whichever notifier was current
		// before.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		sectionContainer = hasViews.internalFindViewById(R.id.section_container);
		sectionText = (TextView) hasViews.internalFindViewById(R.id.section_text_view);
	}
}
