/*
 * Concrete HighlightedProductsView that builds its pager from a layout and wires it up through the
 * AndroidAnnotations view-change notifier. Each constructor creates the adapters right away. The
 * first onFinishInflate then inflates the pager layout into this view, which triggers
 * onViewChanged to look up the pager and attach the adapter. The build methods call
 * onFinishInflate themselves for views made in code, and a flag stops a second call from inflating
 * twice.
 */
package com.drabenex.kingdoms.ui.shop.highlights;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.drabenex.kingdoms.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HighlightedProductsView_
    extends HighlightedProductsView
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private boolean onFinishInflateCalled_ = false;

    public HighlightedProductsView_(Context context) {
        super(context);
        init_();
    }

    public static HighlightedProductsView build(Context context) {
        HighlightedProductsView_ instance = new HighlightedProductsView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // The notifier is static and shared, so it is swapped for this view's own one while
        // registering and restored afterwards. This leaves other views' registrations untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs here so the adapters exist before onViewChanged calls setupViewPager.
        initAdapters();
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onFinishInflate() {
        if (!onFinishInflateCalled_) {
            onFinishInflateCalled_ = true;
            RelativeLayout.inflate(getContext(), R.layout.highlighted_products_view_pager, this);
            viewChangedNotifier_.notifyViewChanged(((HasViews) this));
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The pager id comes from the layout inflated in onFinishInflate, and setupViewPager needs
        // vp_pager set first.
        vp_pager = hasViews.internalFindViewById(R.id.view_pager);
        setupViewPager();
    }

    public static HighlightedProductsView build(Context context, AttributeSet attrs) {
        HighlightedProductsView_ instance = new HighlightedProductsView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public HighlightedProductsView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static HighlightedProductsView build(Context context, AttributeSet attrs, int defStyleAttr) {
        HighlightedProductsView_ instance = new HighlightedProductsView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public HighlightedProductsView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }
}
