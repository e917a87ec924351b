/*
 * Subclass of ShopProductsGrid wired to AndroidAnnotations view-change notification. Each
 * constructor creates its own OnViewChangedNotifier, and onFinishInflate fires it once before the
 * normal finish-inflate work. Views built in code never pass through XML inflation, so the build
 * factories call onFinishInflate themselves.
 */
package com.drabenex.kingdoms.ui.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class ShopProductsGrid_
    extends ShopProductsGrid
    implements org.androidannotations.api.view.HasViews
{

    /**
     * Set on the first onFinishInflate, so repeated calls notify listeners only once.
     */
    private boolean hasInjected = false;
    private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector;

    public ShopProductsGrid_(Context context) {
        super(context);

        viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();
        injectViews();
    }

    public ShopProductsGrid_(Context context, AttributeSet attrs) {
        super(context, attrs);

        viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();
        injectViews();
    }

    public ShopProductsGrid_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();
        injectViews();
    }

    private void injectViews() {
        // replaceNotifier returns the notifier it displaced, so the outer call reinstates that one
        // right after viewInjector is installed.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewInjector));
    }

    @SuppressWarnings({
            "unchecked",
            "cast"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected view type must match the view found, or a
        // ClassCastException surfaces where the result is used.
        return (T) findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!hasInjected) {
            hasInjected = true;
            viewInjector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public static ShopProductsGrid build(Context context) {
        ShopProductsGrid_ instance = new ShopProductsGrid_(context);
        // Triggers the one-time notification that XML inflation would otherwise trigger.
        instance.onFinishInflate();
        return instance;
    }

    public static ShopProductsGrid build(Context context, AttributeSet attrs) {
        ShopProductsGrid_ instance = new ShopProductsGrid_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static ShopProductsGrid build(Context context, AttributeSet attrs, int defStyleAttr) {
        ShopProductsGrid_ instance = new ShopProductsGrid_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

}
