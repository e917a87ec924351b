/*
 * Builds the device user properties sent with metrics: a fixed platform code "a", the ifa value
 * from DeviceMetadata, and a short connection code. The map is returned straight away, so the
 * suspending invoke never actually suspends.
 */
package com.drabenex.ads.metrics.infrastructure;

import com.drabenex.ads.core.device.ConnectionType;
import com.drabenex.ads.metrics.domain.DeviceMetadata;
import com.drabenex.ads.metrics.domain.UserPropertiesSupplier;

import kotlin.NoWhenBranchMatchedException;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;

import java.util.Map;

public final class DevicePropertiesSupplier implements UserPropertiesSupplier {
    private final DeviceMetadata deviceMetadata;

    public DevicePropertiesSupplier(DeviceMetadata deviceMetadata) {
        this.deviceMetadata = deviceMetadata;
    }

    @Override
    public Object invoke(Continuation<? super Map<String, String>> continuation) {
        return MapsKt.mapOf(
            TuplesKt.to("platform", "a"),
            TuplesKt.to("ifa", deviceMetadata.getIfa()),
            TuplesKt.to("connection", connectionTypeCode(deviceMetadata.getConnectionType()))
        );
    }

    /**
     * Maps each ConnectionType to its code, e.g. FOUR_G to "4g" and UNKNOWN to "u"; a null type
     * fails with NullPointerException at the switch, and a constant not listed here throws
     * NoWhenBranchMatchedException.
     */
    private final String connectionTypeCode(ConnectionType type) {
        switch (type) {
            case WIFI:
                return "w";
            case MOBILE:
                return "m";
            case TWO_G:
                return "2g";
            case THREE_G:
                return "3g";
            case FOUR_G:
                return "4g";
            case UNKNOWN:
                return "u";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
