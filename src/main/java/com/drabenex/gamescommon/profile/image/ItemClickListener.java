/*
 * Handles a tap on a chooser row: closes the dialog, then passes the tapped item, found by index
 * in the list the adapter shows, to selectItem.
 */
package com.drabenex.gamescommon.profile.image;

import android.content.DialogInterface;

import java.util.List;

class ItemClickListener implements DialogInterface.OnClickListener {

	final ChangeImageDialog dialog;
	final List items;

	ItemClickListener(final ChangeImageDialog dialog, final List items) {
		this.dialog = dialog;
		this.items = items;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		this.dialog.selectItem((ChangeImageDialog.ListItem) items.get(which));
	}
}
