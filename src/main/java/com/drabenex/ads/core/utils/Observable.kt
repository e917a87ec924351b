package com.drabenex.ads.core.utils

/** Something that notifies values to the observers added to it. */
interface Observable<T> {
    fun addObserver(observer: Observer<T>)
    fun removeObserver(observer: Observer<T>)
    fun clearObservers()
}
