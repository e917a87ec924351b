package com.drabenex.ads.google.dfp.prebid.richaudience;

import com.drabenex.ads.google.dfp.prebid.richaudience.http.RichAudienceClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import o.G;
import o.b.b.k_2;

final class RichAudienceClientProvider extends Lambda<RichAudienceClient> implements Function0<RichAudienceClient> {

    public static final RichAudienceClientProvider INSTANCE = new RichAudienceClientProvider();

    RichAudienceClientProvider() {
        super(0);
    }

    @Override
    public final RichAudienceClient invoke() {
        // Each invoke builds a new client against this base address; callers wanting one shared
        // client must keep the result.
        G.a_2 builder = new G.a_2();
        builder.a("https://sab.richaudience.com/");
        builder.a(k_2.a());
        builder.a(o.b.a.a_2.a());
        return builder.a().a(RichAudienceClient.class);
    }
}
