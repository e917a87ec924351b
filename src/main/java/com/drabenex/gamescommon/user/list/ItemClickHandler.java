/*
 * Forwards each click on the attached view to the item view's handleItemClick, passing the clicked
 * view along.
 */
package com.drabenex.gamescommon.user.list;

import android.view.View;

class ItemClickHandler implements View.OnClickListener
{
    final UsersListItemView_ itemView;

    ItemClickHandler(UsersListItemView_ itemView)
    {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view)
    {
        itemView.handleItemClick(view);
    }

}
