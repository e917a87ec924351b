/*
 * Checks, under Robolectric, that each of the four vendor providers builds a network with an https
 * privacy policy URL, and that turning personalized ads off on the consent-aware networks reaches
 * the AdColony, AppLovin and Fyber SDK settings. It then turns them back on for AdColony alone and
 * checks that its consent string flips.
 */
package com.drabenex.xads.vendor;

import android.app.Application;

import com.adcolony.sdk.AdColonyAppOptions;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.drabenex.ads.core.consent.networks.entities.AdNetwork;
import com.drabenex.ads.core.consent.networks.entities.AdNetworkProvider;
import com.drabenex.ads.core.consent.networks.entities.ConsentAware;
import com.drabenex.xads.vendor.adcolony.AdColonyAdNetworkProvider;
import com.drabenex.xads.vendor.applovin.AppLovinAdNetworkProvider;
import com.drabenex.xads.vendor.facebook.FacebookAdNetworkProvider;
import com.drabenex.xads.vendor.fyber.FyberAdNetworkProvider;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.google.ads.mediation.adcolony.AdColonyMediationAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The consent network providers: each network's name, and the personalized-ads choice handed to its SDK. */
@RunWith(RobolectricTestRunner.class)
public class ConsentNetworksTest {

    @Test
    public void personalizedAdsChoiceReachesEverySdk() {
        Application application = RuntimeEnvironment.getApplication();
        // AdColony must stay first, because the last step reaches it as providers[0].
        AdNetworkProvider[] providers = {new AdColonyAdNetworkProvider(), new AppLovinAdNetworkProvider(), new FyberAdNetworkProvider(), new FacebookAdNetworkProvider()};
        int consentAware = 0;
        for (AdNetworkProvider provider : providers) {
            AdNetwork network = provider.getNetwork(application);
            assertTrue(network.getPrivacyPolicyUrl().startsWith("https://"));
            if (network instanceof ConsentAware) {
                ((ConsentAware) network).setPersonalizedAdsAllowed(false);
                consentAware++;
            }
        }
        // The instanceof check skips the Facebook network, so only three of the four networks get
        // the setting.
        assertEquals("Facebook takes no consent", 3, consentAware);
        AdColonyAppOptions options = AdColonyMediationAdapter.getAppOptions();
        // Disallowing personalized ads is expected to give AdColony the string "0" and to mark
        // GDPR as required, while allowing them gives "1".
        assertEquals("0", options.getGDPRConsentString());
        assertTrue(options.getGDPRRequired());
        assertFalse(AppLovinPrivacySettings.hasUserConsent(application));
        assertFalse(InneractiveAdManager.getGdprConsent());

        ((ConsentAware) providers[0].getNetwork(application)).setPersonalizedAdsAllowed(true);
        // The options object fetched earlier is checked again without being fetched anew, so the
        // second network must write into that same object.
        assertEquals("1", options.getGDPRConsentString());
    }
}
