/*
 * Inflates the channel picker layout into HorizontalPickerWidgetViewChannel and wires its
 * children. Both constructors register this view with its own notifier. onFinishInflate inflates
 * the layout once and fires that notifier. Its onViewChanged then assigns the view fields, hooks
 * the search bar's clicks to onSearchBarClick and its text changes to onSearchTextChanged, and
 * only after that runs initViews and initSuggestions.
 */
package com.drabenex.kingdoms.views.horizontalpickerwidget;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.views.ChannelAvatarView;
import com.drabenex.tools.widget.CustomFontEditText;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HorizontalPickerWidgetViewChannel_ extends HorizontalPickerWidgetViewChannel implements HasViews, OnViewChangedListener
{
    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }


    /**
     * Set on the first onFinishInflate, so a repeat call does not add a second copy of the layout.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewsHolder = new OnViewChangedNotifier();


    public HorizontalPickerWidgetViewChannel_(Context context)
    {
        super(context);
        init();
    }

    public HorizontalPickerWidgetViewChannel_(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    @Override
    public void onFinishInflate()
    {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.widget_horizontal_picker_view_channel, this);
            // Fires onViewChanged through viewsHolder. It has to come after inflate so that the
            // ids resolve.
            viewsHolder.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void init()
    {
        // Registers through a short swap of the static notifier, so the listener lands on
        // viewsHolder and the previous notifier is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewsHolder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // A missing id leaves the field null, and a view of another type under an id throws
        // ClassCastException.
        suggestionsList = ((RecyclerView) hasViews.internalFindViewById(R.id.suggestions_list));
        fixedElement = ((ViewGroup) hasViews.internalFindViewById(R.id.fixed_element));
        searchBar = ((CustomFontEditText) hasViews.internalFindViewById(R.id.search_bar));
        avatarView = ((ChannelAvatarView) hasViews.internalFindViewById(R.id.avatar_view));
        channelNameText = ((TextView) hasViews.internalFindViewById(R.id.channel_name_text));
        multichannelDescription = ((TextView) hasViews.internalFindViewById(R.id.multichannel_description));

        // Without a search bar in the layout, the click hook is skipped instead of failing.
        if (searchBar != null) {
            searchBar.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    HorizontalPickerWidgetViewChannel_.this.onSearchBarClick();
                }

            });
        }


        TextView searchBarWithTextChangeListener = ((TextView) hasViews.internalFindViewById(R.id.search_bar));
        if ( searchBarWithTextChangeListener != null ) {
            // Each edit passes the full current text to onSearchTextChanged; the before and after
            // callbacks do nothing.
            searchBarWithTextChangeListener.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    HorizontalPickerWidgetViewChannel_.this.onSearchTextChanged(s);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
        // Placed after every assignment above, so both setup calls run with the fields already
        // filled.
        initViews();
        initSuggestions();
    }

}
