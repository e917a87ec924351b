/*
 * Package-private class with no fields or behaviour, only a no-argument constructor.
 */
package com.drabenex.kingdoms.views.horizontalpickerwidget;

class HorizontalPickerPlaceholder {

    public HorizontalPickerPlaceholder() {}

}
