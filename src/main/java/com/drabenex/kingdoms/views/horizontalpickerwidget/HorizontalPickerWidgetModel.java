/*
 * Raw list store for picker elements. addElements appends in order, and getElements returns the
 * live list, so callers' changes to that list change the model.
 */
package com.drabenex.kingdoms.views.horizontalpickerwidget;

import com.drabenex.kingdoms.views.horizontalpickerwidget.HorizontalPickerWidget.Model;

import java.util.ArrayList;
import java.util.List;

public class HorizontalPickerWidgetModel implements Model {

    List elements;

    public HorizontalPickerWidgetModel() {
        this.elements = new ArrayList();
    }

    @Override
    public void addElements(List elements) {
        this.elements.addAll(elements);
    }

    @Override
    public List getElements() {
        return elements;
    }
}
