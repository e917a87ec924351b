/*
 * Builds the panel in code as three children (left button, text field, right button) and forwards
 * every button tap, text change, search submit and focus change to one SearchCallbacks object. The
 * callbacks field starts as a do-nothing SimpleCallbacks, and the lambdas read it when each event
 * fires, so setCallbacks can come at any time. When a layout declares an EditText inside the
 * panel, onFinishInflate puts it in place of the built field. Every field used goes through
 * listenTo, so it gets the same settings and listeners.
 */
package com.drabenex.kingdoms.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A search bar: a text field between a left button (recent searches) and a right button (clear).
 * What is typed, submitted and tapped goes to the callbacks.
 */
public class SearchPanelView extends LinearLayout {

    /**
     * Receives the panel's events. The two button callbacks have empty defaults, so an implementer
     * needs only the text, submit and focus methods.
     */
    public interface SearchCallbacks {
        void onSearchSubmit(CharSequence text);

        void onFocusChanged(boolean hasFocus);

        void onTextChanged(CharSequence text);

        default void leftItemClicked(SearchPanelView panel) {
        }

        default void rightItemClicked(SearchPanelView panel) {
        }
    }

    /**
     * Callbacks that do nothing; override only what is needed.
     */
    public static class SimpleCallbacks implements SearchCallbacks {
        @Override
        public void onSearchSubmit(CharSequence text) {
        }

        @Override
        public void onFocusChanged(boolean hasFocus) {
        }

        @Override
        public void onTextChanged(CharSequence text) {
        }

        @Override
        public void leftItemClicked(SearchPanelView panel) {
        }

        @Override
        public void rightItemClicked(SearchPanelView panel) {
        }
    }

    private EditText searchText;
    /**
     * Starts as a do-nothing instance, so events that fire before setCallbacks is called still
     * reach a callbacks object.
     */
    private SearchCallbacks callbacks = new SimpleCallbacks();

    public SearchPanelView(Context context) {
        this(context, null);
    }

    public SearchPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        ImageButton leftItem = new ImageButton(context);
        leftItem.setImageResource(android.R.drawable.ic_menu_recent_history);
        // The lambda reads the callbacks field at click time, not when the button is built.
        leftItem.setOnClickListener(v -> callbacks.leftItemClicked(this));
        addView(leftItem, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        searchText = new EditText(context);
        listenTo(searchText);
        // A width of 0 with weight 1 gives the field all the width the two WRAP_CONTENT buttons
        // leave.
        addView(searchText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        ImageButton rightItem = new ImageButton(context);
        rightItem.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        rightItem.setOnClickListener(v -> callbacks.rightItemClicked(this));
        addView(rightItem, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * A text field that the layout puts in the panel takes the place of the panel's own, between
     * the two buttons.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children from the layout are added after the three built in the constructor, so only the
        // last child is checked. For example, left, field and right sit at 0, 1 and 2, and a
        // declared EditText lands at 3. Removing it and the own field leaves left at 0 and right
        // at 1. Adding at index 1 then puts the declared field between them.
        View given = getChildAt(getChildCount() - 1);
        if (given instanceof EditText && given != searchText) {
            removeView(given);
            removeView(searchText);
            searchText = (EditText) given;
            // The declared field gets the single-line and search-action settings and the three
            // listeners, just as the built one did.
            listenTo(searchText);
            addView(searchText, 1, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private void listenTo(EditText searchText) {
        searchText.setSingleLine(true);
        // Together with the single-line setting, this makes the keyboard's action key a search
        // key, which sends the editor action handled below.
        searchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                callbacks.onTextChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchText.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            // The event is null when the action comes from the keyboard's action key. A hardware
            // Enter key sends a down and an up event, so only the down event submits, and the
            // search is reported once.
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                callbacks.onSearchSubmit(v.getText());
            }
            // Returns true for every action, so the field consumes the action.
            return true;
        });
        searchText.setOnFocusChangeListener((v, hasFocus) -> callbacks.onFocusChanged(hasFocus));
    }

    public void setCallbacks(SearchCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Reads whichever field is in place, including one taken from the layout.
     */
    public String getSearchText() {
        return searchText.getText().toString();
    }

    public void setHint(String hint) {
        searchText.setHint(hint);
    }
}
