package com.drabenex.ads.metrics.domain;

/**
 * Told by AdLifecycleObserver when the observed owner goes to the background.
 */
public interface LifecycleActionHandler {
   void onBackground();
}
