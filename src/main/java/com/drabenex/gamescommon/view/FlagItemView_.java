package com.drabenex.gamescommon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that fires its view notifier once on the first inflation finish. The build methods
 * construct the view and finish inflation in one step.
 */
public final class FlagItemView_ extends FlagItemView implements HasViews
{

	private boolean alreadyInflated = false;
	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

	public FlagItemView_( Context context )
	{
		super( context );
		registerNotifier();
	}

	public FlagItemView_( Context context, AttributeSet attributeset )
	{
		super( context, attributeset );
		registerNotifier();
	}

	public FlagItemView_( Context context, AttributeSet attributeset, int i )
	{
		super( context, attributeset, i );
		registerNotifier();
	}

	public FlagItemView_( Context context, AttributeSet attributeset, int i, int j )
	{
		super( context, attributeset, i, j );
		registerNotifier();
	}

	// Installs this view's notifier and immediately restores the previous one
	private void registerNotifier()
	{
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier( viewNotifier );
		OnViewChangedNotifier.replaceNotifier( previousNotifier );
	}

	public static FlagItemView build( Context context )
	{
		FlagItemView_ flagitemview_1 = new FlagItemView_( context );
		// This marks the view as inflated, so a later onFinishInflate skips the notifier.
		flagitemview_1.onFinishInflate();
		return flagitemview_1;
	}

	public static FlagItemView build( Context context, AttributeSet attributeset )
	{
		FlagItemView_ flagitemview_1 = new FlagItemView_( context, attributeset );
		flagitemview_1.onFinishInflate();
		return flagitemview_1;
	}

	public static FlagItemView build( Context context, AttributeSet attributeset, int i )
	{
		FlagItemView_ flagitemview_1 = new FlagItemView_( context, attributeset, i );
		flagitemview_1.onFinishInflate();
		return flagitemview_1;
	}

	public static FlagItemView build( Context context, AttributeSet attributeset, int i, int j )
	{
		FlagItemView_ flagitemview_1 = new FlagItemView_( context, attributeset, i, j );
		flagitemview_1.onFinishInflate();
		return flagitemview_1;
	}

	@Override
	public void onFinishInflate()
	{
		// The notifier fires at most once per instance, while super runs on every call.
		if ( !alreadyInflated )
		{
			alreadyInflated = true;
			viewNotifier.notifyViewChanged( this );
		}
		super.onFinishInflate();
	}

	@Override
	public <T extends View> T internalFindViewById( int i )
	{
		return findViewById( i );
	}
}
