/*
 * Variant of the out-of-lives dialog that adds a starter pack button. Each delivered product
 * category, after the base handling, is scanned for a STARTER_PACK product. The first one found is
 * kept in starterPack, and its localized price becomes the button text. While none has been found,
 * the text falls back to the buy string. Tapping the button buys the kept product and does nothing
 * if none was found.
 */
package com.drabenex.kingdoms.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.domain.model.Product;
import com.drabenex.kingdoms.dto.enums.ProductCategory;
import com.drabenex.kingdoms.dto.enums.ProductType;
import com.drabenex.kingdoms.tracking.attribute.StarterPackAttributes;
import com.drabenex.useranalytics.UserInfoAttributes;

import com.annimon.stream.function.Predicate;
import com.annimon.stream.Stream;

import java.util.List;

public class GetMoreLivesDialogStarter extends GetMoreLivesDialog{

    protected Button starterPackButton;

    protected TextView starterPackDescription;

    protected Product starterPack;

    private String getButtonText() {
        if (hasStarterPack()) {
            return starterPack.getLocalizedPrice();
        } else {
            return getContext().getString(R.string.buy);
        }
    }

    @NonNull
    private Predicate<Product> starterPackFilter() {
        return product -> product.getProductType().equals(ProductType.STARTER_PACK);
    }

    private boolean hasStarterPack() {
        return this.starterPack != null;
    }

    public static GetMoreLivesDialogStarter newFragment() {
        return new GetMoreLivesDialogStarter_();
    }

    @Override
    protected void showLifeProducts(FragmentActivity activity, ProductCategory productCategory, List<Product> products) {
        super.showLifeProducts(activity, productCategory, products);
        // Keeps the first starter pack found among the products
        Stream.of(products).filter(starterPackFilter()).findFirst().ifPresent(product -> this.starterPack = product);
        // Runs for every category callback. A later category without a starter pack keeps the
        // earlier product, so the price text stays.
        starterPackButton.setText(getButtonText());
    }

    public void afterViewsStarter() {
        // Called after afterViews, once starterPackDescription has been found in onViewCreated.
        starterPackDescription.setText(getString(R.string.starterpack_text, 5500));
    }

    @Override
    protected UserInfoAttributes getOutOfLivesAttributes() {
        return new StarterPackAttributes(true).getAttributes();
    }

    protected void buyStarterPack() {
        if (hasStarterPack()) {
            buyProduct(starterPack);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super runs first, so the base views are found before the starter-specific ones.
        super.onViewCreated(view, savedInstanceState);
        starterPackButton = (Button) view.findViewById(R.id.starter_pack_button);
        starterPackDescription = (TextView) view.findViewById(R.id.starter_pack_description);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dashboard_get_more_lives_starter_fragment;
    }

}
