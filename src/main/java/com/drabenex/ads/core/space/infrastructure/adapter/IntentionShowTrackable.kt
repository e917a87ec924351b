package com.drabenex.ads.core.space.infrastructure.adapter

/** Tracks that the screen meant to show an ad here. */
interface IntentionShowTrackable {
    fun trackIntentionShow()
}
