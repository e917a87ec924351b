package com.drabenex.triviacommon.question;

import android.graphics.Bitmap;

import com.bumptech.glide.c_2;
import com.bumptech.glide.l_2;
import com.bumptech.glide.e.a_2;
import com.bumptech.glide.e.h_2;
import com.bumptech.glide.load.b.s;

/**
 * Starts a bitmap load of imageUrl into the view's imageTarget.
 */
class ImageLoadRunnable implements Runnable {
    final QuestionBaseView view;
    final String imageUrl;

    ImageLoadRunnable(QuestionBaseView view, String imageUrl) {
        this.view = view;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        try {
            l_2<Bitmap> requestBuilder = c_2.c(view.getContext())
                    .asBitmap()
                    .load_5(imageUrl);
            a_2<h_2> options = new h_2();
            // Decode at the image view's size once it has been laid out
            if (view.imageView != null && view.imageView.getWidth() > 0 && view.imageView.getHeight() > 0) {
                options = options.apply(h_2.overrideOf(view.imageView.getWidth(), view.imageView.getHeight()));
            }
            // This request always skips the memory cache.
            requestBuilder.apply(
                    options
                            .apply(
                                    h_2.diskCacheStrategyOf(s.b)
                                            .skipMemoryCache(true)
                            )
            ).into(view.imageTarget);
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException while building the request is printed, and into() is
            // then never reached.
            e.printStackTrace();
        }
    }
}
