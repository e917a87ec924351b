/*
 * Runs a background call that links the guest account identified by guestId to the account name
 * typed into the fragment's accountField. On success it records a merge auth event, shows a toast,
 * notifies the fragment's callbacks, marks the fragment as no longer a guest and finishes the host
 * activity; errors go to the base class handling.
 */
package com.drabenex.gamescommon.settings.ui;

import com.drabenex.gamescommon.R;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.utils.Utils;

class LinkGuestAccountTask extends AuthDialogErrorManagedAsyncTask<AccountFragment, Void> {
	final AccountFragment fragment;
	final String guestId;

	LinkGuestAccountTask(AccountFragment fragment, final String title, final String guestId) {
		super(title);
		this.fragment = fragment;
		this.guestId = guestId;
	}

	@Override
	public Object doInBackground() {
		// The call's result is not used, so doInBackground returns null and onSuccess receives a
		// null Void.
		fragment.dataSource.linkGuestUser(fragment.accountField.getText().toString(), guestId);
		return null;
	}

	@Override
	protected void onError(AccountFragment fragment, Exception exception) {
		super.onError(fragment, exception);
	}

	@Override
	protected void onSuccess(AccountFragment activity, Void result) {
		super.onSuccess(activity, result);
		activity.trackAuthEvent("merge");
		Utils.showShortToast(activity.getActivity(), R.string.link_account_success);
		activity.callbacks.onAccountChanged();
		activity.menuItem.setVisible(false);
		activity.isGuest = false;
		activity.getActivity().finish();
	}
}
