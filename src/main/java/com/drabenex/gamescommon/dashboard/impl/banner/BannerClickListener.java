/*
 * Forwards every click on the view it is attached to into onClick of the banner item view passed
 * at construction.
 */
package com.drabenex.gamescommon.dashboard.impl.banner;

import android.view.View;

class BannerClickListener implements View.OnClickListener {
    final BannerItemView_ itemView;

    BannerClickListener(BannerItemView_ itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view) {
        itemView.onClick();
    }
}
