/*
 * Fetches and buys power-ups for the current user through PowerUpsClient. The PowerUpsDataSource_
 * subclass assigns the client, urlManager and context, then calls afterInject so the client shares
 * the parent's RestTemplate. refreshBaseURL sets the client's root URL from urlManager. Errors go
 * through CanalesErrorHandler.
 */
package com.drabenex.kingdoms.datasource;

import android.content.Context;
import com.drabenex.gamescommon.DrabenexGamesDataSource;
import com.drabenex.kingdoms.datasource.errorhandler.CanalesErrorHandler;
import com.drabenex.kingdoms.domain.repositories.BuyConsumablePowerUpRequest;
import com.drabenex.kingdoms.dto.BuyPowerUpRequestDto;
import com.drabenex.kingdoms.dto.PowerUpsListDto;
import com.drabenex.tools.api.datasource.URLManager;
import com.drabenex.tools.api.errorhandler.APIErrorHandler;

public class PowerUpsDataSource extends DrabenexGamesDataSource
{

    /**
     * The application context, set by the generated subclass.
     */
    protected Context appContext;
    protected PowerUpsClient powerUpsClient;

    protected URLManager urlManager;

    /**
     * Requires powerUpsClient to be assigned already, or it throws NullPointerException.
     */
    public void afterInject() {
        powerUpsClient.setRestTemplate(super.getRestTemplate());
    }

    @Override
    public void refreshBaseURL() {
        powerUpsClient.setRootUrl(urlManager.getBaseURL());
    }

    @Override
    protected APIErrorHandler createErrorHandler() {
        // Uses the channels-side handler here, while the shop data source uses CommonErrorHandler.
        return new CanalesErrorHandler();
    }

    public PowerUpsListDto getPowerUps()
    {
        return powerUpsClient.getPowerUps(credentialsManager.getUserId());
    }

    public void buyPowerUp(final BuyConsumablePowerUpRequest request)
    {
        // Only the request's name is copied into the DTO, and the client's return value is
        // discarded.
        powerUpsClient.buyPowerUp(credentialsManager.getUserId(), new BuyPowerUpRequestDto(request.getName()));
    }
}
