/*
 * Adds the companion row to the dashboard list only for users tagged in the campaign, and can
 * rebind it later. The row's button runs the Runnable handed to addItem, and populateView keeps
 * the bound view so refresh can bind it again.
 */
package com.drabenex.kingdoms.ui.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.dashboard.newui.DashboardItem;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.domain.dependencyinjection.GetCampaignInteractorFactory;

import java.util.List;

/**
 * The dashboard's companion item, shown to the users of the companions campaign (AB014-COMPANION):
 * it leads to the user's companion.
 */
class CompanionItemController {

    private static final String COMPANION_CAMPAIGN_TAG = "AB014-COMPANION";

    private CompanionItem item;

    void addItem(List<DashboardItem<?>> items, GetCampaignInteractorFactory campaignInteractorFactory, Runnable onGoToCompanion) {
        // Cleared first so that, when the user is not tagged on this pass, refresh does nothing
        // instead of rebinding a row that is no longer in the list.
        item = null;
        if (campaignInteractorFactory.createGetCampaignInteractor().isTaggedInCampaign(COMPANION_CAMPAIGN_TAG)) {
            item = new CompanionItem(onGoToCompanion);
            items.add(item);
        }
    }

    void refresh() {
        // Needs both an item and a view it has been bound to; otherwise there is nothing to
        // redraw.
        if (item != null && item.view != null) {
            item.populateView(item.view);
        }
    }

    static class CompanionItem extends DashboardItem<Runnable> {

        View view;

        CompanionItem(Runnable onGoToCompanion) {
            super(onGoToCompanion);
        }

        @Override
        public int getType() {
            return R.id.dashboard_companion_item;
        }

        @Override
        public View createView(ViewGroup parent) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_companion_item, parent, false);
        }

        @Override
        public void populateView(View view) {
            this.view = view;
            view.findViewById(R.id.dashboard_companion_button).setOnClickListener(v -> object.run());
        }
    }
}
