/*
 * Declares an empty package-private class with no fields, methods or constructors of its own.
 */
package com.drabenex.gamescommon.dashboard.tabs.menu;

class EmptyPlaceholder {
}
