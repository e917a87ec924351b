/*
 * Requests one page of channels matching a text filter within a language. It forwards the user id,
 * language, filter and page to the client, together with the CanalesDataSource.RPP constant.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.dto.ChannelsListDto;
import com.drabenex.tools.api.datasource.APIDataSource;

class FilteredChannelsByLanguageRequest implements APIDataSource.IAuthRequestRunnable<ChannelsListDto> {
    final CanalesDataSource dataSource;
    final Language language;
    final String filter;
    final int page;

    FilteredChannelsByLanguageRequest(CanalesDataSource dataSource, Language language, String filter, int page) {
        this.dataSource = dataSource;
        this.language = language;
        this.filter = filter;
        this.page = page;
    }

    @Override
    public ChannelsListDto run() {
        // CanalesDataSource.RPP is passed alongside page, so this request and
        // FilteredChannelsRequest send the same value for that argument; only page, filter and
        // language vary per call.
        return this.dataSource.client.getFilteredChannelsByLang(this.dataSource.getCredentialsManager().getUserId(), this.language, this.filter, CanalesDataSource.RPP, this.page);
    }
}
