package com.drabenex.ads.core.space.domain

/** Embedded spaces show a view inside the screen (banners); fullscreen ones cover it. */
enum class AdSpaceType {
    EMBEDDED, FULLSCREEN
}
