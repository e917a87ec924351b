package com.drabenex.gamescommon.login.ui;

import java.util.Date;

/**
 * The birth date already stored for this installation, or null.
 */
class StoredBirthDateProvider implements EmailFragment.BirthDateProvider {

    final EmailFragment fragment;

    StoredBirthDateProvider(EmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Date getBirthDate() {
        return fragment.credentialsManager.getBirthDate();
    }
}
