/*
 * Type token for List<CompanionDto>, so Spring's ParameterizedTypeReference keeps the generic
 * element type; it also holds a client reference.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.dto.CompanionDto;

import java.util.List;

import org.springframework.core.ParameterizedTypeReference;

class CompanionListTypeToken extends ParameterizedTypeReference<List<CompanionDto>> {

    final CanalesClient_ client;

    CompanionListTypeToken(CanalesClient_ client) {
        this.client = client;
    }
}
