package com.drabenex.kingdoms.ui.factorychannel;

import android.view.View;

class ChannelCreateFocusListener implements View.OnFocusChangeListener {
    final ChannelCreateFragment fragment;

    ChannelCreateFocusListener(ChannelCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Fires only for a new channel (none passed) when focus leaves the name with the domain
        // still empty: the domain is then made from the name.
        if (!hasFocus && fragment.channelDto == null && fragment.domainInput.getText().toString().isEmpty()) {
            fragment.setIdFromName();
        }
    }
}
