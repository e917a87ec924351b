package com.drabenex.gamescommon.user.list;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

/**
 * Invites the user to play. The row already shows the user as invited; on failure it is put back.
 */
class InviteUserTask extends AuthDialogErrorManagedAsyncTask<FragmentActivity, Void> {

    final BaseUserListFragment fragment;
    final UserDTO user;

    InviteUserTask(BaseUserListFragment fragment, UserDTO user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public Object doInBackground() throws Exception {
        fragment.commonDataSource.inviteFriend(user.getId());
        return null;
    }

    @Override
    protected void onException(FragmentActivity activity, Exception exception) {
        super.onException(activity, exception);
        user.setInvitationStatus(UserDTO.InvitationStatus.NOT_INVITED);
        fragment.adapter.notifyDataSetChanged();
    }
}
