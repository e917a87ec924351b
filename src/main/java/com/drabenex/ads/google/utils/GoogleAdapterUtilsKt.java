/*
 * Turns an ad space event and its Google Mobile Ads ResponseInfo into CustomTrackingProperties.
 * buildEventProperties collects the string pairs, and googleCustomTrackingProperties wraps them
 * through CustomTrackingProperties.Companion.from.
 */
package com.drabenex.ads.google.utils;

import com.drabenex.ads.core.space.domain.AdSpaceEventType;
import com.drabenex.ads.core.space.domain.CustomTrackingProperties;
import com.google.android.gms.ads.ResponseInfo;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class GoogleAdapterUtilsKt {
	private static final Map<String, String> buildEventProperties(AdSpaceEventType type, ResponseInfo responseInfo) {
		// A REQUESTED event, like a missing responseInfo, gets an empty map without the response
		// being read.
		if (type == AdSpaceEventType.REQUESTED || responseInfo == null) {
			return MapsKt.emptyMap();
		} else {
			// LinkedHashMap keeps "network" ahead of "creative_id". Either entry is omitted when
			// its source is null, so the map can still be empty. Example: adapter class
			// "undefined" with no response id gives {network=Unknown}.
			Map<String, String> properties = new LinkedHashMap<>();
			String mediationAdapterClassName = responseInfo.getMediationAdapterClassName();
			if (mediationAdapterClassName != null) {
				String network = AdNetworkMapper.INSTANCE.map(mediationAdapterClassName);
				properties.put("network", network);
			}

			String responseId = responseInfo.getResponseId();
			if (responseId != null) {
				properties.put("creative_id", responseId);
			}

			return properties;
		}
	}

	public static final CustomTrackingProperties googleCustomTrackingProperties(AdSpaceEventType adSpaceEventType, ResponseInfo responseInfo) {
		Intrinsics.checkParameterIsNotNull(adSpaceEventType, "adSpaceEventType");
		return CustomTrackingProperties.Companion.from(buildEventProperties(adSpaceEventType, responseInfo));
	}
}
