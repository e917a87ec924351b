/*
 * Handles cancellation of the chooser dialog; onCancel does nothing, so canceling leaves the
 * dialog's state as it was.
 */
package com.drabenex.gamescommon.profile.image;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {

	final ChangeImageDialog dialog;

	CancelListener(final ChangeImageDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onCancel(final DialogInterface dialog) {
	}
}
