/*
 * Extends ProfilePerformanceView so that initViews runs once the view is complete. Each
 * constructor registers this view with its own notifier. onFinishInflate fires that notifier only
 * the first time, which calls onViewChanged and initViews. The build factories create the view in
 * code, where no inflation happens, so they call onFinishInflate themselves.
 */
package com.drabenex.gamescommon.profile.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfilePerformanceView_ extends ProfilePerformanceView implements HasViews, OnViewChangedListener {

	private boolean inflated = false;
	private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

	public ProfilePerformanceView_(Context context, AttributeSet attrs, int theme) {
		super(context, attrs, theme);
		initListeners();
	}

	public static ProfilePerformanceView build(Context context, AttributeSet attrs, int theme) {
		ProfilePerformanceView_ instance = new ProfilePerformanceView_(context, attrs, theme);
		instance.onFinishInflate();
		return instance;
	}

	public ProfilePerformanceView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		initListeners();
	}

	public static ProfilePerformanceView build(Context context, AttributeSet attrs) {
		ProfilePerformanceView_ instance = new ProfilePerformanceView_(context, attrs);
		instance.onFinishInflate();
		return instance;
	}

	public ProfilePerformanceView_(Context context) {
		super(context);
		initListeners();
	}

	public static ProfilePerformanceView build(Context context) {
		ProfilePerformanceView_ instance = new ProfilePerformanceView_(context);
		instance.onFinishInflate();
		return instance;
	}

	private void initListeners() {
		// Swaps in this view's notifier so the static register call attaches to it. It then
		// restores the previous notifier, leaving that of any enclosing object as it was.
		OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(helper);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousHelper);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return (T) findViewById(id);
	}

	@Override
	public void onFinishInflate() {
		// The flag limits initViews to a single run even if onFinishInflate is called again.
		if (!inflated) {
			inflated = true;
			helper.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		initViews();
	}
}
