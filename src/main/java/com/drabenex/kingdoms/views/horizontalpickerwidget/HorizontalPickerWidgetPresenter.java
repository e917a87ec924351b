/*
 * Base presenter for the picker widget. It keeps a list of SearchWidgetListener subscribers and
 * fans events out to them in the order they subscribed: search pressed, query changed and item
 * selected. Elements are forwarded to the shared HorizontalPickerWidgetModel, and the fixed
 * element is held for the view to display. Concrete subclasses supply the item click handling that
 * the adapter calls.
 */
package com.drabenex.kingdoms.views.horizontalpickerwidget;

import androidx.annotation.NonNull;

import com.drabenex.kingdoms.views.horizontalpickerwidget.HorizontalPickerWidget.SearchWidgetListener;

import java.util.ArrayList;
import java.util.List;

public abstract class HorizontalPickerWidgetPresenter<T, S extends HorizontalPickerWidgetView>
        implements HorizontalPickerWidget.Presenter<T>, OnHorizontalPickerItemClickListener<T> {

    /**
     * Duplicates are allowed, since subscribe adds without checking.
     */
    List<SearchWidgetListener<T>> listeners;

    protected T fixedElement;
    protected final S view;
    protected HorizontalPickerWidgetModel model;

    public HorizontalPickerWidgetPresenter(@NonNull S view, HorizontalPickerWidgetModel model) {
        this.listeners = new ArrayList<>();
        this.view = view;
        this.model = model;
    }

    /**
     * Package-private, so it is reached through HorizontalPickerWidgetView.notifySearchPressed.
     */
    void notifySearchPressed() {
        for (SearchWidgetListener<T> listener : listeners) {
            listener.onSearchPressed();
        }
    }

    public void addElements(List elements) {
        model.addElements(elements);
    }

    protected void setFixedElement(Object fixedElement) {
        // The unchecked cast is erased at runtime, so an object of the wrong type only fails where
        // it is later used as T.
        this.fixedElement = (T) fixedElement;
    }

    public List getElements() {
        return model.getElements();
    }

    @Override
    public T getFixedElement() {
        return fixedElement;
    }

    @Override
    public void onTextChanged(@NonNull String currentSearchQuery) {
        notifyQueryChanged(currentSearchQuery);
    }

    @Override
    public void subscribe(SearchWidgetListener listener) {
        // A listener subscribed twice is notified twice for each event.
        listeners.add(listener);
    }

    @Override
    public void unsubscribe(SearchWidgetListener listener) {
        if (listeners.contains(listener)) {
            // List.remove drops only the first occurrence, so one of two duplicate subscriptions
            // remains.
            listeners.remove(listener);
        }
    }

    protected void notifyItemSelected(T element) {

        for (SearchWidgetListener<T> listener : listeners) {
            listener.onItemSelected(element);
        }
    }

    private void notifyQueryChanged(@NonNull String currentSearchQuery) {
        for (SearchWidgetListener<T> listener : listeners) {
            listener.onQueryChanged(currentSearchQuery);
        }
    }
}
