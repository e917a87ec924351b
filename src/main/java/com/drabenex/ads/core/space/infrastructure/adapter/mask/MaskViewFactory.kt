package com.drabenex.ads.core.space.infrastructure.adapter.mask

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.drabenex.ads.core.space.domain.adapter.AdAdapterFactory

/**
 * Makes the masks of the adapters of a factory: a plain black view over the activity's content.
 * When the activity gets the focus back and the ad is still not closed after timeoutMillis, the
 * mask closes it.
 */
class MaskViewFactory(private val factory: AdAdapterFactory, private val timeoutMillis: Long = 2000L) : (Activity) -> Mask {

    override fun invoke(activity: Activity): Mask = MaskView(activity, timeoutMillis)

    private class MaskView(private val activity: Activity, private val timeoutMillis: Long) : Mask {
        private val handler = Handler(Looper.getMainLooper())
        private var view: View? = null

        override fun attach(onForceClose: () -> Unit) {
            val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
            val mask = object : View(activity) {
                override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
                    super.onWindowFocusChanged(hasWindowFocus)
                    if (hasWindowFocus) handler.postDelayed({ if (view != null) onForceClose() }, timeoutMillis)
                }
            }
            mask.setBackgroundColor(Color.BLACK)
            mask.isClickable = true
            content.addView(mask, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            view = mask
        }

        override fun detach() {
            handler.removeCallbacksAndMessages(null)
            view?.let { (it.parent as? ViewGroup)?.removeView(it) }
            view = null
        }
    }
}
