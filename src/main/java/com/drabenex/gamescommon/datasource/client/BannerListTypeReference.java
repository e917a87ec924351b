package com.drabenex.gamescommon.datasource.client;

import com.drabenex.gamescommon.datasource.dto.BannerItemDTO;

import java.util.List;

import org.springframework.core.ParameterizedTypeReference;

// Type reference used to read a list of banners from a response.
class BannerListTypeReference extends ParameterizedTypeReference<List<BannerItemDTO>> {

    /**
     * The client this reference was created for. Nothing in this class reads it.
     */
    final CommonClient_ client;

    BannerListTypeReference(CommonClient_ client) {
        this.client = client;
    }
}
