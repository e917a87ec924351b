/*
 * Forwards each click on the attached view to the item view's onItemViewClick, passing the clicked
 * view along.
 */
package com.drabenex.gamescommon.user.list;

import android.view.View;

class ItemViewClickListener implements View.OnClickListener
{
    final UsersListItemView_ itemView;

    ItemViewClickListener(UsersListItemView_ itemView)
    {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view)
    {
        itemView.onItemViewClick(view);
    }

}
