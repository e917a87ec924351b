/*
 * Describes the AppLovin ad network by a fixed name and privacy policy link, and as a ConsentAware
 * network forwards the personalized-ads choice to AppLovin's privacy settings using a stored
 * context.
 */
package com.drabenex.xads.vendor.applovin;

import android.content.Context;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.drabenex.ads.core.consent.networks.entities.AdNetwork;
import com.drabenex.ads.core.consent.networks.entities.ConsentAware;

public final class AppLovinAdNetwork implements AdNetwork, ConsentAware {

  private final String name = "AppLovin";
  private final String privacyPolicyUrl = "https://www.applovin.com/privacy/";
  /**
   * Kept because the AppLovin consent call needs a context; it is set once in the constructor.
   */
  private final Context context;

  public AppLovinAdNetwork(Context context) {
    this.context = context;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public String getPrivacyPolicyUrl() {
    return privacyPolicyUrl;
  }

  @Override
  public void setPersonalizedAdsAllowed(boolean isPersonalized) {
    // Passes the choice through unchanged as AppLovin's user-consent flag, with the stored
    // context.
    AppLovinPrivacySettings.setHasUserConsent(isPersonalized, context);
  }
}
