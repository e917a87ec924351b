package com.drabenex.ads.core.utils

import android.app.Activity

/** One lifecycle step of a monitored activity. */
data class ActivityLifecycleEvent(val type: ActivityLifecycleEventType, val activity: Activity)
