/*
 * Source of the ad manager configuration, delivered through a Kotlin continuation as a suspending
 * call.
 */
package com.drabenex.ads.manager.domain;

import kotlin.coroutines.Continuation;

public interface AdManagerConfigurations {
    Object get(Continuation<? super AdManagerConfiguration> continuation);
}
