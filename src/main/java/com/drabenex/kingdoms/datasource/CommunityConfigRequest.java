/*
 * Returns the community config. When the data source reports it expired, the config is refreshed
 * from the client; otherwise, if the in-memory copy is null or empty, it is filled from
 * readCommunityConfigDto.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.dto.CommunityConfigDto;
import com.drabenex.tools.api.datasource.APIDataSource;

class CommunityConfigRequest implements APIDataSource.IAuthRequestRunnable<CommunityConfigDto> {

    final CanalesDataSource dataSource;

    CommunityConfigRequest(CanalesDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public CommunityConfigDto run() {
        if (dataSource.isCommunityConfigExpired()){
            CommunityConfigDto config = dataSource.client.getCommunityConfigDto(dataSource.getCredentialsManager().getUserId());
            // A null response is not saved, so run returns whatever config the data source already
            // held.
            if (config != null){
                dataSource.saveCommunityConfig(config);
            }
        }
        else if (dataSource.getCommunityConfigDto() == null || dataSource.getCommunityConfigDto().isEmpty()){
            CommunityConfigDto config = dataSource.readCommunityConfigDto();
            dataSource.setCommunityConfigDto(config);
        }

        return dataSource.getCommunityConfigDto();
    }
}
