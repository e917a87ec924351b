/*
 * Callback for a picker click with the element and its adapter position.
 */
package com.drabenex.kingdoms.views.horizontalpickerwidget;

public interface OnHorizontalPickerItemClickListener<T> {
    void onClick(T element, int selected);
}
