/*
 * Groups the app id, app version and a user id supplier into one value.
 */
package com.drabenex.tags.infrastructure

import com.drabenex.ads.core.config.UserIdSupplier

data class TagsRequestConfiguration(
    val appId: String,
    val userId: UserIdSupplier,
    val appVersion: String
)
