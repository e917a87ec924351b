package com.drabenex.ads.core.config

/**
 * Gives the id of the current user each time it is asked.
 */
typealias UserIdSupplier = () -> Long
