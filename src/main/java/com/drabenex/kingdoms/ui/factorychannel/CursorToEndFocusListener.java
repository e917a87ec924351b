/*
 * Moves the caret to the end of an EditText when the field gains focus with the caret inside its
 * fixed prefix, so typing never starts within the prefix.
 */
package com.drabenex.kingdoms.ui.factorychannel;

import android.view.View;
import android.widget.EditText;

class CursorToEndFocusListener implements View.OnFocusChangeListener {

    final ChannelCreateFragment fragment;
    final EditText editText;
    final String prefix;

    CursorToEndFocusListener(ChannelCreateFragment fragment, EditText editText, String prefix) {
        this.fragment = fragment;
        this.editText = editText;
        this.prefix = prefix;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Example: with a prefix of length 5 and the caret at 2 on focus, the caret jumps to the
        // end; a caret at 5 or later, or a focus loss, is left alone.
        if (hasFocus && (editText.getSelectionStart() < prefix.length())) {
            editText.setSelection(editText.length());
        }
    }
}
