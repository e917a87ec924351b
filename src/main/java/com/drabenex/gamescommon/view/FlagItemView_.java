/*
 * A FlagItemView subclass following the AndroidAnnotations view pattern. Each constructor creates
 * a private notifier, and onFinishInflate notifies it once with this view. The static build
 * methods construct an instance and call onFinishInflate themselves, because a view created in
 * code is never inflated and would not otherwise get that call.
 */
package com.drabenex.gamescommon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FlagItemView_ extends FlagItemView implements HasViews
{

	/**
	 * Stops a second notification when onFinishInflate runs both from build and from the
	 * framework.
	 */
	private boolean alreadyInflated = false;
	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

	public FlagItemView_( Context context )
	{
		super( context );
		registerNotifier();
	}

	public FlagItemView_( Context context, AttributeSet attrs )
	{
		super( context, attrs );
		registerNotifier();
	}

	public FlagItemView_( Context context, AttributeSet attrs, int defStyleAttr )
	{
		super( context, attrs, defStyleAttr );
		registerNotifier();
	}

	public FlagItemView_( Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes )
	{
		super( context, attrs, defStyleAttr, defStyleRes );
		registerNotifier();
	}

	// Installs this view's notifier and immediately restores the previous one
	private void registerNotifier()
	{
		// Nothing registers with viewNotifier between the two swaps.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier( viewNotifier );
		OnViewChangedNotifier.replaceNotifier( previousNotifier );
	}

	public static FlagItemView build( Context context )
	{
		FlagItemView_ instance = new FlagItemView_( context );
		instance.onFinishInflate();
		return instance;
	}

	public static FlagItemView build( Context context, AttributeSet attrs )
	{
		FlagItemView_ instance = new FlagItemView_( context, attrs );
		instance.onFinishInflate();
		return instance;
	}

	public static FlagItemView build( Context context, AttributeSet attrs, int defStyleAttr )
	{
		FlagItemView_ instance = new FlagItemView_( context, attrs, defStyleAttr );
		instance.onFinishInflate();
		return instance;
	}

	public static FlagItemView build( Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes )
	{
		FlagItemView_ instance = new FlagItemView_( context, attrs, defStyleAttr, defStyleRes );
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate()
	{
		if ( !alreadyInflated )
		{
			alreadyInflated = true;
			// The flag is set first, so a re-entrant call cannot notify twice.
			viewNotifier.notifyViewChanged( this );
		}
		// super runs on every call, including repeats.
		super.onFinishInflate();
	}

	@Override
	public <T extends View> T internalFindViewById( int id )
	{
		// Lets HasViews users look up views through the plain findViewById.
		return findViewById( id );
	}
}
