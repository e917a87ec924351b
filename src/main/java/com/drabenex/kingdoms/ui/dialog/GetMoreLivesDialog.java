/*
 * Out-of-lives dialog that lists life products, shows a countdown to the next life and offers a
 * rewarded video when ads are enabled. The base shop dialog requests products in afterViews and
 * hands each category back through showLifeProducts, which fills the buy list only for
 * LIFE_PLURAL. Taps on list items go to buyProduct. The CountDownTimer is restarted on every
 * resume and cancelled on every pause. Video requests are forwarded to livesCallbacks, which the
 * hosting activity sets through setCallbacks.
 */
package com.drabenex.kingdoms.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.animations.AnimationsLoader;
import com.drabenex.kingdoms.domain.dependencyinjection.AdsInteractorFactory_;
import com.drabenex.kingdoms.domain.dependencyinjection.GetCampaignInteractorFactory_;
import com.drabenex.kingdoms.domain.interactors.GetCampaignInteractor;
import com.drabenex.kingdoms.domain.interactors.ads.AdsInteractor;
import com.drabenex.kingdoms.domain.model.Product;
import com.drabenex.kingdoms.dto.LivesDTO;
import com.drabenex.kingdoms.dto.enums.ProductCategory;
import com.drabenex.kingdoms.tracking.KingdomsUserInfoKeys;
import com.drabenex.kingdoms.tracking.attribute.StarterPackAttributes;
import com.drabenex.kingdoms.utils.BooleanClosure;
import com.drabenex.kingdoms.views.shop.BuyLivesListView;
import com.drabenex.useranalytics.UserInfoAnalytics;
import com.drabenex.useranalytics.UserInfoAttributes;

import java.util.List;

public class GetMoreLivesDialog extends KingdomsShopDialog implements LivesDialog {

    ImageView lifeImage;

    TextView remainingTimeText;

    BuyLivesListView buyLivesList;

    ViewGroup orWinLifeContainer;

    CredentialsManager credentialsManager;

    AnimationsLoader animationsLoader;

    GetCampaignInteractor getCampaignInteractor;

    /**
     * Set through the LivesDialog-facing setCallbacks; while it is null, watchNoLifeVideo does
     * nothing.
     */
    protected Callbacks livesCallbacks;

    AdsInteractor adsInteractor;
    /**
     * Holds the one running timer so startCountDown and onPause can cancel it; null until the
     * first resume.
     */
    private CountDownTimer countDownTimer;

    public interface ProductClickedListener {
        void productClicked(Product product);
    }

    public interface Callbacks extends KingdomsShopDialog.Callbacks {
        void onWatchNoLifeVideo();
    }

    public static GetMoreLivesDialog newFragment() {
        return new GetMoreLivesDialog_();
    }

    @Override
    public void afterViews() {
        super.afterViews();
        // Made non-cancelable, so touching outside or pressing back does not cancel it through the
        // framework.
        this.setCancelable(false);

        // Relies on init having set adsInteractor during onCreate and on onViewCreated having
        // found the container before afterViews runs.
        orWinLifeContainer.setVisibility(shouldShowAds() ? View.VISIBLE : View.GONE);
    }

    private boolean shouldShowAds() {
        return adsInteractor.shouldShowAds();
    }

    protected UserInfoAttributes getOutOfLivesAttributes() {
        return new StarterPackAttributes(false).getAttributes();
    }

    @Override
    public void dismissDialog() {
        super.dismiss();
    }

    protected void watchNoLifeVideo() {
        if (livesCallbacks != null) {
            livesCallbacks.onWatchNoLifeVideo();
        }
    }

    protected void init() {
        adsInteractor = AdsInteractorFactory_.getInstance_(getContext()).getAdsInteractor();
        getCampaignInteractor = GetCampaignInteractorFactory_.getInstance_(getContext()).createGetCampaignInteractor();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling stops ticks while paused; onResume builds a new timer from freshly updated
        // lives data.
        if (countDownTimer != null){
            countDownTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startCountDown();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifeImage = (ImageView) view.findViewById(R.id.get_more_lives_image);
        remainingTimeText = (TextView) view.findViewById(R.id.get_more_lives_remaining_time_textview);
        buyLivesList = (BuyLivesListView) view.findViewById(R.id.buy_lives_list);
        orWinLifeContainer = (ViewGroup) view.findViewById(R.id.or_win_life);
    }

    @Override
    public void setCallbacks(Callbacks callbacks) {
        this.livesCallbacks = callbacks;
    }

    @Override
    public void showDialog(FragmentManager manager, String tag) {
        // BooleanClosure.execute gets the show call together with whether the manager holds no
        // fragment under this tag yet, so showing is tied to that check.
        BooleanClosure.execute(manager.findFragmentByTag(tag) == null,
                () -> super.show(manager, tag));
    }

    @Override
    protected void showLifeProducts(FragmentActivity activity, ProductCategory productCategory, List<Product> products) {
        // Other categories are ignored here; the list gets buyProduct as its click handler.
        if (productCategory.equals(ProductCategory.LIFE_PLURAL)) {
            buyLivesList.setProductList(products, this::buyProduct);
        }
    }

    @Override
    protected void trackOutOfLives(Activity activity) {
        UserInfoAnalytics.trackCustomEvent(activity, KingdomsUserInfoKeys.GAMEPLAY_OUT_OF_LIVES, getOutOfLivesAttributes());
        UserInfoAnalytics.trackCustomEvent(activity, KingdomsUserInfoKeys.OUT_OF_LIVES);
    }

    private void startCountDown() {

        // Cancelling first keeps a single timer alive when the dialog resumes again.
        if (countDownTimer != null){
            countDownTimer.cancel();
        }
        LivesDTO livesDTO = gameDataSource.getLivesWithUpdatedRemaining();
        // getNextIncrement is scaled by 1000 into the milliseconds CountDownTimer expects: 90
        // gives 90000 ms, ticking every 250 ms for about 360 ticks.
        countDownTimer = createCountDownTimer(livesDTO.getNextIncrement() * 1000, 250);
        countDownTimer.start();
    }

    private CountDownTimer createCountDownTimer(long timeLeft, long interval) {

        return new LivesCountdownTimer(this, timeLeft, interval);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dashboard_get_more_lives_fragment;
    }

}
