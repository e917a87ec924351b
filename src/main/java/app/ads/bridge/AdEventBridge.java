/*
 * Takes ad lifecycle calls from JavaScript, each keyed by a string id, and turns most of them into
 * listener callbacks run through the Handler given at construction. Each method follows one path:
 * log through a_2.e, pass an event label and an ad-type string to f_2.a().a, look up the ad object
 * for the id (m_2.h for banners, m_2.k for native, m_2.j for interstitial and rewarded), read its
 * listener, then post a task carrying this bridge, the context, the listener and the ad. If the
 * lookup or the listener is null, the event stops after the two logging calls. WebView runs
 * JavascriptInterface methods on its own background thread, so posting moves listener work onto
 * the handler's thread.
 */
package app.ads.bridge;

import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.bravotra.android.Ads.BannerInner;
import com.bravotra.android.Ads.y;
import com.bravotra.android.core.a_2;
import com.bravotra.android.core.bridge.m_2;
import com.bravotra.android.core.analytics.f_2;

/**
 * JavaScript interface through which the ad controller reports ad events.
 * Listener callbacks are posted to the given handler.
 */
public class AdEventBridge {
    /**
     * Passed into the constructor of every posted task; it is stored as given and never checked
     * here.
     */
    Context context = null;
    /**
     * Every listener task is posted here without a null check. It must therefore be non-null
     * before the first event that finds both an ad and a listener.
     */
    Handler handler = null;


    /**
     * Stores both references unchanged and does no other setup. A null handler only shows up when
     * the first task is posted.
     */
    public AdEventBridge(Context c, Handler h) {
        context = c;
        handler = h;
    }

    /**
     * Banner load event: looks up the banner through m_2.h(id) and posts BannerLoadedTask. The id
     * is used only for that lookup and the log line.
     */
    @JavascriptInterface
    public void bannerLoaded(String id) {
        a_2.e("BravotraSDK", "dbg: ### CONTROLLER calls bannerLoaded(" + id + ") ###");
        f_2.a().a("onBannerLoaded", "banner", f_2.b());
        BannerInner instance = m_2.h(id);
        if (instance != null) {
            BannerInner.a_2 listener = instance.getListener();
            if (listener != null) {
                // post returns at once and the listener runs later on the handler's thread. No
                // status goes back to JavaScript either way.
                handler.post(new BannerLoadedTask(this, context, listener, instance));
            }
        }
    }

    @JavascriptInterface
    public void bannerShown(String id) {
        a_2.e("BravotraSDK", "dbg: ### CONTROLLER calls bannerShown(" + id + ") ###");
        f_2.a().a("onBannerShown", "banner", f_2.b());
        // The ad is looked up again on every event, not cached. An id that m_2.h no longer
        // resolves when the event arrives is silently ignored, even if it resolved when the banner
        // loaded.
        BannerInner instance = m_2.h(id);
        if (instance != null) {
            BannerInner.a_2 listener = instance.getListener();
            if (listener != null) {
                handler.post(new BannerShownTask(this, context, listener, instance));
            }
        }
    }

    @JavascriptInterface
    public void bannerFinished(String id) {
        a_2.e("BravotraSDK", "dbg: ### CONTROLLER calls bannerFinished(" + id + ") ###");
        f_2.a().a("onBannerFinished", "banner", f_2.b());
        BannerInner instance = m_2.h(id);
        if (instance != null) {
            BannerInner.a_2 listener = instance.getListener();
            if (listener != null) {
                handler.post(new BannerFinishedTask(this, context, listener, instance));
            }
        }
    }

    @JavascriptInterface
    public void bannerClosed(String id) {
        a_2.e("BravotraSDK", "dbg: ### CONTROLLER calls bannerClosed(" + id + ") ###");
        f_2.a().a("onBannerClosed", "banner", f_2.b());
        BannerInner instance = m_2.h(id);
        if (instance != null) {
            BannerInner.a_2 listener = instance.getListener();
            if (listener != null) {
                handler.post(new BannerClosedTask(this, context, listener, instance));
            }
        }
    }

    /**
     * The reason is appended to the label given to f_2.a().a, so reason "timeout" gives
     * "onBannerError: timeout". It is also carried into BannerFailedTask for the listener.
     */
    @JavascriptInterface
    public void bannerFailed(String id, final String reason) {
        a_2.e("BravotraSDK", "dbg: ### CONTROLLER calls bannerFailed(" + id + ", " + reason + ") ###");
        f_2.a().a("onBannerError: " + reason, "banner", f_2.b());
        BannerInner instance = m_2.h(id);
        if (instance != null) {
            BannerInner.a_2 listener = instance.getListener();
            if (listener != null) {
                handler.post(new BannerFailedTask(this, context, reason, listener, instance));
            }
        }
    }

