package com.drabenex.ads.core.utils

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps a list of observers and notifies each of them, in the order they were added. Observers
 * may be added or removed while a notification runs.
 */
class ObservableSupport<T> : Observable<T> {
    private val observers = CopyOnWriteArrayList<Observer<T>>()

    override fun addObserver(observer: Observer<T>) {
        observers.add(observer)
    }

    override fun removeObserver(observer: Observer<T>) {
        observers.remove(observer)
    }

    override fun clearObservers() {
        observers.clear()
    }

    fun notify(event: T) {
        observers.forEach { it.notify(event) }
    }
}
