/*
 * Unblocks a user for the signed-in account by passing both ids to client.removeBlacklisted, then
 * returns null. Unlike adding a block, it sends the raw id rather than a UserDTO.
 */
package com.drabenex.gamescommon.datasource;

import com.drabenex.tools.api.datasource.APIDataSource;

class RemoveBlockRunnable implements APIDataSource.IAuthRequestRunnable<Void> {
    final CommonDataSource source;
    final long userId;

    RemoveBlockRunnable(final CommonDataSource source, final long userId) {
        this.source = source;
        this.userId = userId;
    }

    @Override
    public Void run() {
        source.client.removeBlacklisted(source.credentialsManager.getUserId(), userId);
        return null;
    }
}
