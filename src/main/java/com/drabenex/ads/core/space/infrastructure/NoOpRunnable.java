/*
 * Shared Runnable instance whose run does nothing.
 */
package com.drabenex.ads.core.space.infrastructure;

final class NoOpRunnable implements Runnable {

    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    @Override
    public final void run() {
    }
}
