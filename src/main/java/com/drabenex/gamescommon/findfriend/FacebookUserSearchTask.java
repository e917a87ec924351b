/*
 * Looks up, on a background task, the server account linked to a Facebook ID. A found user goes to
 * facebookSearch.onUserFound. A null result or error code 4300 shows the same short toast, and for
 * that code the base class's error display is switched off before super.onError runs. Other errors
 * go straight to the base handling.
 */
package com.drabenex.gamescommon.findfriend;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.tools.errormapper.IErrorException;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

class FacebookUserSearchTask extends AuthDialogErrorManagedAsyncTask<FragmentActivity, UserDTO> {

    final FriendsManager manager;
    final String facebookId;
    final FriendsManager.ISearchFacebook facebookSearch;

    FacebookUserSearchTask(FriendsManager manager, String message, String facebookId, FriendsManager.ISearchFacebook facebookSearch) {
        super(message);
        this.manager = manager;
        this.facebookId = facebookId;
        this.facebookSearch = facebookSearch;
    }

    @Override
    public UserDTO doInBackground() throws Exception {
        return manager.commonDataSource.searchUserWithFacebookId(facebookId);
    }

    @Override
    protected void onSuccess(FragmentActivity fragmentActivity, UserDTO result) {
        super.onSuccess(fragmentActivity, result);
        if (result != null) {
            facebookSearch.onUserFound(fragmentActivity, result);
        } else {
            Toast.makeText(fragmentActivity, R.string.your_friend_account, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onError(FragmentActivity fragmentActivity, Exception e) {
        if ((e instanceof IErrorException)) {
            IErrorException ErrorException = (IErrorException) e;
            if (ErrorException.getCode() == 4300) {
                Toast.makeText(fragmentActivity, R.string.your_friend_account, Toast.LENGTH_SHORT).show();
                // Set before super.onError is called, so the base class sees the flag when it
                // handles this error.
                setShowError(false);
            }
        }
        super.onError(fragmentActivity, e);
    }
}
