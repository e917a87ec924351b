/*
 * Turns a list of products into the pages of a ViewPager. Each page is inflated from one layout
 * and filled with the product's image, name, description and price. Its price button forwards taps
 * to a buy listener that can be replaced. The page view itself is the page key, which is why
 * instantiateItem returns the view, isViewFromObject compares by identity and destroyItem removes
 * that same view. Until a listener is set, taps go to a do-nothing listener, so no null check is
 * needed.
 */
package com.drabenex.kingdoms.ui.shop.highlights;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.domain.model.Product;
import com.drabenex.kingdoms.ui.shop.BuyProductButtonListener;

import java.util.ArrayList;
import java.util.List;

public class HighlightedProductsPagerAdapter extends PagerAdapter {

    private final LayoutInflater inflater;
    /**
     * Starts empty, so getCount is 0 before setProducts. The list given there is stored as is, not
     * copied.
     */
    private List<Product> products = new ArrayList<>();
    private BuyProductButtonListener buyButtonListener = new NoOpBuyProductButtonListener();

    public HighlightedProductsPagerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    private void bindImage(Product product, ViewGroup view) {
        ImageView imageView = (ImageView) view.findViewById(R.id.product_image);
        imageView.setImageResource(product.getDrawableResourceId());

    }

    private void bindName(Product product, Context context, ViewGroup view) {
        TextView nameView = (TextView) view.findViewById(R.id.product_name);
        nameView.setText(product.getName(context));

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Product product = products.get(position);
        Context context = container.getContext();
        // Passing false makes inflate return the page rather than the container, which matters
        // because the page is the returned key. The page is then added to the container by hand.
        ViewGroup item = (ViewGroup) inflater.inflate(R.layout.highlighted_products_view, container, false);
        container.addView(item);
        bindImage(product, item);
        bindName(product, context, item);
        bindDescription(product, context, item);
        bindPrice(product, item);
        return item;
    }

    public void setBuyProductButtonListener(BuyProductButtonListener buyButtonListener) {
        this.buyButtonListener = buyButtonListener;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    private void bindDescription(Product product, Context context, ViewGroup view) {
        TextView descriptionView = (TextView) view.findViewById(R.id.product_description);
        descriptionView.setText(product.getDescription(context));
    }

    private void bindPrice(final Product product, ViewGroup view) {
        Button priceView = (Button) view.findViewById(R.id.product_price);
        priceView.setText(String.valueOf(product.getLocalizedPrice()));
        // The listener field is read on each tap, not at bind time, so a listener set after pages
        // exist still gets presses from them.
        priceView.setOnClickListener((v) -> {
            buyButtonListener.onBuyButtonPressed(product);
        });
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    private class NoOpBuyProductButtonListener implements BuyProductButtonListener {
        @Override
        public void onBuyButtonPressed(Product product) {
        }
    }
}
