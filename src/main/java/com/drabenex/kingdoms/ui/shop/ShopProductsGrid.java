/*
 * Lays out shop products as a grid, one section per call: a header spanning the row, then products
 * placed as single-column cells in rows of three, then any one or two left over in a horizontal
 * container below them that splits its width evenly. Grouping by section type picks the renderer,
 * and sorting puts full-row items before leftovers. The video-reward flag and the leftover
 * container are fields shared with the renderers and are set just before rendering. Views capture
 * the button listener when they are created, so setOnProductButtonPressedListener must come before
 * adding sections.
 */
package com.drabenex.kingdoms.ui.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.gridlayout.widget.GridLayout;

import com.annimon.stream.Stream;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.domain.model.Product;
import com.drabenex.kingdoms.dto.enums.CurrencyType;
import com.drabenex.kingdoms.dto.enums.ProductCategory;
import com.drabenex.kingdoms.utils.BooleanClosure;
import com.drabenex.kingdoms.utils.Preconditions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopProductsGrid extends GridLayout {

    private LayoutInflater inflater;
    /**
     * One renderer per section type, filled in initialize; distributeProducts looks each group up
     * here.
     */
    private HashMap<ProductSectionType, ProductItemRenderer> renderers = new HashMap<>();
    /**
     * Header view per category; adding the same category again replaces the entry with the newer
     * header.
     */
    private HashMap<ProductCategory, View> sectionViews = new HashMap<>();
    /**
     * Replaced each time a section has leftovers, and RemainderItemRenderer adds into whichever
     * container is current.
     */
    private ViewGroup remainderContainer;

    private boolean videoRewardsEnabled;
    private BuyProductButtonListener productButtonListener;

    public ShopProductsGrid(Context context) {
        super(context);
        initialize();
    }

    public ShopProductsGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public ShopProductsGrid(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        this.inflater = LayoutInflater.from(getContext());
        renderers.put(ProductSectionType.NORMAL, new GridItemRenderer());
        renderers.put(ProductSectionType.REMAINDER, new RemainderItemRenderer());
    }

    private boolean isVideoRewardsEnabled() {
        return videoRewardsEnabled;
    }

    public void addNewSection(List<Product> products) {
        // CollectionUtils.isEmpty is true for null as well as for an empty list, so either one
        // fails this check. This overload adds no header and keeps the current video-reward flag.
        Preconditions.checkArgument(!org.springframework.util.CollectionUtils.isEmpty(products));

        addProductsWithRemainder(products);
    }

    public void clearProducts() {
        removeAllViews();
    }

    public View getSectionView(ProductCategory category) {
        // An unknown category yields a fresh detached View rather than null.
        return sectionViews.containsKey(category) ? sectionViews.get(category) : new View(getContext());
    }

    public void setOnProductButtonPressedListener(BuyProductButtonListener productButtonListener) {
        this.productButtonListener = productButtonListener;
    }

    private void addSectionHeader(ProductCategory category) {
        View sectionView = inflater.inflate(R.layout.shop_items_section, null);
        sectionViews.put(category, sectionView);

        String sectionTitle = getResources().getString(category.getStringResourceId());
        TextView sectionText = sectionView.findViewById(R.id.section_name);
        sectionText.setText(sectionTitle);
        sectionView.setLayoutParams(createFullRowParams());
        addView(sectionView);
    }

    private LinearLayout createRemainderContainer() {
        LinearLayout remainderContainer = new LinearLayout(getContext());
        remainderContainer.setLayoutParams(createFullRowParams());
        return remainderContainer;
    }

    @NonNull
    private GridLayout.LayoutParams createFullRowParams() {
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Spans three columns, the same width as a full row of three products.
        params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 3);
        return params;
    }

    @NonNull
    private GridLayout.LayoutParams createSingleColumnParams() {
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        // Weight 1 lets the cells share spare width equally.
        params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f);
        return params;
    }

    @NonNull
    private LinearLayout.LayoutParams createRemainderItemParams() {
        // Zero width with weight 1 gives each leftover an equal share: two leftovers take half the
        // width each, and a single one takes all of it.
        return new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
    }

    public void addNewSection(ProductCategory category, List<Product> products, boolean videoRewardsEnabled) {
        Preconditions.checkNotNull(category);
        // Stored before the empty check, so even an empty call changes how later sections show
        // video rewards.
        this.videoRewardsEnabled = videoRewardsEnabled;

        // An empty or null list gets no header and no entry in sectionViews.
        if (org.springframework.util.CollectionUtils.isEmpty(products)) return;
        addSectionHeader(category);
        addNewSection(products);
    }

    // Products that do not fill a complete row of three go into a separate horizontal container.
    private void addProductsWithRemainder(List<Product> products) {
        // Example: seven products give a remainder of 1, so indices 0 to 5 fill two full rows and
        // index 6 goes to the leftover container.
        int remainder = products.size() % 3;
        // A value modulo three is always 0, 1 or 2, so this is true exactly when something is left
        // over.
        if (hasRemainder(remainder)) {
            // The container must exist before rendering because leftover views are added into it.
            // It joins the grid only after the full-row cells, so it sits below them.
            remainderContainer = createRemainderContainer();
                distributeProducts(products, remainder);
                addView(remainderContainer);
        } else {
            distributeProducts(products, remainder);
        }
    }

    private boolean hasRemainder(int remainder) {
        return remainder > 0 && remainder < 3;
    }

    private void distributeProducts(List<Product> products, int remainder) {
        // Each product is sorted into NORMAL or REMAINDER, the groups are ordered by getOrder so
        // NORMAL renders first, and each group's renderer adds its views.
        Stream.of(products)
                .groupBy(product -> sectionOf(product, products, remainder))
                .sorted((leftSection, rightSection) -> compareSections(leftSection, rightSection))
                .forEach(listEntry -> renderers.get(listEntry.getKey()).renderProducts(inflater, listEntry.getValue(),
                        isVideoRewardsEnabled(), productButtonListener));
    }

    @NonNull
    private ProductSectionType sectionOf(Product product, List<Product> products, int remainder) {
        // Position decides the section, with the last remainder products going to REMAINDER.
        // indexOf finds the first equal element, so a repeated product takes the section of its
        // first occurrence.
        return products.indexOf(product) < products.size() - remainder ?
                ProductSectionType.NORMAL : ProductSectionType.REMAINDER;
    }

    private int compareSections(Map.Entry<ProductSectionType, List<Product>> left, Map.Entry<ProductSectionType, List<Product>> right) {
        int leftKey = left.getKey().getOrder();
        int rightKey = right.getKey().getOrder();
        // Ascending order of getOrder puts NORMAL (0) before REMAINDER (1).
        return (leftKey < rightKey) ? -1 : ((leftKey == rightKey) ? 0 : 1);
    }

    private enum ProductSectionType {
        NORMAL(0),
        REMAINDER(1);

        private int order;

        ProductSectionType(int order) {
            this.order = order;
        }

        public int getOrder() {
            return order;
        }
    }

    private abstract static class ProductItemRenderer {

        public void renderProducts(LayoutInflater inflater, List<Product> products, boolean videoRewardEnabled, BuyProductButtonListener onClickListener) {
            // A video reward shown while video rewards are off gets the unavailable view, and any
            // other product gets the normal one. The returned views are not used here because the
            // subclass overrides place them.
            Stream.of(products)
                    .forEach(product -> {
                        BooleanClosure.execute(isVideoReward(product) && !videoRewardEnabled,
                                () -> {
                                    createUnavailableView(inflater, product, onClickListener);
                                },
                                () -> createProductView(inflater, product, onClickListener));
                    });
        }

        private boolean isVideoReward(Product product) {
            return product.getCurrencyType().equals(CurrencyType.VIDEO_REWARD);
        }

        protected View createUnavailableView(LayoutInflater inflater, Product product, BuyProductButtonListener listener) {
            return new UnavailableVideoProductView(inflater, product, listener)
                    .setupView();
        }

        protected View createProductView(LayoutInflater inflater, Product product, BuyProductButtonListener onClickListener) {
            return new ShopProductView(inflater, product, onClickListener)
                    .setupView();
        }
    }

    /**
     * An inner class, so it reads the grid's current remainderContainer field.
     */
    private class RemainderItemRenderer extends ProductItemRenderer {
        @Override
        protected View createProductView(LayoutInflater inflater, Product product, BuyProductButtonListener listener) {
            View view = super.createProductView(inflater, product, listener);
            addToRemainder(view);
            return view;
        }

        @Override
        protected View createUnavailableView(LayoutInflater inflater, Product product, BuyProductButtonListener listener) {
            View view = super.createUnavailableView(inflater, product, listener);
            addToRemainder(view);
            return view;
        }

        private View addToRemainder(View view) {
            view.setLayoutParams(createRemainderItemParams());

            // Without a container the view gets its params but is not added anywhere.
            if (remainderContainer != null) {
                remainderContainer.addView(view);
            }
            return view;
        }
    }

    private class GridItemRenderer extends ProductItemRenderer {
        @Override
        protected View createProductView(LayoutInflater inflater, Product product, BuyProductButtonListener listener) {
            View view = super.createProductView(inflater, product, listener);
            addToGrid(view);
            return view;
        }

        @Override
        protected View createUnavailableView(LayoutInflater inflater, Product product, BuyProductButtonListener listener) {
            View view = super.createUnavailableView(inflater, product, listener);
            addToGrid(view);
            return view;
        }

        /**
         * Each view goes straight into the grid as a one-column cell.
         */
        private View addToGrid(View view) {
            view.setLayoutParams(createSingleColumnParams());
            addView(view);
            return view;
        }
    }
}
