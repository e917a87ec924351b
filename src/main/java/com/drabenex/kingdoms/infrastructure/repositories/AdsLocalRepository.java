/*
 * Counts the interstitial ads shown as a long under one key of the private "ads" preferences file,
 * starting from 0 when nothing has been stored. context_ must be set before either method runs, as
 * the subclass constructor does.
 */
package com.drabenex.kingdoms.infrastructure.repositories;

import android.content.Context;

import com.drabenex.kingdoms.domain.repositories.AdsRepository;

/**
 * How many interstitial ads the user has been shown, kept in the preferences.
 */
public class AdsLocalRepository implements AdsRepository {

    private static final String PREFERENCES = "ads";
    private static final String INTERSTITIALS_SHOWN = "interstitials_shown";

    protected Context context_;

    @Override
    public long getInterstitialShownCount() {
        return context_.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getLong(INTERSTITIALS_SHOWN, 0);
    }

    @Override
    public void incrementInterstitialsCount() {
        // Reads the stored count and writes it back plus one; apply() saves to disk later, but the
        // preferences object returns the new value at once.
        context_.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putLong(INTERSTITIALS_SHOWN, getInterstitialShownCount() + 1).apply();
    }
}
