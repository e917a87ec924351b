/*
 * Inflates the user picker layout into HorizontalPickerWidgetViewUser and wires its children. Each
 * constructor registers this view with its own notifier. onFinishInflate inflates the layout once
 * and fires that notifier. Its onViewChanged then assigns the container, the list, the search
 * field and the header views, sends search taps to notifySearchPressed and text edits to
 * textChanged, and ends with setupList and bindPresenterListener.
 */
package com.drabenex.kingdoms.views.horizontalpickerwidget.user;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.kingdoms.R;
import com.drabenex.tools.widget.CustomFontEditText;
import com.drabenex.tools.widget.CustomFontTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HorizontalPickerWidgetViewUser_ extends HorizontalPickerWidgetViewUser implements HasViews, OnViewChangedListener
{
    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }


    /**
     * Stops a second onFinishInflate from inflating the layout again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewsHolder = new OnViewChangedNotifier();

    public HorizontalPickerWidgetViewUser_(Context context)
    {
        super(context);
        init();
    }

    public HorizontalPickerWidgetViewUser_(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    @Override
    public void onFinishInflate()
    {
         if (!inflated) {
            inflated = true;
            // Passing this as the parent adds the layout's views as children of this view.
            inflate(getContext(), R.layout.widget_horizontal_picker_view_user, this);
            // This must run after inflate, because the onViewChanged it triggers finds the
            // children by id.
            viewsHolder.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void init()
    {
        // The static register call targets whichever notifier is current, so viewsHolder is
        // swapped in for that call and the old notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewsHolder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // A missing id leaves a null field, and a view of the wrong type under an id throws
        // ClassCastException.
        fixedElementContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.fixed_element));
        suggestions = ((RecyclerView) hasViews.internalFindViewById(R.id.suggestions_list));
        searchText = ((CustomFontEditText) hasViews.internalFindViewById(R.id.search_bar));
        userSecondaryNameText = ((CustomFontTextView) hasViews.internalFindViewById(R.id.user_secondary_name_text));
        userNameText = ((CustomFontTextView) hasViews.internalFindViewById(R.id.user_name_text));
        avatarView = ((AvatarView) hasViews.internalFindViewById(R.id.avatar_view));
        // When the layout has no search field, this hook is skipped and search taps go unhandled.
        if (searchText != null) {
            searchText.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    HorizontalPickerWidgetViewUser_.this.notifySearchPressed();
                }

            });
        }


        // This is the same view as searchText, looked up as a TextView for the watcher.
        TextView searchBarWithTextChangeListener = ((TextView) hasViews.internalFindViewById(R.id.search_bar));
        if ( searchBarWithTextChangeListener != null ) {
            // Only onTextChanged does any work: it passes the whole current text to textChanged on
            // every edit.
            searchBarWithTextChangeListener.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    HorizontalPickerWidgetViewUser_.this.textChanged(s);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
        // Runs after every field is assigned.
        setupList();
        bindPresenterListener();
    }

}
