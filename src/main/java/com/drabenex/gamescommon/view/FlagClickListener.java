package com.drabenex.gamescommon.view;

import android.view.View;

/**
 * A tap on a language row tells the list's listener which row it was.
 */
class FlagClickListener implements View.OnClickListener {

    final FlagsAdapter adapter;
    final int position;

    FlagClickListener(FlagsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.selectListener != null) {
            adapter.selectListener.selectFlag(position);
        }
    }
}
