/*
 * Long-click listener that selects only the text after a fixed prefix in an EditText, so the
 * prefix is never part of the selection.
 */
package com.drabenex.kingdoms.ui.factorychannel;

import android.view.View;
import android.widget.EditText;

class PrefixLongClickListener implements View.OnLongClickListener {
    final ChannelCreateFragment fragment;
    final String prefix;
    final EditText editText;

    PrefixLongClickListener(ChannelCreateFragment fragment, String prefix, EditText editText) {
        this.fragment = fragment;
        this.prefix = prefix;
        this.editText = editText;
    }

    @Override
    public boolean onLongClick(View v) {
        // Selection happens only when text extends past the prefix. For example, a prefix of
        // length 4 and text of length 10 selects 4 through 10.
        if (prefix.length() < editText.getText().length()) {
            editText.setSelection(prefix.length(), editText.getText().length());
        }
        // Returning true marks the long click as consumed even when nothing was selected.
        return true;
    }
}
