/*
 * Sends a nudge from the signed-in user to the friend with the given id through the common client.
 * Nothing is returned or stored.
 */
package com.drabenex.gamescommon.datasource;

import com.drabenex.tools.api.datasource.APIDataSource;

class NudgeRunnable implements APIDataSource.IAuthRequestRunnable<Void> {

    final CommonDataSource dataSource;
    final long friendId;

    NudgeRunnable(CommonDataSource dataSource, long friendId) {
        this.dataSource = dataSource;
        this.friendId = friendId;
    }

    @Override
    public Void run() {
        dataSource.client.nudge(dataSource.credentialsManager.getUserId(), friendId);
        return null;
    }

}
