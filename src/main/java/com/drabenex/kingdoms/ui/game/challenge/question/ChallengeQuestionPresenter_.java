/*
 * Supplies the presenter's dependencies by calling each factory class's getInstance_ with the
 * stored Context. getInstance_ builds a new presenter on every call.
 */
package com.drabenex.kingdoms.ui.game.challenge.question;

import android.content.Context;

import com.drabenex.kingdoms.domain.dependencyinjection.ChallengeInteractorFactory_;
import com.drabenex.kingdoms.domain.dependencyinjection.GameStatusInteractorFactory_;
import com.drabenex.kingdoms.domain.dependencyinjection.PowerUpInteractorFactory_;
import com.drabenex.kingdoms.domain.dependencyinjection.ShopInteractorFactory_;
import com.drabenex.kingdoms.sharing.ShareManager_;
import com.drabenex.kingdoms.ui.debug.DebugInfo_;
import com.drabenex.tools.logging.AnalyticsLogger_;

public final class ChallengeQuestionPresenter_ extends ChallengeQuestionPresenter {
  private Context context;

  private ChallengeQuestionPresenter_(Context context) {
    this.context = context;
    initDependencies();
  }

  public static ChallengeQuestionPresenter_ getInstance_(Context context) {
    return new ChallengeQuestionPresenter_(context);
  }

  /**
   * afterInject runs last because it builds the interactors from the factory fields set above.
   */
  private void initDependencies() {
    challengeInteractorFactory = ChallengeInteractorFactory_.getInstance_(context);
    gameStatusInteractorFactory = GameStatusInteractorFactory_.getInstance_(context);
    // The coins factory slot is filled with ShopInteractorFactory_, so that class must be usable
    // as a CoinsInteractorFactory.
    coinsInteractorFactory = ShopInteractorFactory_.getInstance_(context);
    powerUpInteractorFactory = PowerUpInteractorFactory_.getInstance_(context);
    debugInfo = DebugInfo_.getInstance_(context);
    powerUpActionStrategyMap = PowerUpActionStrategyMap_.getInstance_(context);
    shareManager = ShareManager_.getInstance_(context);
    analyticsLogger = AnalyticsLogger_.getInstance_(context);
    afterInject();
  }

  /**
   * Replaces the context and repeats all of the wiring, so every dependency and interactor held in
   * these fields is recreated.
   */
  public void rebind(Context context) {
    this.context = context;
    initDependencies();
  }
}
