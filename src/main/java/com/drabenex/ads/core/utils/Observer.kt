package com.drabenex.ads.core.utils

/** Receives the values an Observable notifies. */
interface Observer<T> {
    fun notify(event: T)
}
