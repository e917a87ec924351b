/*
 * Builds the loading row in code: build calls onFinishInflate by hand, and the first call fills
 * the view from loading_list_item_view.
 */
package com.drabenex.kingdoms.ui.factorychannel;

import android.content.Context;
import android.util.AttributeSet;

import com.drabenex.kingdoms.R;

/**
 * View subclass that inflates the loading row layout itself.
 */
public final class LoadingListItemView_ extends LoadingListItemView {

    /**
     * Guards against inflating twice when onFinishInflate runs both from build and from the
     * framework.
     */
    private boolean inflated = false;

    public LoadingListItemView_(Context context) {
        super(context);
    }

    public LoadingListItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static LoadingListItemView build(Context context) {
        LoadingListItemView_ instance_ = new LoadingListItemView_(context);
        // A view created in code gets no framework inflate callback, so build triggers the
        // inflation here.
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Attaches the layout's children directly to this FrameLayout.
            inflate(getContext(), R.layout.loading_list_item_view, this);
        }
        super.onFinishInflate();
    }
}
