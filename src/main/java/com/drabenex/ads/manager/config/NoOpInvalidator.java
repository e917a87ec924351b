/*
 * Zero-argument function that does nothing and returns Unit. DefaultAdManagerConfigurations uses
 * it as the invalidateCache hook until a real cache exists.
 */
package com.drabenex.ads.manager.config;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpInvalidator extends Lambda implements Function0 {
	public static final NoOpInvalidator INSTANCE = new NoOpInvalidator();

	@Override
	public Object invoke() {
		invalidate();
		return Unit.INSTANCE;
	}

	NoOpInvalidator() {
		super(0);
	}

    public final void invalidate() {
    }
}
