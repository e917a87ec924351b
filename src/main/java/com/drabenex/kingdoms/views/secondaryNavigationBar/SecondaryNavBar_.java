/*
 * Fills the nav bar with its layout and connects it to the base bar's fields and click methods.
 * Construction stores the game services and registers this view with its own change notifier. The
 * first onFinishInflate adds the layout as children and fires that notifier, which runs
 * onViewChanged to bind views by id and attach click listeners. Until then the view fields stay
 * null, so the base bar's setters must wait until inflation is done.
 */
package com.drabenex.kingdoms.views.secondaryNavigationBar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.services.GameServices;
import com.drabenex.tools.widgetv2.CustomImageButton;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SecondaryNavBar_ extends SecondaryNavBar implements HasViews, OnViewChangedListener {
	@Override
	public <T extends android.view.View> T internalFindViewById(int id) {
		return (T) findViewById(id);
	}


	private boolean inflated = false;

	private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

	public SecondaryNavBar_(Context context, AttributeSet attrs) {
		super(context, attrs);
		initInjection();
	}

	public SecondaryNavBar_(Context context) {
		super(context);
		initInjection();
	}

	private void initInjection() {
		// Swapping in this view's notifier makes the registration below go to it; restoring the
		// previous notifier afterwards keeps other registrations unchanged.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
    	// The game services are fetched during construction, before inflation, so they are ready
    	// when startLivesCounter runs.
    	gameServices = GameServices.getInstance(getContext());
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onFinishInflate() {
		// The inflated flag limits this to one run, so the layout is never added twice.
		if (!inflated) {
			inflated = true;
			// Passing this as the root attaches the layout's views directly to the bar, so the
			// lookups in onViewChanged find them.
			inflate(getContext(), R.layout.secondary_nav_bar_layout, this);
			// Binding happens here, synchronously, right after the views exist.
			onViewChangedNotifier.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Any id missing from the layout leaves its field null.
		livesCount = (TextView) hasViews.internalFindViewById(R.id.lives_count);
		livesRemainingTime = (TextView) hasViews.internalFindViewById(R.id.lives_remaining_time);
		coinsTextView = (TextView) hasViews.internalFindViewById(R.id.coins_textview);

		livesImage = (ImageView) hasViews.internalFindViewById(R.id.lives_image);
		coinsLayout = hasViews.internalFindViewById(R.id.coins_layout);
		shopButton = (CustomImageButton) hasViews.internalFindViewById(R.id.shop_button);
		livesLayout = hasViews.internalFindViewById(R.id.lives_layout);
		mainLayout = hasViews.internalFindViewById(R.id.main_layout);
		// Each click handler is attached only if its view exists in the inflated layout.
		View view_lives_layout = livesLayout;
		if (view_lives_layout != null) {
			// Taps forward to the base bar, which calls the navigator, so setOnOptionSelected must
			// be called before the first tap.
			view_lives_layout.setOnClickListener(new View.OnClickListener() {

				public void onClick(View view) {
					onLivesClicked();
				}
			});
		}
		View view_shop_button = shopButton;
		if (view_shop_button != null) {
			// The shop button and the coins area both end in the navigator's coins callback.
			view_shop_button.setOnClickListener(new View.OnClickListener() {

				public void onClick(View view) {
					onShopClick();
				}
			});
		}
		View view_coins_layout = coinsLayout;
		if (view_coins_layout != null) {
			view_coins_layout.setOnClickListener(new View.OnClickListener() {

				public void onClick(View view) {
					onCoinsClicked();
				}
			});
		}
	}
}
