package com.drabenex.kingdoms.infrastructure.repositories;

import android.content.Context;
import android.os.SystemClock;

import com.drabenex.kingdoms.datasource.DashboardRepository;
import com.drabenex.kingdoms.datasource.KingdomsShopDataSource;
import com.drabenex.kingdoms.domain.interactors.AcceptFreeTemporaryUnlimitedLivesInteractor;
import com.drabenex.kingdoms.domain.repositories.ConfigurationRepository;
import com.drabenex.kingdoms.dto.CanalesAppConfigDto;
import com.drabenex.kingdoms.dto.KingdomsProductDto;
import com.drabenex.kingdoms.dto.LivesDTO;
import com.drabenex.kingdoms.dto.enums.ProductType;
import com.drabenex.kingdoms.utils.KingdomsShopManager;
import com.drabenex.tools.taskv2.ErrorManagedAsyncTask;

import java.util.concurrent.TimeUnit;

/**
 * The server's configuration of the app (from the dashboard): campaign and A/B group, ads, the
 * temporary unlimited lives, which last the active time of the free play the shop listed (24 hours
 * before it has listed one), and the starter pack.
 */
public class ConfigurationDefaultRepository implements ConfigurationRepository {

    static final int TEMPORARY_UNLIMITED_LIVES_SECONDS = (int) TimeUnit.HOURS.toSeconds(24);

    protected Context context_;
    protected DashboardRepository dashboardRepository;
    protected KingdomsShopDataSource shopDataSource;
    protected KingdomsShopManager shopManager;

    @Override
    public void acceptFreeTemporaryLives(final AcceptFreeTemporaryUnlimitedLivesInteractor.AcceptFreeTemporaryUnlimitedLivesListener listener) {
        new ErrorManagedAsyncTask<Context, Boolean>() {
            @Override
            public Boolean doInBackground() throws Exception {
                shopDataSource.activateTemporaryFreeUnlimitedLives();
                return true;
            }

            @Override
            protected void onPostExecute(Context context, Boolean result) {
                super.onPostExecute(context, result);
                listener.onSuccess();
            }
        }.execute(context_);
    }

    /**
     * The lives kept on the device turn unlimited at once, for the free play's active time (in
     * milliseconds, its item's quantity); the server's next dashboard says when they end.
     */
    @Override
    public void activateTemporaryUnlimitedLives() {
        KingdomsProductDto freePlay = shopManager.getProductOfType(ProductType.UNLIMITED_LIVES_BY_TIME);
        dashboardRepository.setTemporaryUnlimitedLivesActiveTime(freePlay != null
                ? (int) TimeUnit.MILLISECONDS.toSeconds(freePlay.getItem().getQuantity()) : TEMPORARY_UNLIMITED_LIVES_SECONDS);
        LivesDTO lives = dashboardRepository.getLivesDTO();
        if (lives != null) {
            lives.setUnlimited(true);
            dashboardRepository.setLives(lives);
        }
    }

    @Override
    public boolean getHasFreeTemporaryUnlimitedLives() {
        CanalesAppConfigDto appConfig = dashboardRepository.getAppConfig();
        return appConfig != null && appConfig.hasFreeTemporaryFreeUnlimitedLives();
    }

    /**
     * Seconds left of the active unlimited lives; zero or less when none are active.
     */
    @Override
    public int getTemporaryUnlimitedLivesRemainingTime() {
        long elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(SystemClock.elapsedRealtime() - dashboardRepository.getTemporaryUnlimitedLivesUpdateTime());
        return (int) (dashboardRepository.getTemporaryUnlimitedLivesActiveTime() - elapsedSeconds);
    }

    @Override
    public Boolean isTaggedIn(String... tags) {
        CanalesAppConfigDto appConfig = dashboardRepository.getAppConfig();
        if (appConfig != null) {
            for (String tag : tags) {
                if (appConfig.isABTesting(tag)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String getCampaign() {
        CanalesAppConfigDto appConfig = dashboardRepository.getAppConfig();
        return appConfig != null ? appConfig.getAbTestingGroup() : null;
    }

    /**
     * Whether the shop the server listed offers a starter pack.
     */
    @Override
    public boolean hasStarterPackAvailable() {
        return shopManager.hasProductOfType(ProductType.STARTER_PACK);
    }

    @Override
    public boolean shouldShowAds() {
        CanalesAppConfigDto appConfig = dashboardRepository.getAppConfig();
        return appConfig == null || appConfig.shouldShowAds();
    }
}
