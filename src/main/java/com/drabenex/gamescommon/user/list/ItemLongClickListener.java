/*
 * Forwards each long click on the attached view to the item view's onItemLongClick.
 */
package com.drabenex.gamescommon.user.list;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener
{
    final UsersListItemView_ itemView;

    ItemLongClickListener(UsersListItemView_ itemView)
    {
        this.itemView = itemView;
    }

    @Override
    public boolean onLongClick(View view)
    {
        itemView.onItemLongClick(view);
        // True marks the long press as consumed.
        return true;
    }

}
