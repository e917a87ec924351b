package com.drabenex.ads.google;

import com.drabenex.ads.core.utils.AdsLogger;

import j.f.a.l_2;
import j.t;

public final class NetworkInitializersKt {
    /**
     * Loads typeName and passes the class to initializer. A missing class or any Exception is only
     * logged, never thrown; other Throwables still propagate.
     */
    public static final void whenClassAvailable(String relatedNetwork, String typeName, l_2<? super Class<?>, t> initializer) {
        j.f.b.l_2.b(relatedNetwork, "relatedNetwork");
        j.f.b.l_2.b(typeName, "typeName");
        j.f.b.l_2.b(initializer, "initializer");

        try {
            Class<?> cls = Class.forName(typeName);
            j.f.b.l_2.a(cls, "Class.forName(typeName)");
            // Runs only after the class has loaded, so the initializer never receives a class that
            // failed to load.
            initializer.invoke(cls);
            AdsLogger.debug("init", relatedNetwork + ": " + typeName + " successfully set up");
        } catch (ClassNotFoundException e) {
            AdsLogger.debug("init", relatedNetwork + ": " + typeName + " not available");
        } catch (Exception e) {
            AdsLogger.debug("init", relatedNetwork + ": " + typeName + " not set up due to " + e.getMessage());
        }

    }
}
