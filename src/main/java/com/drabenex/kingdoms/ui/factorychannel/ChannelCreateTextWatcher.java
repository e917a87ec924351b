/*
 * Refreshes the create form's options menu on every text change in a watched field, so menu items
 * follow the input as it is typed; the before and after hooks do nothing.
 */
package com.drabenex.kingdoms.ui.factorychannel;

import android.text.Editable;
import android.text.TextWatcher;

class ChannelCreateTextWatcher implements TextWatcher {
    final ChannelCreateFragment fragment;

    ChannelCreateTextWatcher(ChannelCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.refreshOptionsMenu();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
