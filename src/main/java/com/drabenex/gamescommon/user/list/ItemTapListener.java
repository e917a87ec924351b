/*
 * Forwards each click on the attached view to the item view's onItemTap with the clicked view.
 */
package com.drabenex.gamescommon.user.list;

import android.view.View;

class ItemTapListener implements View.OnClickListener
{
    final UsersListItemView_ itemView;

    ItemTapListener(UsersListItemView_ itemView)
    {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view)
    {
        itemView.onItemTap(view);
    }

}
