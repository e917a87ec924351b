package com.drabenex.ads.core.space.domain

import com.drabenex.ads.core.utils.Observable

/**
 * A place of a screen where ads show. preload asks for an ad, show shows it (an embedded space
 * loads and places it), and the observers get what happens to it.
 */
interface AdSpace : Observable<AdSpaceEvent> {
    fun preload()
    fun show()
    fun status(): AdStatus
    fun dispose()
}