    /**
     * href is neither logged nor passed to f_2; it travels only inside BannerClickedTask.
     */
    @JavascriptInterface
    public void bannerClicked(String id, String href) {
        a_2.e("BravotraSDK", "dbg: ### CONTROLLER calls bannerClicked(" + id + ") ###");
        f_2.a().a("onBannerClicked", "banner", f_2.b());
        BannerInner instance = m_2.h(id);
        if (instance != null) {
            BannerInner.a_2 listener = instance.getListener();
            if (listener != null) {
                handler.post(new BannerClickedTask(this, context, listener, instance, href));
            }
        }
    }

    /**
     * Unlike the other handlers, no task is posted and no listener is read here. instance.a(data)
     * runs directly on the thread that made the JavaScript call.
     */
    @JavascriptInterface
    public void nativeReady(String id, String data) {
        a_2.e("BravotraSDK", "dbg: ### CONTROLLER calls nativeReady(" + id + ") ###");
        f_2.a().a("onNativeLoaded", "native", f_2.b());
        y instance = m_2.k(id);
        if (instance != null) {
            instance.a(data);
        }
    }

    @JavascriptInterface
    public void nativeError(String id, String err) {
        a_2.e("BravotraSDK", "dbg: ### CONTROLLER calls nativeError(" + id + ", " + err + ") ###");
        f_2.a().a("onNativeError: " + err, "native", f_2.b());
        y instance = m_2.k(id);
        if (instance != null) {
            // Native listeners come from instance.c() rather than getListener(). The y.a_2 type
            // differs from the banner listener type.
            y.a_2 listener = instance.c();
            if (listener != null) {
                handler.post(new NativeErrorTask(this, context, err, listener, instance));
            }
        }
    }

    @JavascriptInterface
    public void nativeClick(String id) {
        a_2.e("BravotraSDK", "dbg: ### CONTROLLER calls nativeClick(" + id + ") ###");
        f_2.a().a("onNativeClick", "native", f_2.b());
        y instance = m_2.k(id);
        if (instance != null) {
            y.a_2 listener = instance.c();
            if (listener != null) {
                handler.post(new NativeClickTask(this, context, listener, instance));
            }
        }
    }

    /**
     * Interstitial events resolve through m_2.j to a v instance, and its listener comes from
     * instance.h().
     */
    @JavascriptInterface
    public void interstitialLoaded(String id, String url) {
        a_2.e("BravotraSDK", "dbg: ### CONTROLLER calls interstitialLoaded(" + id + ") ###");
        f_2.a().a("onInterstitialLoaded", "interstitial", f_2.b());
        com.bravotra.android.Ads.v instance = m_2.j(id);
        if (instance != null) {
            // instance.b(url) runs before the listener check, so the ad receives the url even when
            // no listener is attached.
            instance.b(url);
            com.bravotra.android.Ads.v.b_2 listener = instance.h();
            if (listener != null) {
                handler.post(new InterstitialLoadedTask(this, context, listener, instance));
            }
        }
    }


    @JavascriptInterface
    public void interstitialShown(String id) {
        a_2.e("BravotraSDK", "dbg: ### CONTROLLER calls interstitialShown(" + id + ") ###");
        f_2.a().a("onInterstitialShown", "interstitial", f_2.b());
        com.bravotra.android.Ads.v instance = m_2.j(id);
        if (instance != null) {
            com.bravotra.android.Ads.v.b_2 listener = instance.h();
            if (listener != null) {
                handler.post(new InterstitialShownTask(this, context, listener, instance));
            }
        }
    }

    @JavascriptInterface
    public void interstitialFinished(String id) {
        a_2.e("BravotraSDK", "dbg: ### CONTROLLER calls interstitialFinished(" + id + ") ###");
        f_2.a().a("onInterstitialFinished", "interstitial", f_2.b());
        com.bravotra.android.Ads.v instance = m_2.j(id);
        if (instance != null) {
            com.bravotra.android.Ads.v.b_2 listener = instance.h();
            if (listener != null) {
                handler.post(new InterstitialFinishedTask(this, context, listener, instance));
            }
        }
    }

    @JavascriptInterface
    public void interstitialClosed(String id) {
        a_2.e("BravotraSDK", "dbg: ### CONTROLLER calls interstitialClosed(" + id + ") ###");
        f_2.a().a("onInterstitialClosed", "interstitial", f_2.b());
        com.bravotra.android.Ads.v instance = m_2.j(id);
        if (instance != null) {
            com.bravotra.android.Ads.v.b_2 listener = instance.h();
            if (listener != null) {
                handler.post(new InterstitialClosedTask(this, context, listener, instance));
            }
        }
    }

