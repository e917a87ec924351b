/*
 * Builds the coins row for the dashboard list and can redraw it later. addItem makes one item,
 * keeps it and appends it to the caller's list, which binds it through createView and
 * populateView. populateView keeps the bound view so refresh can bind it again. Each bind reads
 * the current coins from the game data source, writes them on the row, points the shop button at
 * the shop displayer and pushes the same count to the coins view.
 */
package com.drabenex.kingdoms.ui.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.drabenex.gamescommon.dashboard.newui.DashboardItem;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.GameDataSource_;
import com.drabenex.kingdoms.ui.powerupinventory.ShopDisplayer;
import com.drabenex.kingdoms.ui.powerupinventory.UpdatableCoinsView;

import java.util.List;

/**
 * The dashboard's coins item: the user's coins and the way to the shop. A refresh reads the coins
 * again and hands them to the coins view (the nav bar) too.
 */
class CoinsItemController {

    /**
     * Null until addItem runs; each addItem replaces it, so refresh only redraws the last item
     * added.
     */
    private CoinsItem item;

    void addItem(List<DashboardItem<?>> items, UpdatableCoinsView coinsView, ShopDisplayer shopDisplayer,
                 FragmentManager fragmentManager) {
        item = new CoinsItem(coinsView, shopDisplayer);
        items.add(item);
    }

    void refresh() {
        // Does nothing before the row has been bound once, since there is no view to redraw yet.
        if (item != null && item.view != null) {
            item.populateView(item.view);
        }
    }

    static class CoinsItem extends DashboardItem<ShopDisplayer> {

        private final UpdatableCoinsView coinsView;
        View view;

        CoinsItem(UpdatableCoinsView coinsView, ShopDisplayer shopDisplayer) {
            super(shopDisplayer);
            this.coinsView = coinsView;
        }

        @Override
        public int getType() {
            return R.id.dashboard_coins_item;
        }

        @Override
        public View createView(ViewGroup parent) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_coins_item, parent, false);
        }

        @Override
        public void populateView(View view) {
            this.view = view;
            int coins = GameDataSource_.getInstance_(view.getContext()).getCoins();
            ((TextView) view.findViewById(R.id.dashboard_coins_text)).setText(String.valueOf(coins));
            view.findViewById(R.id.dashboard_coins_shop_button).setOnClickListener(v -> object.showShop());
            coinsView.updateCoins(coins);
        }
    }
}
