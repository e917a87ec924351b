package com.drabenex.ads.core.capping.infrastructure;

import android.content.SharedPreferences;

import j.f.a.a_2;
import j.f.b.m_2;

final class SharedPreferencesProvider extends m_2<SharedPreferences> implements a_2<SharedPreferences> {

    final DeferredSharedPreferencesStore store;

    SharedPreferencesProvider(DeferredSharedPreferencesStore store) {
        super(0);
        this.store = store;
    }

    @Override
    public SharedPreferences invoke() {
        // Delegates on every call, so each invocation gets whatever the store's supplier returns
        // at that moment.
        return store.sharedPreferencesSupplier.invoke();
    }

}
