/*
 * Hosts an endlessly looping pager of highlighted products that moves one page every two seconds
 * while the view is attached to a window. A single runnable is posted on the view's own message
 * queue. Attaching starts it, detaching and touch-down remove it, and touch-up posts it again.
 * Adapters and pager are not created here: a subclass must call initAdapters before setProducts or
 * the listener setter is used, and must set vp_pager before setupViewPager.
 */
package com.drabenex.kingdoms.ui.shop.highlights;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.drabenex.kingdoms.domain.model.Product;
import com.drabenex.kingdoms.ui.shop.BuyProductButtonListener;
import com.drabenex.kingdoms.views.infiniteviewpager.InfinitePagerAdapter;
import com.drabenex.kingdoms.views.infiniteviewpager.InfiniteViewPager;

import java.util.List;

public class HighlightedProductsView extends RelativeLayout
        implements InfiniteViewPager.InfiniteViewPagerTouchListener {

    /**
     * Delay in milliseconds between automatic page changes.
     */
    public static final int DELAY_MILLIS = 2000;
    protected InfiniteViewPager vp_pager;
    private HighlightedProductsPagerAdapter pagerAdapter;
    private InfinitePagerAdapter infinitePagerAdapter;
    /**
     * The same instance is always posted and removed, which is what lets removeCallbacks cancel a
     * pending advance.
     */
    private Runnable autoAdvanceRunnable = new AutoAdvanceRunnable();

    public HighlightedProductsView(Context context) {
        super(context);
    }

    public HighlightedProductsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HighlightedProductsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void startAutoAdvance() {
        postDelayed(autoAdvanceRunnable, DELAY_MILLIS);
    }

    private void stopAutoAdvance() {
        removeCallbacks(autoAdvanceRunnable);
    }

    private void setFirstItemInView(@NonNull List<Product> products) {
        // Moves to item 0 only when there are products; with an empty list the pager is left where
        // it is.
        boolean isEmpty = org.springframework.util.CollectionUtils.isEmpty(products);
        if (!isEmpty) {
            vp_pager.setCurrentItem(0);
        }
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void onActionDown() {
        stopAutoAdvance();
    }

    @Override
    public void onActionUp() {
        startAutoAdvance();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoAdvance();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoAdvance();
    }

    public void setOnProductButtonPressedListener(BuyProductButtonListener buyButtonListener) {
        pagerAdapter.setBuyProductButtonListener(buyButtonListener);
    }

    /**
     * The inner adapter is updated first, then the looping wrapper that presents it is notified,
     * and then the pager goes back to the first item.
     */
    public void setProducts(@NonNull List<Product> products) {
        pagerAdapter.setProducts(products);
        infinitePagerAdapter.notifyDataSetChanged();
        setFirstItemInView(products);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    protected void initAdapters() {
        pagerAdapter = new HighlightedProductsPagerAdapter(getContext());
        // Wraps the product adapter for the looping pager. Both references are kept because
        // setProducts notifies each one.
        infinitePagerAdapter = new InfinitePagerAdapter(pagerAdapter);
    }

    protected void setupViewPager() {
        vp_pager.setAdapter(infinitePagerAdapter);
        vp_pager.setListener(this);
    }

    // Shows the next page and reschedules itself while there is more than one product.
    private class AutoAdvanceRunnable implements Runnable {

        protected boolean hasMultipleItems() {
            return infinitePagerAdapter.getRealCount() > 1;
        }

        @Override
        public void run() {
            // The finally block keeps the loop going even if showNext throws. Rescheduling stops
            // once there are fewer than two real items: with 1 product the view advances once,
            // then not again until touch-up or reattach.
            try {
                vp_pager.showNext();
            } finally {
                if (hasMultipleItems()) {
                    startAutoAdvance();
                }
            }
        }
    }
}
