/*
 * Concrete picker view that inflates the channel picker layout into itself and binds its child
 * views to fields used by the parent classes. Each constructor registers the instance as listener
 * on its own notifier. onFinishInflate inflates the layout once and fires that notifier, which
 * calls onViewChanged. onViewChanged looks up the views, attaches the search listeners, and only
 * then calls setupList and bindPresenterListener, so both run with the fields already set.
 */
package com.drabenex.kingdoms.views.horizontalpickerwidget.channel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.views.ChannelAvatarView;
import com.drabenex.tools.widget.CustomFontEditText;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HorizontalPickerWidgetViewChannel_ extends HorizontalPickerWidgetViewChannel implements HasViews, OnViewChangedListener {

	private boolean hasInflated = false;
	private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

	public HorizontalPickerWidgetViewChannel_(Context context) {
		super(context);
		initInjectionHelper();
	}

	public HorizontalPickerWidgetViewChannel_(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		initInjectionHelper();
	}

	public static HorizontalPickerWidgetViewChannel build(Context context) {
		HorizontalPickerWidgetViewChannel_ instance = new HorizontalPickerWidgetViewChannel_(
				context);
		// No layout inflater calls onFinishInflate for a view made in code, so without this call
		// the children would never be inflated or bound.
		instance.onFinishInflate();
		return instance;
	}

	// Registers this view for view-change notifications, then restores the previous notifier
	private void initInjectionHelper() {
		OnViewChangedNotifier contextInjectionHelper = OnViewChangedNotifier
				.replaceNotifier(injectionHelper);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(contextInjectionHelper);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return (T) findViewById(id);
	}

	@Override
	public void onFinishInflate() {
		// hasInflated keeps a second call from inflating the layout again and adding duplicate
		// children.
		if (!hasInflated) {
			hasInflated = true;
			// Attaches the layout's views as children of this view.
			inflate(getContext(),
					R.layout.widget_horizontal_picker_view_channel, this);
			injectionHelper.notifyViewChanged(this);
		}
		// The superclass runs on every call, after the binding.
		super.onFinishInflate();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		searchText = (CustomFontEditText) hasViews
				.internalFindViewById(R.id.search_bar);
		suggestions = (RecyclerView) hasViews
				.internalFindViewById(R.id.suggestions_list);
		fixedElementContainer = (ViewGroup) hasViews
				.internalFindViewById(R.id.fixed_element);
		avatarView = (ChannelAvatarView) hasViews
				.internalFindViewById(R.id.avatar_view);
		channelNameText = (TextView) hasViews
				.internalFindViewById(R.id.channel_name_text);
		multichannelDescription = (TextView) hasViews
				.internalFindViewById(R.id.multichannel_description);
		if (searchText != null) {
			searchText.setOnClickListener(new SearchClickListener(this));
		}
		// search_bar is looked up again; the text watcher is added only when it exists.
		View view_search_bar = hasViews.internalFindViewById(R.id.search_bar);
		if (view_search_bar != null) {
			((TextView) view_search_bar)
					.addTextChangedListener(new SearchTextWatcher(this));
		}
		setupList();
		bindPresenterListener();
	}

}
