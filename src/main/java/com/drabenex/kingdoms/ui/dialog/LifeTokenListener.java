/*
 * Bridges the token request to the rewarded video. A successful token makes the checker show the
 * ad, and the token value is not used; a failure does nothing.
 */
package com.drabenex.kingdoms.ui.dialog;

import com.drabenex.kingdoms.domain.interactors.GiveLifeOnEmptyInteractor;

class LifeTokenListener implements GiveLifeOnEmptyInteractor.GetTokenListener {
    final LivesChecker checker;

    LifeTokenListener(LivesChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onSuccess(String token) {
        checker.showRewardedAd();
    }

    @Override
    public void onFail() {

    }
}
