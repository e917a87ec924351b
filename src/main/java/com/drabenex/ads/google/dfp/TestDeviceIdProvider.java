/*
 * Supplies a test device ID on demand. Each invocation builds a TestDeviceInfo from the banner
 * adapter's view context and returns its getDeviceId value.
 */
package com.drabenex.ads.google.dfp;

import com.drabenex.ads.core.utils.TestDeviceInfo;

final class TestDeviceIdProvider extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function0<String> {
    final DfpBannerAdapter adapter;

    TestDeviceIdProvider(DfpBannerAdapter adapter) {
        super(0);
        this.adapter = adapter;
    }

    @Override
    public final String invoke() {
        return new TestDeviceInfo(this.adapter.view.getContext()).getDeviceId();
    }
}
