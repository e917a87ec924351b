/*
 * Builds the shop item view, supplies its price formatter and connects its child views once the
 * layout is in place. Every constructor registers the instance with its own change notifier.
 * onFinishInflate then inflates shop_item_view exactly once and fires that notifier, which calls
 * onViewChanged to fill the parent's view fields.
 */
package com.drabenex.kingdoms.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenex.gamescommon.shop.PriceFormatterFactory;
import com.drabenex.kingdoms.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopItemView_ extends ShopItemView
		implements HasViews, OnViewChangedListener
{
	/**
	 * The cast is unchecked, so asking for an id with the wrong view type fails only at the
	 * caller's cast.
	 */
	@Override
	public <T extends android.view.View> T internalFindViewById(int id) {
		return (T) findViewById(id);
	}


	/**
	 * Guards against inflating the layout twice when onFinishInflate is called both by the
	 * framework and by build.
	 */
	private boolean initialized = false;
	private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

	public ShopItemView_(Context context)
	{
		super(context);
		initComponents();
	}

	public ShopItemView_(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initComponents();
	}

	public ShopItemView_(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initComponents();
	}

	/**
	 * A view created in code is never inflated by the framework, so onFinishInflate is called here
	 * to load the layout and bind the child views.
	 */
	public static ShopItemView build(Context context)
	{
		ShopItemView_ instance = new ShopItemView_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate()
	{
		if (!initialized) {
			initialized = true;
			inflate(getContext(), R.layout.shop_item_view, this);
			viewChangedNotifier.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void initComponents()
	{
		// The notifier is held in static state, so the current one is swapped for this view's own,
		// the listener is registered on it, and the previous one is restored; skipping the restore
		// would leave later registrations attached to this view.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		priceFormatter = PriceFormatterFactory.getInstance(getContext());
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
    public void onViewChanged(HasViews root)
	{
		this.discountTextContainer = ((ViewGroup) root.internalFindViewById(R.id.discount_text_container));
		this.discountPercentage = ((TextView) root.internalFindViewById(R.id.discount_percentage));
		this.buyButton = ((Button) root.internalFindViewById(R.id.buy_button));
		this.itemImage = ((ImageView) root.internalFindViewById(R.id.image));
		this.descriptionText = ((TextView) root.internalFindViewById(R.id.description));
		this.discountImage = ((ImageView) root.internalFindViewById(R.id.discount_image));
	}

}
