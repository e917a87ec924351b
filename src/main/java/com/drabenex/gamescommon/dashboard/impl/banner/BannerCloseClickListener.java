/*
 * Routes a click on the attached view into onClose of the stored banner item view, kept apart from
 * the whole-banner click.
 */
package com.drabenex.gamescommon.dashboard.impl.banner;

import android.view.View;

class BannerCloseClickListener implements View.OnClickListener {
    final BannerItemView_ itemView;

    BannerCloseClickListener(BannerItemView_ itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view) {
        itemView.onClose();
    }
}
