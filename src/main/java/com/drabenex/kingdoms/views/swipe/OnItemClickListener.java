package com.drabenex.kingdoms.views.swipe;

import android.view.View;

/**
 * A tap on a list row: parent is the row, view the innermost view of it under the finger, pos the
 * row's adapter position.
 */
public interface OnItemClickListener {

    void onItemClick(View parent, View view, int pos);
}
