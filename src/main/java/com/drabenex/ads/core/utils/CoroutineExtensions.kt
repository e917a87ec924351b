@file:JvmName("CoroutineExtensionsKt")

package com.drabenex.ads.core.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** A dispatcher that runs each task it is given on the UI thread, delayMillis later. */
fun createUIDelayedTaskDispatcher(delayMillis: Long): (() -> Unit) -> Unit = { task ->
    CoroutineScope(Dispatchers.Main).launch {
        delay(delayMillis)
        task()
    }
}
