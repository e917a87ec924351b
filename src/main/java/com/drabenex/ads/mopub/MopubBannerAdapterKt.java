/*
 * Holds the fixed 320 by 50 banner size that MopubBannerAdapter.adjustLayoutParams applies.
 */
package com.drabenex.ads.mopub;

import android.util.Size;

public final class MopubBannerAdapterKt {

    static final Size BANNER_SIZE = new Size(320, 50);
}
