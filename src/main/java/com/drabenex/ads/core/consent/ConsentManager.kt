package com.drabenex.ads.core.consent

import android.app.Application

/** Holds the consent status the ads module was configured with; the ad requests read it. */
object ConsentManager {
    private var status: ConsentStatus? = null

    fun initialize(application: Application, consentStatus: ConsentStatus) {
        status = consentStatus
    }

    /** The configured status, or defaultStatus before initialize. */
    fun getStatus(defaultStatus: ConsentStatus): ConsentStatus = status ?: defaultStatus
}
