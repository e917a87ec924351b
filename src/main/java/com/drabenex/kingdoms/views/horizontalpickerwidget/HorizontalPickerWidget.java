package com.drabenex.kingdoms.views.horizontalpickerwidget;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * General interface for the Widget, in a MVP view.
 */
public interface HorizontalPickerWidget {

    /**
     * Holds the raw list of elements added to the widget.
     */
    interface Model<T> {
        List<T> getElements();

        void addElements(List elements);
    }

    /**
     * View side of the widget. It switches between a search text, a suggestion list and a single
     * fixed element.
     */
    interface View<T> {

        void clear();

        String getSearchQuery();

        List<T> getSuggestions();

        /**
         * Hides the EditText
         */
        void hideSearchText();

        /**
         * Hides the suggestions list
         */
        void hideSuggestions();

        /**
         * Adds suggestions to display.
         *
         * @param elements the list of suggestions
         */
        void addElements(List elements);

        void showFixedElement(T element);

        void showSearchText();

        void showSuggestions();

        void subscribe(SearchWidgetListener listener);

        void unsubscribe(SearchWidgetListener listener);

        void textChanged(CharSequence text);
    }

    /**
     * Keeps the fixed element and passes text changes on to the subscribed listeners.
     */
    interface Presenter<T> {
        Object getFixedElement();

        void onTextChanged(@NonNull String currentSearchQuery);

        void subscribe(SearchWidgetListener<T> listener);

        void unsubscribe(SearchWidgetListener<T> listener);
    }

    /**
     * Callbacks for code using the widget. All of them are called in subscription order.
     */
    interface SearchWidgetListener<T> {
        /**
         * Notifies that an item was selected.
         */
        void onItemSelected(T element);

        /**
         * Notifies that the search query has changed.
         */
        void onQueryChanged(String queryText);

        /**
         * Notifies that search was pressed.
         */
        void onSearchPressed();
    }
}
