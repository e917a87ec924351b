package com.drabenex.kingdoms.datasource;

import android.content.Context;

import com.drabenex.kingdoms.dto.BuyPowerUpRequestDto;
import com.drabenex.kingdoms.dto.PowerUpsListDto;

import java.util.HashMap;
import java.util.Map;

import n.f.c.b.c_2;
import n.f.c.g_2;
import n.f.e.a.n_2;

public final class PowerUpsClient_ implements PowerUpsClient
{
    private n_2 restTemplate;

    /**
     * This template is only a fallback. PowerUpsDataSource.afterInject replaces it through
     * setRestTemplate.
     */
    public PowerUpsClient_(Context context) {
        restTemplate = new n_2();
        restTemplate.d().clear();
        restTemplate.d().add(new c_2());
        restTemplate.d().add(new n.f.c.b.j_2());
    }
    @Override
    public void setRestTemplate(n_2 restTemplate) {
        this.restTemplate = restTemplate;
    }

    /**
     * Starts empty, so calls made before setRootUrl use the bare relative path.
     */
    private String rootUrl = "";

    @Override
    public void setRootUrl(String rootUrl) {
        this.rootUrl = rootUrl;
    }

    @Override
    public Object buyPowerUp(long userId, BuyPowerUpRequestDto requestBody) {
        // Preparing URI Variables
        String url_ = rootUrl.concat("/users/{userId}/power_ups");
        n.f.c.c_2<BuyPowerUpRequestDto> requestEntity;
        // Setting body
        requestEntity = new n.f.c.c_2<BuyPowerUpRequestDto>(requestBody);

        // The key must match the {userId} placeholder in url_.
        Map<String, Object> uriVariables = new HashMap<String, Object>();
        uriVariables.put("userId", userId);

        // Making Request
        return this.restTemplate.a(url_, g_2.POST, requestEntity, Object.class, uriVariables).a();
    }

    @Override
    public PowerUpsListDto getPowerUps(long userId) {
        // Preparing URI Variables
        String url_ = rootUrl.concat("/users/{userId}/power_ups");
        n.f.c.c_2<?> requestEntity;
        // Setting body
        requestEntity = null;
        Map<String, Object> uriVariables = new HashMap<String, Object>();
        uriVariables.put("userId", userId);

        // Making Request
        return (PowerUpsListDto) this.restTemplate.a(url_, g_2.GET, requestEntity, PowerUpsListDto.class, uriVariables).a();
    }
}
