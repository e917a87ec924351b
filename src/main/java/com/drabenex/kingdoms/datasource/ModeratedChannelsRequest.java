/*
 * Requests one page of the user's moderated channels through the data source's client, passing the
 * user id, a fixed 10 and the page number. The user id comes from the constructor and not from the
 * credentials manager.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.dto.ModeratedChannelsDTO;
import com.drabenex.tools.api.datasource.APIDataSource;

class ModeratedChannelsRequest implements APIDataSource.IAuthRequestRunnable<ModeratedChannelsDTO> {

    final CanalesDataSource dataSource;
    final long userId;
    final int page;

    ModeratedChannelsRequest(final CanalesDataSource dataSource, long userId, int page) {
        this.dataSource = dataSource;
        this.userId = userId;
        this.page = page;
    }

    @Override
    public ModeratedChannelsDTO run() {
        return dataSource.client.getModeratedChannels(userId, 10, page);
    }
}
