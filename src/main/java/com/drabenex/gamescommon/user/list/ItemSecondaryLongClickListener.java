/*
 * Forwards each long click on the attached view to the item view's onItemSecondaryLongClick,
 * passing the pressed view.
 */
package com.drabenex.gamescommon.user.list;

import android.view.View;

class ItemSecondaryLongClickListener implements View.OnLongClickListener
{
    final UsersListItemView_ itemView;

    ItemSecondaryLongClickListener(UsersListItemView_ itemView)
    {
        this.itemView = itemView;
    }

    @Override
    public boolean onLongClick(View view)
    {
        itemView.onItemSecondaryLongClick(view);
        // Returning true consumes the long press.
        return true;
    }

}
