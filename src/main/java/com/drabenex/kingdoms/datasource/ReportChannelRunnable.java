/*
 * Wraps one authenticated request that files a report against a channel described by a
 * ReportedChannelDto.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.dto.ReportedChannelDto;
import com.drabenex.tools.api.datasource.APIDataSource;

class ReportChannelRunnable implements APIDataSource.IAuthRequestRunnable<Void> {

    final CanalesDataSource dataSource;
    final ReportedChannelDto dto;

    ReportChannelRunnable(CanalesDataSource dataSource, ReportedChannelDto dto) {
        this.dataSource = dataSource;
        this.dto = dto;
    }

    @Override
    public Void run() {
        // The channel id is taken from the DTO itself, and the same DTO is passed whole alongside
        // it.
        dataSource.client.reportChannel(dataSource.getCredentialsManager().getUserId(), dto.getChannelId(), dto);
        // Void runnables must return null; nothing from the response is kept.
        return null;
    }
}
