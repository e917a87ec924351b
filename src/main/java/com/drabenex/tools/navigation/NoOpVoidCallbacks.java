package com.drabenex.tools.navigation;

/**
 * Default implementation of VoidCallbacks.
 */
final class NoOpVoidCallbacks implements NavigationFragment.VoidCallbacks {

}
