/*
 * Variant of the coin popup that adds a starter-pack button next to the coin grid, with its own
 * layout, presenter and analytics attributes. When the presenter delivers a product list, the
 * first STARTER_PACK product is remembered and its localized price becomes the button label. Until
 * one is found, the button shows the generic buy text and clicks do nothing.
 * GetMoreCoinsStarterPackPresenter installs the button's click listener during afterViews.
 */
package com.drabenex.kingdoms.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.domain.model.Product;
import com.drabenex.kingdoms.dto.enums.ProductCategory;
import com.drabenex.kingdoms.dto.enums.ProductType;
import com.drabenex.kingdoms.tracking.attribute.StarterPackAttributes;
import com.drabenex.kingdoms.ui.shop.BuyProductButtonListener;
import com.drabenex.kingdoms.utils.BooleanClosure;
import com.drabenex.useranalytics.UserInfoAttributes;

import com.annimon.stream.function.Predicate;
import com.annimon.stream.Stream;

import java.util.List;

public class GetMoreCoinsDialogStarter extends GetMoreCoinsDialog<GetMoreCoinsDialogStarter> {

    protected Button starterPackButton;

    protected TextView starterPackDescription;

    protected Product starterPackProduct;

    @Override
    public void afterViews() {
        super.afterViews();
        // Runs after the presenter's afterViews; 5500 is passed as the format argument of
        // starterpack_text.
        starterPackDescription.setText(getString(R.string.starterpack_text, 5500));
    }

    @Override
    protected void createPresenter() {
        // Uses the starter-pack presenter so afterViews also wires the button. No cast is needed
        // because this class is that presenter's T.
        presenter = new GetMoreCoinsStarterPackPresenter<>(shopInteractorFactory);
        presenter.setView(this);
    }

    @Override
    protected UserInfoAttributes getAnalyticsAttributes() {
        return new StarterPackAttributes(true).getAttributes();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        starterPackButton = (Button) view.findViewById(R.id.starter_pack_button);
        starterPackDescription = (TextView) view.findViewById(R.id.starter_pack_description);
    }

    @Override
    public void setProductsInGrid(ProductCategory category, List<Product> products) {
        // Each delivery first reaches the grid, then the whole list is scanned for a starter pack
        // regardless of category. Example: for a list [coin pack, starter pack S], the grid
        // section is added only if the category is COIN_PLURAL, S is stored either way, and the
        // button then shows S's price.
        super.setProductsInGrid(category, products);
        loadStarterPack(products);
        updateButtonText();
    }

    /**
     * starterPackProduct is only overwritten on a match, so a later list without a starter pack
     * keeps the earlier one.
     */
    private void loadStarterPack(List<Product> products) {
        Stream.of(products)
                .filter(starterPackFilter())
                .findFirst()
                .ifPresent(product -> starterPackProduct = product);
    }

    private String getButtonText() {
        if (hasStarterPack()) {
            return starterPackProduct.getLocalizedPrice();
        }
        return getContext().getString(R.string.buy);
    }

    private boolean hasStarterPack() {
        return starterPackProduct != null;
    }

    public void setStarterPackListener(BuyProductButtonListener starterPackListener ) {
        starterPackButton.setOnClickListener(view -> buyStarterPack(starterPackListener));
    }

    private void buyStarterPack(BuyProductButtonListener starterPackListener) {
        // Clicks are passed on only once a starter pack has been loaded.
        BooleanClosure.execute(hasStarterPack(), () -> starterPackListener.onBuyButtonPressed(starterPackProduct));
    }

    @NonNull
    private Predicate<Product> starterPackFilter() {
        return product -> product.getProductType().equals(ProductType.STARTER_PACK);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.without_coins_starter_fragment;
    }

    private void updateButtonText() {
        starterPackButton.setText(getButtonText());
    }

    public static GetMoreCoinsDialogStarter newFragment() {
        return GetMoreCoinsDialogStarter_.builder().build();
    }
}
