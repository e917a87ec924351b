/*
 * Tells the server, in a background task, that the user with the id captured at construction has
 * logged out. The id is held because logout clears the credentials right after the task is
 * scheduled.
 */
package com.drabenex.gamescommon.login.datasource;

import com.drabenex.tools.taskv2.ManagedAsyncTask;

class LogoutTask extends ManagedAsyncTask {
    final LoginDataSource dataSource;
    final Long userId;

    LogoutTask(LoginDataSource loginDataSource, Long userId)
    {
        this.dataSource = loginDataSource;
        this.userId = userId;
    }

    @Override
    public Object doInBackground()
    {
        dataSource.loginClient.logout(userId);
        return null;
    }
}
