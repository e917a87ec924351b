/*
 * Hands back the Context supplied at construction each time run is called, so Factory consumers
 * get that one object.
 */
package com.drabenex.crackme;

import android.content.Context;

import com.drabenex.crackme.core.infrastructure.common.Factory;

public final class ContextInstanceCreator implements Factory.CreateInstance {

    private final Context context;

    public ContextInstanceCreator(Context context) {
        this.context = context;
    }

    @Override
    public Object run() {
        return context;
    }
}
