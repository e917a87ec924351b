/*
 * Text watcher that restores a fixed prefix whenever an edit leaves the text not starting with it;
 * only afterTextChanged does any work.
 */
package com.drabenex.kingdoms.ui.factorychannel;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

class PrefixTextWatcher implements TextWatcher {
    final ChannelCreateFragment fragment;
    final String prefix;
    final EditText editText;

    PrefixTextWatcher(ChannelCreateFragment fragment, String prefix, EditText editText) {
        this.fragment = fragment;
        this.prefix = prefix;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // The repair keeps whatever follows the first slash. With a prefix "user/", the text
        // "usr/bob" becomes "user/bob", while text with no slash resets to the bare prefix.
        if (!text.startsWith(prefix)) {
            int indexOf = text.indexOf("/");
            if (indexOf == -1) {
                // setText fires this watcher again, but the new text starts with the prefix, so
                // the second pass does nothing.
                editText.setText(prefix);
            } else {
                editText.setText(prefix + text.substring(indexOf + 1));
            }
            // The caret is placed at the end so typing continues after the restored text.
            Selection.setSelection(editText.getText(), editText.getText().length());
        }
    }
}