    /**
     * As with bannerFailed, the reason string goes both into the label (for example
     * "onInterstitialError: timeout") and into the posted task.
     */
    @JavascriptInterface
    public void interstitialFailed(String id, String reason) {
        a_2.e("BravotraSDK", "dbg: ### CONTROLLER calls interstitialFailed(" + id + ", " + reason + ") ###");
        f_2.a().a("onInterstitialError: " + reason, "interstitial", f_2.b());
        com.bravotra.android.Ads.v instance = m_2.j(id);
        if (instance != null) {
            com.bravotra.android.Ads.v.b_2 listener = instance.h();
            if (listener != null) {
                handler.post(new InterstitialFailedTask(this, context, reason, listener, instance));
            }
        }
    }

    /**
     * href reaches the listener only through InterstitialClickedTask; it is not part of the log
     * line.
     */
    @JavascriptInterface
    public void interstitialClicked(String id, String href) {
        a_2.e("BravotraSDK", "dbg: ### CONTROLLER calls interstitialClicked(" + id + ") ###");
        f_2.a().a("onInterstitialClicked", "interstitial", f_2.b());
        com.bravotra.android.Ads.v instance = m_2.j(id);
        if (instance != null) {
            com.bravotra.android.Ads.v.b_2 listener = instance.h();
            if (listener != null) {
                handler.post(new InterstitialClickedTask(this, context, listener, instance, href));
            }
        }
    }

    /**
     * Rewarded events use the same m_2.j lookup and v.b_2 listener type as interstitials. Only the
     * label strings, the "rewarded" type string and the task classes differ.
     */
    @JavascriptInterface
    public void rewardedShown(String id) {
        a_2.e("BravotraSDK", "dbg: ### CONTROLLER calls rewardedShown(" + id + ") ###");
        f_2.a().a("onRewardedShown", "rewarded", f_2.b());
        com.bravotra.android.Ads.v instance = m_2.j(id);
        if (instance != null) {
            com.bravotra.android.Ads.v.b_2 listener = instance.h();
            if (listener != null) {
                handler.post(new RewardedShownTask(this, context, listener, instance));
            }
        }
    }

    @JavascriptInterface
    public void rewardedFinished(String id) {
        a_2.e("BravotraSDK", "dbg: ### CONTROLLER calls rewardedFinished(" + id + ") ###");
        f_2.a().a("onRewardedFinished", "rewarded", f_2.b());
        com.bravotra.android.Ads.v instance = m_2.j(id);
        if (instance != null) {
            com.bravotra.android.Ads.v.b_2 listener = instance.h();
            if (listener != null) {
                handler.post(new RewardedFinishedTask(this, context, listener, instance));
            }
        }
    }

    @JavascriptInterface
    public void rewardedClosed(String id) {
        a_2.e("BravotraSDK", "dbg: ### CONTROLLER calls rewardedClosed(" + id + ") ###");
        f_2.a().a("onRewardedClosed", "rewarded", f_2.b());
        com.bravotra.android.Ads.v instance = m_2.j(id);
        if (instance != null) {
            com.bravotra.android.Ads.v.b_2 listener = instance.h();
            if (listener != null) {
                handler.post(new RewardedClosedTask(this, context, listener, instance));
            }
        }
    }

    /**
     * The reason is carried both into the label passed to f_2 and into RewardedFailedTask.
     */
    @JavascriptInterface
    public void rewardedFailed(String id, String reason) {
        a_2.e("BravotraSDK", "dbg: ### CONTROLLER calls rewardedFailed(" + id + ", " + reason + ") ###");
        f_2.a().a("onrewardedError: " + reason, "rewarded", f_2.b());
        com.bravotra.android.Ads.v instance = m_2.j(id);
        if (instance != null) {
            com.bravotra.android.Ads.v.b_2 listener = instance.h();
            if (listener != null) {
                handler.post(new RewardedFailedTask(this, context, reason, listener, instance));
            }
        }
    }

    @JavascriptInterface
    public void rewardedClicked(String id, String href) {
        a_2.e("BravotraSDK", "dbg: ### CONTROLLER calls rewardedClicked(" + id + ") ###");
        f_2.a().a("onRewardedClicked", "rewarded", f_2.b());
        com.bravotra.android.Ads.v instance = m_2.j(id);
        if (instance != null) {
            com.bravotra.android.Ads.v.b_2 listener = instance.h();
            if (listener != null) {
                handler.post(new RewardedClickedTask(this, context, listener, instance, href));
            }
        }
    }

    /**
     * Mirrors interstitialLoaded: instance.b(url) is applied before the listener check, so it
     * happens even when no listener is set.
     */
    @JavascriptInterface
    public void rewardedLoaded(String id, String url) {
        a_2.e("BravotraSDK", "dbg: ### CONTROLLER calls rewardedLoaded(" + id + ") ###");
        f_2.a().a("onRewardedLoaded", "rewarded", f_2.b());
        com.bravotra.android.Ads.v instance = m_2.j(id);
        if (instance != null) {
            instance.b(url);
            com.bravotra.android.Ads.v.b_2 listener = instance.h();
            if (listener != null) {
                handler.post(new RewardedLoadedTask(this, context, listener, instance));
            }
        }
    }

}
