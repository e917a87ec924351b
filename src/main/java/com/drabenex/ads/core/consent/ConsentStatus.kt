package com.drabenex.ads.core.consent

/** The user's consent to ads: not asked for, personalized ads, or non-personalized ones only. */
enum class ConsentStatus {
    NotRequired, PersonalizedAds, NonPersonalizedAds
}
