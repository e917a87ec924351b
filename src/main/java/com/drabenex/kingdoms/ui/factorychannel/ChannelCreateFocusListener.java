package com.drabenex.kingdoms.ui.factorychannel;

import android.view.View;

class ChannelCreateFocusListener implements View.OnFocusChangeListener {
    final ChannelCreateFragment fragment;

    ChannelCreateFocusListener(ChannelCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Fires only when focus leaves with nothing selected and the text empty. Gaining focus or
        // leaving with text typed does nothing.
        if (!hasFocus && fragment.selection == null && fragment.textInput.getText().toString().isEmpty()) {
            fragment.onInputLeftEmpty();
        }
    }
}
