/*
 * Returns the CoreEvents registered in Factory, or null if none has been stored.
 */
package com.drabenex.crackme.core.events.factory;

import com.drabenex.crackme.core.events.CoreEvents;
import com.drabenex.crackme.core.infrastructure.common.Factory;

public class ConnectionEventsFactory {

    public static CoreEvents provideConnectionEvents() {
        return Factory.get(CoreEvents.class);
    }
}
