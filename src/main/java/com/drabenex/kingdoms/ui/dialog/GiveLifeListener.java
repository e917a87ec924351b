package com.drabenex.kingdoms.ui.dialog;

import com.drabenex.kingdoms.domain.interactors.GiveLifeOnEmptyInteractor;

/**
 * The life earned with the rewarded video: once the server has given it, the out-of-lives dialog
 * closes; a failure leaves the dialog up.
 */
class GiveLifeListener implements GiveLifeOnEmptyInteractor.GiveLifeListener {
    final LivesChecker checker;

    GiveLifeListener(LivesChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onSuccess() {
        if (checker.livesDialog != null) {
            checker.livesDialog.dismissDialog();
        }
    }

    @Override
    public void onFail() {
    }
}
