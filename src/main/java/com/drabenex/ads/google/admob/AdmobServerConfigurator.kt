package com.drabenex.ads.google.admob

import com.drabenex.ads.core.config.ServerSupportConfigurator

/** Configures how the Admob server wraps its adapter factories. */
interface AdmobServerConfigurator : ServerSupportConfigurator
