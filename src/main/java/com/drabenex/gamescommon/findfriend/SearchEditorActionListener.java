/*
 * Acts only when the action key is search or done: it reads the trimmed field text, cancels the
 * delayed search and starts one right away.
 */
package com.drabenex.gamescommon.findfriend;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's search key looks for the typed text on the server at once and closes the
 * keyboard.
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final BaseFriendsFragment fragment;

    SearchEditorActionListener(BaseFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other actions return false, so the field keeps its default handling of them.
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        String text = v.getText().toString().trim();
        if (fragment.handler != null && fragment.runnable != null) {
            fragment.handler.removeCallbacks(fragment.runnable);
        }
        if (!TextUtils.isEmpty(text)) {
            // No length minimum applies here: "  ab " becomes "ab" and is searched, while typing
            // alone needs three letters.
            fragment.searchUsers(text);
        }
        fragment.hideKeyboard();
        return true;
    }
}
