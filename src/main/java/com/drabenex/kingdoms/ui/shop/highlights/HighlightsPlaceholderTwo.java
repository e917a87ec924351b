/*
 * Holds only an empty package-private class with no members or behaviour.
 */
package com.drabenex.kingdoms.ui.shop.highlights;

class HighlightsPlaceholderTwo {
}
