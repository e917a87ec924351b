/*
 * Stand-in for Google Mobile Ads (play-services-ads 18.3/19.x API; no registry serves it).
 * Plain stand-in: no ad network is reachable from it, so every ad request answers "no fill"
 * (on the main thread, as the SDK does) and nothing is ever shown. Members written from the
 * callers in the project.
 */
package com.google.android.gms.ads.doubleclick;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.ads.mediation.NetworkExtras;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** A request to the ad server with its custom targeting and the extras of each network. */
public final class PublisherAdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;
    public static final String DEVICE_ID_EMULATOR = "B3EEABB8EE11C2BE770B684D95219ECB";

    private final Bundle customTargeting;
    private final Set<String> keywords;
    private final Map<Class<?>, Bundle> networkExtrasBundles;
    private final Map<Class<?>, Bundle> customEventExtras;
    private final Map<Class<?>, NetworkExtras> networkExtras;

    private PublisherAdRequest(Builder builder) {
        customTargeting = new Bundle(builder.customTargeting);
        keywords = new HashSet<>(builder.keywords);
        networkExtrasBundles = new HashMap<>(builder.networkExtrasBundles);
        customEventExtras = new HashMap<>(builder.customEventExtras);
        networkExtras = new HashMap<>(builder.networkExtras);
    }

    public Bundle getCustomTargeting() {
        return customTargeting;
    }

    public Set<String> getKeywords() {
        return keywords;
    }

    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
        return networkExtrasBundles.get(adapterClass);
    }

    public Bundle getCustomEventExtrasBundle(Class<?> customEventClass) {
        return customEventExtras.get(customEventClass);
    }

    @SuppressWarnings("unchecked")
    public <T extends NetworkExtras> T getNetworkExtras(Class<T> extrasClass) {
        return (T) networkExtras.get(extrasClass);
    }

    public static final class Builder {
        private final Bundle customTargeting = new Bundle();
        private final Set<String> keywords = new HashSet<>();
        private final Map<Class<?>, Bundle> networkExtrasBundles = new HashMap<>();
        private final Map<Class<?>, Bundle> customEventExtras = new HashMap<>();
        private final Map<Class<?>, NetworkExtras> networkExtras = new HashMap<>();

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.putString(key, value);
            return this;
        }

        public Builder addCustomTargeting(String key, List<String> values) {
            if (values != null) customTargeting.putString(key, TextUtils.join(",", values));
            return this;
        }

        public Builder addKeyword(String keyword) {
            keywords.add(keyword);
            return this;
        }

        /**
         * The device id is dropped in this stub, unlike the SDK, whose builder records it so that
         * requests from that device count as test requests.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        /**
         * The birthday is ignored here, as are the gender and location below, while the SDK's
         * builder keeps each on the built request for targeting.
         */
        public Builder setBirthday(Date birthday) {
            return this;
        }

        public Builder setGender(int gender) {
            return this;
        }

        public Builder setLocation(Location location) {
            return this;
        }

        public Builder addNetworkExtras(NetworkExtras extras) {
            networkExtras.put(extras.getClass(), extras);
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtrasBundles.put(adapterClass, extras);
            return this;
        }

        public Builder addCustomEventExtrasBundle(Class<?> customEventClass, Bundle extras) {
            customEventExtras.put(customEventClass, extras);
            return this;
        }

        public PublisherAdRequest build() {
            return new PublisherAdRequest(this);
        }
    }
}
