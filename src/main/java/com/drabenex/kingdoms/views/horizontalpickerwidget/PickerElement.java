/*
 * Wrapper contract that pairs an adapter value with its special flag.
 */
package com.drabenex.kingdoms.views.horizontalpickerwidget;

interface PickerElement<T> {

    boolean isSpecial();

    T getElement();
}
