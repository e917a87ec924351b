package com.drabenex.kingdoms.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * The app's entry to Glide: the request manager of a context.
 */
public final class GlideApp {

    private GlideApp() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
