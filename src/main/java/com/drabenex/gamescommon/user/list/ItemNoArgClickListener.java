/*
 * Forwards each click on the attached view to the item view's onItemClick, dropping the clicked
 * view argument.
 */
package com.drabenex.gamescommon.user.list;

import android.view.View;

class ItemNoArgClickListener implements View.OnClickListener
{
    final UsersListItemView_ itemView;

    ItemNoArgClickListener(UsersListItemView_ itemView)
    {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View object)
    {
        itemView.onItemClick();
    }

}
