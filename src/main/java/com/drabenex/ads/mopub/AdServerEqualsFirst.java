package com.drabenex.ads.mopub;

import com.drabenex.ads.core.config.domain.AdServer;

import j.f.a.l_2;
import j.f.b.j_2;
import j.f.b.t;

/**
 * Function-style reference to AdServer.isEquals. The name and descriptor must keep matching that
 * method.
 */
final class AdServerEqualsFirst extends j_2 implements l_2 {

    public final boolean checkEquals(String p1) {
        j.f.b.l_2.b(p1, "p1");
        return ((AdServer)this.c).isEquals(p1);
    }

    @Override
    public Object invoke(Object value) {
        return checkEquals((String) value);
    }

    @Override
    public final j.k.e_2 m() {
        return t.a(AdServer.class);
    }

    @Override
    public final String getName() {
        return "isEquals";
    }

    @Override
    public final String o() {
        // Descriptor: takes a String and returns a boolean.
        return "isEquals(Ljava/lang/String;)Z";
    }

    AdServerEqualsFirst(AdServer server) {
        super(1, server);
    }
}
