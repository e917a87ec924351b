/*
 * Blocks another user for the signed-in account. run wraps the target id in an otherwise empty
 * UserDTO, hands it to client.addBlacklisted with the current user's id, and returns null.
 */
package com.drabenex.gamescommon.datasource;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.tools.api.datasource.APIDataSource;

class AddBlockRunnable implements APIDataSource.IAuthRequestRunnable<Void> {
    final CommonDataSource source;
    final long userId;

    AddBlockRunnable(final CommonDataSource source, final long userId) {
        this.source = source;
        this.userId = userId;
    }

    @Override
    public Void run() {
        UserDTO u = new UserDTO();
        u.setId(userId);
        source.client.addBlacklisted(source.credentialsManager.getUserId(), u);
        return null;
    }
}
