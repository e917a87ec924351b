package com.drabenex.kingdoms.ads.adConfiguration

import android.app.Application
import com.drabenex.gamescommon.login.datasource.CredentialsManager_

/** The id of the signed-in user, read each time the ad manager is asked. */
class TCKUserIdSupplier(private val application: Application) : () -> Long {
    override fun invoke(): Long = CredentialsManager_.getInstance_(application).userId
}
