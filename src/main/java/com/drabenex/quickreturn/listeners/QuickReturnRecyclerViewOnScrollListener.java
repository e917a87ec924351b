package com.drabenex.quickreturn.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Slides the quick return view up out of sight as the list scrolls down, and back in as soon as
 * it scrolls up.
 */
public class QuickReturnRecyclerViewOnScrollListener extends RecyclerView.OnScrollListener {

    protected final View quickReturnView;

    public QuickReturnRecyclerViewOnScrollListener(View quickReturnView) {
        this.quickReturnView = quickReturnView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        float translation = quickReturnView.getTranslationY() - dy;
        quickReturnView.setTranslationY(Math.max(-quickReturnView.getHeight(), Math.min(0, translation)));
    }
}
