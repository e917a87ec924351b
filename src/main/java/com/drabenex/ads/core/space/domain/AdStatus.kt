package com.drabenex.ads.core.space.domain

/** Whether an adapter holds an ad ready to show. */
enum class AdStatus {
    AVAILABLE, UNAVAILABLE
}
