/*
 * Function object that wraps an embedded adapter factory in its cached form through
 * CachedEmbeddedAdAdapterFactoryKt.cached. DefaultAdmobServerConfigurator registers the shared
 * INSTANCE as the default embedded decoration.
 */
package com.drabenex.ads.google.admob;

import com.drabenex.ads.core.space.domain.adapter.CachedEmbeddedAdAdapterFactory;
import com.drabenex.ads.core.space.domain.adapter.CachedEmbeddedAdAdapterFactoryKt;
import com.drabenex.ads.core.space.infrastructure.adapter.EmbeddedAdAdapterFactory;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CachedEmbeddedFactoryFunction extends Lambda<CachedEmbeddedAdAdapterFactory> implements Function1<EmbeddedAdAdapterFactory, CachedEmbeddedAdAdapterFactory> {
	public static final CachedEmbeddedFactoryFunction INSTANCE = new CachedEmbeddedFactoryFunction();

	CachedEmbeddedFactoryFunction() {
		// Arity 1 matches the single factory argument of invoke.
		super(1);
	}

	@Override
	public final CachedEmbeddedAdAdapterFactory invoke(EmbeddedAdAdapterFactory factory) {
		return CachedEmbeddedAdAdapterFactoryKt.cached(factory);
	}
}
