package com.drabenex.ads.testserver

import com.drabenex.ads.core.config.ServerSupportConfigurator

/** Configures how the test server wraps its adapter factories. */
interface TestServerConfigurator : ServerSupportConfigurator
