/*
 * Creates a new companions repository on each call; the constructor sets the application context
 * and takes a quotes instance from CompanionQuotes_.
 */
package com.drabenex.kingdoms.infrastructure.repositories;

import android.content.Context;

import com.drabenex.kingdoms.domain.CompanionQuotes_;

public final class CompanionsLocalRepository_ extends CompanionsLocalRepository {

    private CompanionsLocalRepository_(Context context) {
        context_ = context;
        companionQuotes = CompanionQuotes_.getInstance_(context);
    }

    public static CompanionsLocalRepository_ getInstance_(Context context) {
        return new CompanionsLocalRepository_(context.getApplicationContext());
    }
}
