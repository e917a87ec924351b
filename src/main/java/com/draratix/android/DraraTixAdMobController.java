/*
 * Connects Google Mobile Ads mediation for interstitial and rewarded video ads to the DraraTix SDK
 * singleton. Each entry point reads a server parameter, either JSON with distributorId and
 * placementName or a bare distributor ID, and applies the userId and consentStatus extras. It then
 * calls the private initialize, which starts the SDK unless initialization is already complete and
 * the user ID is unchanged, and hands it a callback object that continues the flow. The entry
 * points share the context weak reference, isLoading, distributorId, the two listeners and
 * isRewarded. The rewarded path needs the adapter-taking initialize before loadAd; both show
 * methods need their placement loaded.
 */
package com.draratix.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.OnContextChangedListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdAdapter;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdListener;
import com.draratix.android.sdk.consent.ConsentStatus;
import com.draratix.android.sdk.core.DraraTix;
import com.draratix.android.sdk.core.DraraTixIf;
import com.draratix.android.sdk.core.DraraTixState;
import com.draratix.android.sdk.placement.Placement;

import java.lang.ref.WeakReference;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The main implementation of the HyprMarketplace AdMob adapter. Interstitial and Rewarded
 * Video ads will be shown using this class.
 */
@Keep
final class DraraTixAdMobController
    implements CustomEventInterstitial, MediationRewardedVideoAdAdapter, OnContextChangedListener {

  /**
   * Name of the private SharedPreferences file and the key that keeps the user ID across launches;
   * getUserID and setUserID both use this same key.
   */
  private static final String PREFS = "DRARATIX_PREFS";
  private static final String USER_ID = "DRARATIX_USER_ID";
  private static final String TAG = "DraraTixAdMobController";
  private static final String PROPERTY_ID = "DraraTixAdMobAdapter";
  private static final String OFFER_CANCELLED_MESSAGE =
      "HyprMarketplace reported an incomplete viewing.";

  private static final DraraTixAdMobController INSTANCE = new DraraTixAdMobController();

  /**
   * Not assigned in this class, but showInterstitial dereferences it, so it must be set before an
   * interstitial is shown.
   */
  Placement interstitialPlacement;

  /**
   * Passed to every rewarded listener callback; initialize stores it first so that even its
   * failure callbacks can report it.
   */
  DraraTixAdMobAdapter rewardedAdapter;

  /**
   * Held weakly so the controller does not keep a Context alive; get() can return null after
   * collection, which getUserID and both show methods check.
   */
  private WeakReference<Context> contextWeakReference;
  private Placement rewardedPlacement;
  /**
   * Records which kind of ad was shown last; showVideo and showInterstitial set it and onAdHide
   * reads it to pick a listener.
   */
  private boolean isRewarded = false;
  MediationRewardedVideoAdListener mediationRewardedVideoAdListener;
  CustomEventInterstitialListener mediationInterstitialListener;
  /**
   * Set when a load starts; loadAd and requestInterstitialAd both return early while it is true.
   */
  boolean isLoading = false;
  /**
   * Overwritten by every entry point that parses a server parameter, so it always holds the last
   * value parsed.
   */
  private String distributorId = null;

  /** Singleton class for distributing all calls to the HyprMarketplace SDK. */
  public DraraTixAdMobController() {}

  /**
   * Gets the parameter (e.g. distributor ID) from given Bundle.
   *
   * @param serverParameter Bundle that probably containing the parameter.
   * @return String - the parameter if found, null otherwise
   */
  @Nullable
  private String getParametersFromBundle(@NonNull Bundle serverParameter) {

    // Callers treat this value either as a JSON object or, if it is not valid JSON, as a bare
    // distributor ID.
    final String parameter = serverParameter.getString("parameter");

    if (parameter == null) {
      Log.w(
          TAG,
          "HyprMarketplace requires the custom event in the AdMob setup to be your distributor id.");
    }
    return parameter;
  }

  private String getUserID() {
    // With no Context the preferences cannot be read, so a random UUID is returned without being
    // stored, and each such call gives a different ID.
    if (this.contextWeakReference.get() == null) {
      return UUID.randomUUID().toString();
    }

    final SharedPreferences prefs =
        this.contextWeakReference.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    String userID = prefs.getString(USER_ID, null);

    // The first call with a Context creates a UUID and persists it with apply(), which writes
    // asynchronously, so later calls return the same ID.
    if (userID == null) {
      userID = UUID.randomUUID().toString();
      final SharedPreferences.Editor editor = prefs.edit();
      editor.putString(USER_ID, userID);
      editor.apply();
    }

    return userID;
  }

  private static boolean isInvalidContext(Context context) {
    if (context == null) {
      Log.w(TAG, "Context cannot be null.");
      return true;
    }
    return false;
  }

  final void loadRewardedPlacement(String placementName) {
    // The listener is attached before loadAd so that load callbacks reach this controller through
    // RewardedPlacementListener.
    rewardedPlacement = DraraTix.INSTANCE.getPlacement(placementName);
    rewardedPlacement.setPlacementListener(new RewardedPlacementListener(this));
    rewardedPlacement.loadAd();
  }

  private boolean parseExtras(Bundle extras) {
    boolean userIDChanged = false;
    if (extras != null) {
      // A userId extra replaces the stored ID; a true result makes the caller force SDK
      // reinitialization.
      if (extras.containsKey("userId")) {
        final String userIdExtra = extras.getString("userId");
        userIDChanged = setUserID(userIdExtra);
      }

      if (extras.containsKey("consentStatus")) {
        // The extra is a decimal string used as an ordinal, so "1" selects the second
        // ConsentStatus constant; it must parse as an integer within the enum's range.
        final ConsentStatus consentStatus =
            ConsentStatus.values()[Integer.valueOf(extras.getString("consentStatus"))];
        ConsentManager2.getInstance().setConsentStatus(consentStatus);
      }
    }
    return userIDChanged;
  }

  /**
   * Precondition: contextWeakReference has already been set and still refers to a live Context.
   */
  private boolean setUserID(@NonNull String newUserID) {
    final SharedPreferences prefs =
        contextWeakReference.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    final String oldUserID = prefs.getString(USER_ID, null);

    // Calling equals on the new ID also handles an absent stored ID: with nothing stored,
    // oldUserID is null, the test fails, the ID is written and true is returned.
    if (!newUserID.equals(oldUserID)) {
      final SharedPreferences.Editor editor = prefs.edit();
      editor.putString(USER_ID, newUserID);
      editor.apply();
      return true;
    }

    return false;
  }

  public void initialize(
      DraraTixAdMobAdapter adMobAdapter,
      Context appContext,
      MediationAdRequest adRequests,
      String placementName,
      @NonNull MediationRewardedVideoAdListener adListener,
      Bundle serverParameters,
      Bundle customEventExtras) {
    this.rewardedAdapter = adMobAdapter;
    if (isInvalidContext(appContext)) {
      Log.e(TAG, "Context is invalid, initialization failed");
      adListener.onInitializationFailed(this.rewardedAdapter, AdRequest.ERROR_CODE_INVALID_REQUEST);
      return;
    }
    this.mediationRewardedVideoAdListener = adListener;
    // The Context is stored before any parsing so that getUserID, called further down, can read
    // preferences.
    contextWeakReference = new WeakReference<>(appContext);

    String serverParameter = getParametersFromBundle(serverParameters);
    if (serverParameter == null) {
      adListener.onInitializationFailed(this.rewardedAdapter, AdRequest.ERROR_CODE_INVALID_REQUEST);
      return;
    }

    // For example, "abc123" is not JSON, so JSONException sends control to the fallback and
    // distributorId becomes "abc123".
    try {
      JSONObject params = new JSONObject(serverParameter);
      distributorId = JsonParams.getString(params, "distributorId");
    } catch (JSONException e) {
      Log.d(
          TAG,
          "Error parsing server parameters, defaulting to old "
              + "format of server parameters being a distributor ID.");
      distributorId = serverParameter;
    }

    // A null distributor ID fails initialization with ERROR_CODE_INVALID_REQUEST.
    if (distributorId == null) {
      Log.e(TAG, "distributor ID is null");
      adListener.onInitializationFailed(this.rewardedAdapter, AdRequest.ERROR_CODE_INVALID_REQUEST);
      return;
    }

    // The return value is ignored because true is always passed as userChangedId, which forces the
    // SDK call even when initialization is complete. While the SDK is INITIALIZING no call is
    // made, and adListener gets no callback from this method.
    parseExtras(customEventExtras);
    // if state isn't in INITIALIZING, call initialize directly
    if (DraraTix.INSTANCE.getInitializationState() != DraraTixState.INITIALIZING) {
      // init normally
      initialize(
          appContext,
          distributorId,
          getUserID(),
          ConsentManager2.getInstance().getConsentStatus(),
          true,
          new RewardedInitCallback(this, adListener));
    }
  }

  /**
   * Requires both SDK completion and a stored listener, so a controller that failed before storing
   * the listener reports false.
   */
  @Override
  public boolean isInitialized() {
    // Check the SDK, and also this controller's internal state
    return DraraTix.INSTANCE.getInitializationState() == DraraTixState.INITIALIZATION_COMPLETE
        && mediationRewardedVideoAdListener != null;
  }

  @Override
  public void loadAd(MediationAdRequest mediationAdRequest, Bundle customEventServerParameters,
      Bundle customEventExtras) {
    // A duplicate request is dropped without any listener callback.
    if (isLoading) {
      // already attempting load
      return;
    }

    // The listener is stored only by the adapter-taking initialize, after its Context check has
    // passed.
    if (mediationRewardedVideoAdListener == null) {
      Log.e(TAG, "Rewarded Adapter not initialized");
      return;
    }

    // Within this method only the null-parameter failure below resets the flag.
    isLoading = true;
    final String serverParameter = getParametersFromBundle(customEventServerParameters);
    if (serverParameter == null) {
      isLoading = false;
      mediationRewardedVideoAdListener.onAdFailedToLoad(
          this.rewardedAdapter, AdRequest.ERROR_CODE_INVALID_REQUEST);
      return;
    }

    String placementName;

    // Without JSON, the placement defaults to "Rewarded" and the whole string becomes the
    // distributor ID.
    try {
      JSONObject params = new JSONObject(serverParameter);
      placementName = JsonParams.getString(params, "placementName");
      distributorId = JsonParams.getString(params, "distributorId");
    } catch (JSONException e) {
      Log.d(TAG, "Error parsing server parameters, defaulting to placementName \"Rewarded\"");
      // set default placement name
      placementName = "Rewarded";
      distributorId = serverParameter;
    }

    // Decides whether an SDK that has already finished initializing is started again with the new
    // user ID.
    boolean userIDChanged = parseExtras(customEventExtras);

    // if state is in INITIALIZING, the load fails
    if (DraraTix.INSTANCE.getInitializationState() == DraraTixState.INITIALIZING) {
      // fail since we can't initialize
      mediationRewardedVideoAdListener.onAdFailedToLoad(
          this.rewardedAdapter, AdRequest.ERROR_CODE_INTERNAL_ERROR);
    } else {
      // RewardedLoadCallback receives the placement name so the completion step knows which
      // placement to use.
      initialize(
          contextWeakReference.get(),
          distributorId,
          getUserID(),
          ConsentManager2.getInstance().getConsentStatus(),
          userIDChanged,
          new RewardedLoadCallback(this, placementName));
    }
  }

  /**
   * Sends the close event to the listener matching the ad type shown last; if that listener is
   * null, nothing is reported.
   */
  public void onAdHide() {
    if (isRewarded && mediationRewardedVideoAdListener != null) {
      mediationRewardedVideoAdListener.onAdClosed(rewardedAdapter);
    } else if (!isRewarded && mediationInterstitialListener != null) {
      mediationInterstitialListener.onAdClosed();
    }
  }

  @Override
  public void onContextChanged(Context newContext) {
    // A null Context is ignored and the previous reference is kept.
    if (isInvalidContext(newContext)) {
      return;
    }
    contextWeakReference = new WeakReference<>(newContext);
  }

  @Override
  public void requestInterstitialAd(Context context,
      CustomEventInterstitialListener customEventInterstitialListener,
      String serverParameter,
      MediationAdRequest mediationAdRequest,
      Bundle customEventExtras) {

    // A duplicate request or a null parameter returns with no callback to the listener.
    if (isLoading || serverParameter == null) {
      return;
    }

    if (isInvalidContext(context)) {
      return;
    }

    isLoading = true;

    // Replaced before getUserID runs, so the preferences come from this request's Context.
    contextWeakReference = new WeakReference<>(context);

    String placementName;

    // Extras are applied before the user ID is read, so a userId extra takes effect in this same
    // request.
    boolean userIDChanged = parseExtras(customEventExtras);

    try {
      JSONObject params = new JSONObject(serverParameter);
      distributorId = JsonParams.getString(params, "distributorId");
      placementName = JsonParams.getString(params, "placementName");
    } catch (JSONException e) {
      Log.d(
          TAG,
          "Error parsing server parameters, defaulting to old format of "
              + "server parameters being a distributor ID, with placement name \"Interstitial\" ");
      // Fallback: the placement is "Interstitial" and the whole string is the distributor ID.
      placementName = "Interstitial";
      distributorId = serverParameter;
    }

    // Stored before the state check so the failure below and later callbacks can reach it; during
    // INITIALIZING the interstitial path reports ERROR_CODE_NO_FILL, whereas loadAd reports
    // ERROR_CODE_INTERNAL_ERROR.
    mediationInterstitialListener = customEventInterstitialListener;

    // if state is in INITIALIZING, the request fails
    if (DraraTix.INSTANCE.getInitializationState()
        == DraraTixState.INITIALIZING) {
      // fail since we can't initialize
      mediationInterstitialListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
    } else {
      initialize(
          context,
          distributorId,
          getUserID(),
          ConsentManager2.getInstance().getConsentStatus(),
          userIDChanged,
          new InterstitialInitCallback(this, placementName));
    }
  }

  @Override
  public void showInterstitial() {
    // Without a live Context the ad is reported as closed instead of being shown.
    if (this.contextWeakReference.get() == null) {
      Log.w(TAG, "A valid Context is required to show DraraTix, "
          + "please call RewardedVideoAd#resume(Context) in "
          + "your Activity's onResume.");
      mediationInterstitialListener.onAdClosed();
      return;
    }

    // Set before showing so that onAdHide routes the close event to the interstitial listener.
    isRewarded = false;

    // When no ad is ready, a close event is reported rather than a load failure.
    if (interstitialPlacement.isAdAvailable()) {
      interstitialPlacement.showAd();
    } else {
      Log.w(TAG, "No ad available when requesting to show a interstitial ad.");
      mediationInterstitialListener.onAdClosed();
    }
  }

  @Override
  public void showVideo() {
    if (contextWeakReference.get() == null) {
      Log.w(TAG, "An activity is required to show DraraTix, "
          + "please call RewardedVideoAd#resume(Context) in "
          + "your Activity's onResume.");
      mediationRewardedVideoAdListener.onAdClosed(rewardedAdapter);
      return;
    }

    // Set before showing so that onAdHide routes the close event to the rewarded listener.
    isRewarded = true;

    // When no rewarded ad is ready, a close event is reported to the rewarded listener rather than
    // a failure.
    if (rewardedPlacement.isAdAvailable()) {
      rewardedPlacement.showAd();
    } else {
      Log.w(TAG, "No ad available when requesting to show a rewarded ad.");
      mediationRewardedVideoAdListener.onAdClosed(rewardedAdapter);
    }
  }

  @Override
  public void onPause() {
    // Nothing to do
  }

  /**
   * Interface variant without the adapter. It only logs; initialization goes through the overload
   * that takes DraraTixAdMobAdapter.
   */
  @Override
  public void initialize(
      Context appContext,
      MediationAdRequest adRequests,
      String placementName,
      MediationRewardedVideoAdListener adListener,
      Bundle serverParameters,
      Bundle customEventExtras) {
    // Logs only: it stores no listener, so isInitialized stays false if only this variant is
    // called.
    Log.e(TAG, "Please call initialize with adapter parameter.  This one is stubbed out.");
  }

  @Override
  public void onResume() {
    // Nothing to do
  }

  @Override
  public void onDestroy() {
    // Nothing to do
  }

  private void initialize(
      @NonNull Context context,
      @NonNull String distributorId,
      String userId,
      ConsentStatus consentStatus,
      boolean userChangedId,
      DraraTixIf.DraraTixInitializationListener listener) {

    // Skips the SDK call when it is already complete and the ID is unchanged; the listener then
    // fires synchronously. For example, a second loadAd with the same userId completes at once.
    if (DraraTix.INSTANCE.getInitializationState() == DraraTixState.INITIALIZATION_COMPLETE
        && !userChangedId) {
      // Already initialized
      listener.initializationComplete();
      return;
    }

    // A null user ID falls back to the stored or generated one, and a null consent status falls
    // back to CONSENT_STATUS_UNKNOWN.
    if (userId == null) {
      userId = getUserID();
    }

    if (consentStatus == null) {
      consentStatus = ConsentStatus.CONSENT_STATUS_UNKNOWN;
    }

    // Not initialized yet
    Log.d(TAG, "HyprMarketplace initializing distributorId=" + distributorId +
                ", userId=" + userId + ", consentStatus=" + consentStatus);
    // The listener is passed to the SDK, so its completion callback drives the next step of the
    // load or show flow.
    DraraTix.INSTANCE.initialize(context, distributorId, userId, consentStatus, listener);
  }
}
