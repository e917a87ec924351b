/*
 * Empty package-private class with no members or behavior.
 */
package com.drabenex.kingdoms.ui.shop;

class ShopPlaceholder {

}
