package com.drabenex.ads.core.space.domain

/** What happened to an ad in an ad space, as reported to the space's observers. */
enum class AdSpaceEventType {
    REQUESTED, PREBID, LOADED, FAILED_LOAD, NOT_READY, INTENTION_SHOW, SHOW, IMPRESSION, FAILED_SHOW,
    CLICK, COMPLETED, CANCELED, CLOSED, HIDDEN, RELOCATED, STATUS_READY, STATUS_NOT_READY
}
