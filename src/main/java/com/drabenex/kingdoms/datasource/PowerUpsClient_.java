/*
 * Implements PowerUpsClient on Spring's RestTemplate. Both calls build the same
 * "/users/{userId}/power_ups" path on rootUrl and fill userId as a URI variable. The list call
 * uses GET with no body, and a purchase uses POST with the DTO as its body. The template built in
 * the constructor is used only until setRestTemplate replaces it.
 */
package com.drabenex.kingdoms.datasource;

import android.content.Context;

import com.drabenex.kingdoms.dto.BuyPowerUpRequestDto;
import com.drabenex.kingdoms.dto.PowerUpsListDto;

import java.util.HashMap;
import java.util.Map;

import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.HttpMethod;
import org.springframework.web.client.RestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

public final class PowerUpsClient_ implements PowerUpsClient
{
    private RestTemplate restTemplate;

    public PowerUpsClient_(Context context) {
        // The default converters are cleared, so this template can read and write only form data
        // and Gson JSON.
        restTemplate = new RestTemplate();
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new FormHttpMessageConverter());
        restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
    }
    @Override
    public void setRestTemplate(RestTemplate restTemplate) {
        // Replaces the constructor's template entirely, including its converter setup.
        this.restTemplate = restTemplate;
    }

    /**
     * Empty until setRootUrl runs, so an earlier request would use only the relative path
     * "/users/{userId}/power_ups".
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
        // The DTO becomes the POST body, with no extra headers; the converters above decide how it
        // is serialized.
        HttpEntity<BuyPowerUpRequestDto> requestEntity;
        // Setting body
        requestEntity = new HttpEntity<BuyPowerUpRequestDto>(requestBody);

        Map<String, Object> uriVariables = new HashMap<String, Object>();
        // For userId 42, the template expands the URL to rootUrl followed by
        // "/users/42/power_ups".
        uriVariables.put("userId", userId);

        // Making Request
        return this.restTemplate.exchange(url_, HttpMethod.POST, requestEntity, Object.class, uriVariables).getBody();
    }

    @Override
    public PowerUpsListDto getPowerUps(long userId) {
        // Preparing URI Variables
        String url_ = rootUrl.concat("/users/{userId}/power_ups");
        HttpEntity<?> requestEntity;
        // Setting body
        requestEntity = null;
        Map<String, Object> uriVariables = new HashMap<String, Object>();
        // Uses the same path and variable as buyPowerUp; only the HTTP method and the response
        // type differ.
        uriVariables.put("userId", userId);

        // Making Request
        return (PowerUpsListDto) this.restTemplate.exchange(url_, HttpMethod.GET, requestEntity, PowerUpsListDto.class, uriVariables).getBody();
    }
}
