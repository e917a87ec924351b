/*
 * Click handler for a special picker item. It selects the item's position in the owning adapter,
 * then reports the click to the adapter's item listener with a null element.
 */
package com.drabenex.kingdoms.views.horizontalpickerwidget;

import android.view.View;

class SpecialItemClickListener implements View.OnClickListener {

    final HorizontalPickerAdapter.SpecialViewHolder viewHolder;
    final int position;

    SpecialItemClickListener(HorizontalPickerAdapter.SpecialViewHolder viewHolder, int position) {
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // changeSelectedPosition already rebinds this row and the previously selected one.
        viewHolder.adapter.changeSelectedPosition(position);
        viewHolder.adapter.notifyItemChanged(position);
        // The element is null because special items hold no T value, so listeners must identify
        // the item by its position.
        viewHolder.adapter.onItemClickListener.onClick(null, position);
    }
}
