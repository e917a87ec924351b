/*
 * Plugs companion-specific parts into HorizontalPickerWidgetView: the presenter and adapter
 * factories, a suggestions list built from the adapter, and an empty fixed element. Its own layout
 * is inflated in onFinishInflate, which also sets the base class's view fields and then calls
 * setupList and bindPresenterListener. The base class's onFinishInflate runs only after this
 * setup.
 */
package com.drabenex.kingdoms.views.horizontalpickerwidget.companion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.ui.usercompanions.companions.Companion;
import com.drabenex.kingdoms.views.horizontalpickerwidget.HorizontalPickerAdapter;
import com.drabenex.kingdoms.views.horizontalpickerwidget.HorizontalPickerWidgetModel;
import com.drabenex.kingdoms.views.horizontalpickerwidget.HorizontalPickerWidgetView;
import com.drabenex.tools.widget.CustomFontEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker for the user's companions: a horizontal list without search. It inflates its own layout
 * (widget_horizontal_picker_view_companion) once the layout it stands in has been read.
 */
public class HorizontalPickerWidgetViewCompanion extends HorizontalPickerWidgetView<HorizontalPickerWidgetPresenterCompanion> {

    /**
     * Set on the first onFinishInflate, so the layout is inflated and the list set up only once
     * even if the method runs again.
     */
    private boolean inflated;

    public HorizontalPickerWidgetViewCompanion(Context context) {
        super(context);
    }

    public HorizontalPickerWidgetViewCompanion(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Inflates into this view, so the lookups below find the picker's parts among its own
            // children.
            inflate(getContext(), R.layout.widget_horizontal_picker_view_companion, this);
            fixedElementContainer = (ViewGroup) findViewById(R.id.fixed_element);
            suggestions = (RecyclerView) findViewById(R.id.suggestions_list);
            searchText = (CustomFontEditText) findViewById(R.id.search_bar);
            setupList();
            bindPresenterListener();
        }
        // Called after the fields are set, so the base class's onFinishInflate sees them filled.
        super.onFinishInflate();
    }

    @NonNull
    @Override
    protected HorizontalPickerWidgetPresenterCompanion createPresenter() {
        return new HorizontalPickerWidgetPresenterCompanion(this, new HorizontalPickerWidgetModel());
    }

    @Override
    protected HorizontalPickerAdapter<Companion> createAdapter() {
        return new HorizontalPickerAdapterCompanion();
    }

    @Override
    public List<Companion> getSuggestions() {
        List<Companion> companions = new ArrayList<>();
        // Items that are not Companion instances are skipped, so the list holds only companions,
        // in adapter order.
        for (int i = 0; i < horizontalPickerAdapter.getItemCount(); i++) {
            Object element = horizontalPickerAdapter.get(i);
            if (element instanceof Companion) {
                companions.add((Companion) element);
            }
        }
        return companions;
    }

    /**
     * The companions picker has no fixed element.
     */
    @Override
    protected void configureFixedElement() {
    }
}
