/*
 * Package-private empty class with no fields, methods or constructors declared.
 */
package com.drabenex.widget.viewpager;

class EmptyViewPagerHolder {
}
