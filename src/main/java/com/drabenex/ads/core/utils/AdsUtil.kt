/*
 * Small unit conversions for the ads modules: elapsed milliseconds pass through unchanged, and dp
 * are converted to pixels using the screen density.
 */
package com.drabenex.ads.core.utils

import android.content.Context
import android.util.TypedValue
import java.util.concurrent.TimeUnit

object AdsUtil {
    /** An elapsed time measured with System.currentTimeMillis, as milliseconds. */
    @JvmStatic
    fun getMillis(elapsedMillis: Long): Long = TimeUnit.MILLISECONDS.toMillis(elapsedMillis)

    /**
     * The float result is truncated, not rounded: 50 dp at density 2.625 gives 131.25, so the
     * result is 131 px.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
}
