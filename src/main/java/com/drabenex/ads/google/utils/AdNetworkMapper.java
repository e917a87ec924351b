/*
 * Normalizes the ad network identifiers reported by mediation into a small set of display labels;
 * these identifiers are adapter class names, prefixed adapter tags and plain network words. One
 * immutable lookup table is built at class load and shared by every caller through the INSTANCE
 * singleton. map does an exact-key lookup and falls back to the input string when no entry
 * matches, so unrecognized identifiers pass through instead of being lost. GoogleAdapterUtilsKt
 * uses the result as the "network" tracking property.
 */
package com.drabenex.ads.google.utils;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class AdNetworkMapper {
    /**
     * Stateless singleton; callers use INSTANCE because the constructor is private.
     */
    public static final AdNetworkMapper INSTANCE = new AdNetworkMapper();
    /**
     * Keys match case-sensitively, which is why some names are listed in both a lowercase and a
     * capitalized form. Many keys share one label, so the mapping is many-to-one and cannot be
     * reversed. Some keys, such as "undefined", map to the literal "Unknown", while an identifier
     * absent from the table comes back unchanged, so tracking can show both "Unknown" and raw
     * strings. mapOf keeps insertion order, and if a key were listed twice the later pair would
     * replace the earlier one. To support a new identifier, append a pair here.
     */
    private static final Map<String, String> ADAPTER_NETWORK_NAMES = MapsKt.mapOf(
            TuplesKt.to("AdMob", "AdMob"),
            TuplesKt.to("admob", "AdMob"),
            TuplesKt.to("APS_DFP", "DFP"),
            TuplesKt.to("aps_dfp", "DFP"),
            TuplesKt.to("APS_DFP-GADMAdapterAppLovin", "AppLovin"),
            TuplesKt.to("APS_DFP-GADMAdapterChartboost", "ChartBoost"),
            TuplesKt.to("APS_DFP-GADMAdapterCustomEvents", "Unknown"),
            TuplesKt.to("APS_DFP-GADMAdapterFacebook", "FB"),
            TuplesKt.to("APS_DFP-GADMAdapterInMobi", "InMobi"),
            TuplesKt.to("APS_DFP-GADMAdapterMoPub", "MoPub"),
            TuplesKt.to("com.admob.mobileads.PresageInterstitialCustomEvent", "Ogury"),
            TuplesKt.to("com.applovin.mediation.ApplovinAdapter", "AppLovin"),
            TuplesKt.to("com.drabenex.admob.dfp.DfpCustomEventInterstitial", "DFP"),
            TuplesKt.to("com.drabenex.admob.dfp.DfpCustomEventRewarded", "DFP"),
            TuplesKt.to("com.draratix.android.DraraTixAdMobAdapter", "DraraTix"),
            TuplesKt.to("com.drabenex.admob.dfp.DraraTixCustomEventRewardedVideo", "DraraTix"),
            TuplesKt.to("com.drabenex.admob.ogury.OguryCustomEventInterstitial", "Ogury"),
            TuplesKt.to("com.google.ads.mediation.admob.AdMobAdapter", "AdMob"),
            TuplesKt.to("com.google.ads.mediation.chartboost.ChartboostAdapter", "ChartBoost"),
            TuplesKt.to("com.google.ads.mediation.facebook.FacebookAdapter", "FB"),
            TuplesKt.to("com.google.ads.mediation.inmobi.InMobiAdapter", "InMobi"),
            TuplesKt.to("com.google.ads.mediation.ironsource.IronSourceRewardedAdapter", "IronSource"),
            TuplesKt.to("com.google.ads.mediation.ironsource.IronSourceAdapter", "IronSource"),
            TuplesKt.to("com.mintegral.adapter.interstitialvideoanativedapter.MintegralCustomEventInterstitialVideoNative", "Mintegral"),
            TuplesKt.to("com.mintegral.adapter.rewardbetaadapter.AdmobNewRewardVideoAdapter", "Mintegral"),
            TuplesKt.to("com.google.ads.mediation.mopub.MoPubMediationAdapter", "MoPub"),
            TuplesKt.to("com.google.ads.mediation.tapjoy.TapjoyAdapter", "Tapjoy"),
            TuplesKt.to("com.google.ads.mediation.unity.UnityAdapter", "Unity"),
            TuplesKt.to("com.google.ads.mediation.fyber.FyberMediationAdapter", "Fyber"),
            TuplesKt.to("com.jirbo.adcolony.AdColonyAdapter", "AdColony"),
            TuplesKt.to("com.bravotra.adapter.BravoTraAdapter", "BravoTra"),
            TuplesKt.to("com.monet.bidder.CustomEventBanner", "AppMonet"),
            TuplesKt.to("com.monet.bidder.CustomEventInterstitial", "AppMonet"),
            TuplesKt.to("com.mopub.mobileads.dfp.adapters.MoPubAdapter", "MoPub"),
            TuplesKt.to("DFP", "DFP"),
            TuplesKt.to("dfp", "DFP"),
            TuplesKt.to("DFP-DFPAdMobRewarded", "AdMob"),
            TuplesKt.to("DFP-GADMAdapterAppLovin", "AppLovin"),
            TuplesKt.to("DFP-GADMAdapterChartboost", "ChartBoost"),
            TuplesKt.to("DFP-GADMAdapterCustomEvents", "Unknown"),
            TuplesKt.to("DFP-GADMAdapterFacebook", "FB"),
            TuplesKt.to("DFP-GADMAdapterInMobi", "InMobi"),
            TuplesKt.to("DFP-GADMAdapterMoPub", "MoPub"),
            TuplesKt.to("DFP-GADMAdapterUnity", "Unity"),
            TuplesKt.to("DFP-GADMediationAdapterAdColony", "AdColony"),
            TuplesKt.to("DFP-GADMediationAdapterAppLovin", "AppLovin"),
            TuplesKt.to("DFP-GADMediationAdapterFacebook", "FB"),
            TuplesKt.to("DFP-GADMediationAdapterIronSource", "IronSource"),
            TuplesKt.to("DFP-GADMediationAdapterMoPub", "MoPub"),
            TuplesKt.to("DFP-GADMediationAdapterTapjoy", "Tapjoy"),
            TuplesKt.to("DFP-GADMediationAdapterUnity", "Unity"),
            TuplesKt.to("DFP-HYPRAdMobVideoAdapter", "DraraTix"),
            TuplesKt.to("DFPAdMobRewarded", "AdMob"),
            TuplesKt.to("GADMAdapterAppLovin", "AppLovin"),
            TuplesKt.to("GADMAdapterChartboost", "ChartBoost"),
            TuplesKt.to("GADMAdapterCustomEvents", "Unknown"),
            TuplesKt.to("GADMAdapterFacebook", "FB"),
            TuplesKt.to("GADMAdapterGoogleAdMobAds", "AdMob"),
            TuplesKt.to("GADMAdapterInMobi", "InMobi"),
            TuplesKt.to("GADMAdapterIronSource", "IronSource"),
            TuplesKt.to("GADMAdapterMoPub", "MoPub"),
            TuplesKt.to("GADMAdapterUnity", "Unity"),
            TuplesKt.to("GADMediationAdapterAdColony", "AdColony"),
            TuplesKt.to("GADMediationAdapterAppLovin", "AppLovin"),
            TuplesKt.to("GADMediationAdapterFacebook", "FB"),
            TuplesKt.to("GADMediationAdapterIronSource", "IronSource"),
            TuplesKt.to("GADMediationAdapterMoPub", "MoPub"),
            TuplesKt.to("GADMediationAdapterTapjoy", "Tapjoy"),
            TuplesKt.to("GADMediationAdapterUnity", "Unity"),
            TuplesKt.to("HYPRAdMobVideoAdapter", "DraraTix"),
            TuplesKt.to("ironsource", "IronSource"),
            TuplesKt.to("MintegralCustomEventRewardedVideo", "Mintegral"),
            TuplesKt.to("mopub", "MoPub"),
            TuplesKt.to("MoPub", "MoPub"),
            TuplesKt.to("undefined", "Unknown"),
            TuplesKt.to("com.google.android.gms.ads.MobileAds", "AdMob"),
            TuplesKt.to("com.google.ads.mediation.vungle.VungleMediationAdapter", "Vungle"),
            TuplesKt.to("com.google.ads.mediation.chartboost.ChartboostMediationAdapter", "ChartBoost"),
            TuplesKt.to("com.google.ads.mediation.facebook.FacebookMediationAdapter", "FB"),
            TuplesKt.to("com.google.ads.mediation.ironsource.IronSourceMediationAdapter", "IronSource"),
            TuplesKt.to("com.google.ads.mediation.applovin.AppLovinMediationAdapter", "AppLovin"),
            TuplesKt.to("com.google.ads.mediation.adcolony.AdColonyMediationAdapter", "AdColony"),
            TuplesKt.to("com.google.ads.mediation.unity.UnityMediationAdapter", "Unity"),
            TuplesKt.to("com.google.ads.mediation.inmobi.InMobiMediationAdapter", "InMobi"),
            TuplesKt.to("com.google.ads.mediation.tapjoy.TapjoyMediationAdapter", "Tapjoy")
    );

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private AdNetworkMapper() {
    }

    /**
     * Returns the label for an exact key match, otherwise the argument itself. Example:
     * "undefined" yields "Unknown". "UNDEFINED" is not a key because matching is case-sensitive,
     * so it yields "UNDEFINED". The result is never null for a non-null argument, since both
     * branches return a non-null string.
     */
    public final String map(String adNetwork) {
        // A null argument is rejected with an exception here, before the map lookup.
        Intrinsics.checkParameterIsNotNull(adNetwork, "adNetwork");
        String mapped = ADAPTER_NETWORK_NAMES.get(adNetwork);
        // Falling back to the raw identifier keeps unlisted adapters visible in tracking instead
        // of collapsing them to a default.
        return (mapped != null) ? mapped : adNetwork;
    }
}
