package com.drabenex.kingdoms.views.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.drabenex.kingdoms.domain.model.Product;
import com.drabenex.kingdoms.ui.dialog.GetMoreLivesDialog;
import com.drabenex.kingdoms.ui.shop.ShopProductView;

import java.util.List;

/**
 * The lives products of the out-of-lives dialog, one under the other, each with its buy button.
 */
public class BuyLivesListView extends LinearLayout {

    public BuyLivesListView(Context context) {
        super(context);
    }

    public BuyLivesListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows these products in place of the ones shown before; a buy press reports its product.
     */
    public void setProductList(List<Product> products, GetMoreLivesDialog.ProductClickedListener listener) {
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (Product product : products) {
            addView(new ShopProductView(inflater, product, listener::productClicked).setupView());
        }
    }
}
