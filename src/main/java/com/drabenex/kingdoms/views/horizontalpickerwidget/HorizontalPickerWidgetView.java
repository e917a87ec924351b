/*
 * Base LinearLayout for the picker widget. It builds its presenter and adapter through subclass
 * factory methods and forwards listener and query events to the presenter. It shows either a
 * search field with a horizontal suggestion list or a single fixed element. Added elements go to
 * both the presenter's model and the adapter, while clear empties only the adapter. Subclasses
 * must assign searchText, suggestions and fixedElementContainer, call setupList to attach the
 * adapter, and call bindPresenterListener so item clicks reach the presenter.
 */
package com.drabenex.kingdoms.views.horizontalpickerwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.tools.widget.CustomFontEditText;

import java.util.List;

/**
 * The presenter type must also be an item click listener so it can be passed straight to the
 * adapter in bindPresenterListener.
 */
public abstract class HorizontalPickerWidgetView<T extends HorizontalPickerWidgetPresenter<?, ? extends HorizontalPickerWidgetView> &  OnHorizontalPickerItemClickListener<?>>
        extends LinearLayout
        implements HorizontalPickerWidget.View {

    protected ViewGroup fixedElementContainer;
    protected CustomFontEditText searchText;

    protected RecyclerView suggestions;
    protected T presenter;
    /**
     * Public and raw-typed, so callers can reach the adapter directly.
     */
    public HorizontalPickerAdapter horizontalPickerAdapter;
    private final Context context;

    public HorizontalPickerWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // createPresenter and createAdapter run inside the superclass constructor, before any
        // subclass field initializers. Implementations must not depend on subclass fields.
        this.presenter = createPresenter();
        this.horizontalPickerAdapter = createAdapter();
    }

    public HorizontalPickerWidgetView(Context context) {
        super(context);
        this.context = context;
        this.presenter = createPresenter();
        this.horizontalPickerAdapter = createAdapter();
    }

    @Override
    public void addElements(List elements) {
        // Both the model and the adapter receive the same elements and keep separate lists of
        // them.
        presenter.addElements(elements);
        horizontalPickerAdapter.addElements(elements);
    }

    public void addSpecialElement(int index, HorizontalPickerWidgetSpecialElement element) {
        // Inserts the element flagged as special at the given adapter position.
        horizontalPickerAdapter.addElement(index, element, true);
    }

    protected void setupList() {
        // Horizontal and not reversed. The suggestions field must already be assigned here.
        LinearLayoutManager llm = new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false);
        suggestions.setLayoutManager(llm);
        suggestions.setAdapter(horizontalPickerAdapter);
    }

    public void clear() {
        // Only the adapter is emptied. The presenter's model keeps every element added so far.
        horizontalPickerAdapter.clear();
    }

    protected void bindPresenterListener() {
        // Until this is called, item clicks go to the adapter's no-op listener.
        horizontalPickerAdapter.setOnItemClickListener(presenter);
    }

    protected abstract void configureFixedElement();

    @NonNull
    protected abstract T createPresenter();

    protected abstract HorizontalPickerAdapter createAdapter();

    public void notifySearchPressed() {
        presenter.notifySearchPressed();
    }

    public String getSearchQuery() {
        // Requires searchText to be assigned by the subclass.
        return searchText.getText().toString();
    }

    public void hideSearchText() {
        searchText.setVisibility(GONE);
    }

    public void hideSuggestions() {
        suggestions.setVisibility(GONE);
    }

    public void setFocusableInTouchMode(boolean focusableInTouchMode) {
        // Overrides View's method but applies only to the search field, not to this layout.
        searchText.setFocusableInTouchMode(focusableInTouchMode);
    }

    public void setPreselectedElement(Object element) {
        horizontalPickerAdapter.setPreselectedElement(element);
    }

    public void setSelectedElement(Object element) {
        horizontalPickerAdapter.setSelectedElement(element);
        // Scrolls to whatever position the adapter now reports as selected.
        suggestions.smoothScrollToPosition(horizontalPickerAdapter.getSelectedPosition());
    }

    public void showFixedElement(Object element) {
        // The element is stored in the presenter first, so configureFixedElement can read it
        // through getFixedElement.
        presenter.setFixedElement(element);
        hideSuggestions();
        hideSearchText();

        configureFixedElement();

        fixedElementContainer.setVisibility(VISIBLE);
    }

    public void showSearchText() {
        searchText.setVisibility(VISIBLE);
    }

    public void showSuggestions() {
        suggestions.setVisibility(VISIBLE);
    }

    public abstract List<?> getSuggestions();


    @Override
    public void subscribe(HorizontalPickerWidget.SearchWidgetListener presenter) {
        // Forwards the given listener to the presenter's subscriber list.
        this.presenter.subscribe(presenter);
    }

    @Override
    public void textChanged(CharSequence s) {
        // Null text is ignored, and listeners are not notified.
        if (s != null) {
            presenter.onTextChanged(s.toString());
        }
    }

    @Override
    public void unsubscribe(HorizontalPickerWidget.SearchWidgetListener listener) {
        this.presenter.unsubscribe(listener);
    }
}
