package com.drabenex.ads.core.utils

/** Lifecycle steps of an activity that the ads modules follow. */
enum class ActivityLifecycleEventType {
    STARTED, RESUMED, PAUSED, STOPPED, DESTROYED
}
