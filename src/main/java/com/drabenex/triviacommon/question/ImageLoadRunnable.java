/*
 * Fetches the question image through Glide as a bitmap and delivers it into the view's
 * imageTarget. Disk and memory caching are both turned off, so each run fetches and decodes the
 * image again. An IllegalArgumentException raised while building or starting the request is
 * printed rather than thrown.
 */
package com.drabenex.triviacommon.question;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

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
            RequestBuilder<Bitmap> requestBuilder = Glide.with(view.getContext())
                    .asBitmap()
                    .load(imageUrl);
            // Options start empty, and the size override is added only when the image view already
            // has a nonzero width and height.
            BaseRequestOptions<RequestOptions> options = new RequestOptions();
            // Decode at the image view's size once it has been laid out
            if (view.imageView != null && view.imageView.getWidth() > 0 && view.imageView.getHeight() > 0) {
                options = options.apply(RequestOptions.overrideOf(view.imageView.getWidth(), view.imageView.getHeight()));
            }
            // The cache settings are merged after any size override, so both apply; into() starts
            // the request and hands the result to the target.
            requestBuilder.apply(
                    options
                            .apply(
                                    RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)
                                            .skipMemoryCache(true)
                            )
            ).into(view.imageTarget);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
