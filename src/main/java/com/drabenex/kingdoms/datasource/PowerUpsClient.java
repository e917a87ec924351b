/*
 * The REST contract for power-ups: callers set the RestTemplate and the root URL, then list a
 * user's power-ups or buy one by sending a request body.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.dto.BuyPowerUpRequestDto;
import com.drabenex.kingdoms.dto.PowerUpsListDto;

import org.springframework.web.client.RestTemplate;

public interface PowerUpsClient
{
    public void setRestTemplate(RestTemplate restTemplate);
    public void setRootUrl(String rootUrl);

    public PowerUpsListDto getPowerUps(long userId);


    /**
     * The response comes back as a plain Object, with no typed result.
     */
    public Object buyPowerUp(long userId, BuyPowerUpRequestDto requestBody);
}
