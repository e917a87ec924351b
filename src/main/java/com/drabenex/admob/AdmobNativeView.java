/*
 * Holds a NativeListAdapter and passes it a tracking listener; setEventListener does nothing while
 * the adapter is null, so a listener set then is not kept.
 */
package com.drabenex.admob;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.admob.nativeads.NativeListAdapter;
import com.drabenex.adsinterface.AdCallbacks;
import com.drabenex.adsinterface.events.AdEventListener;

public class AdmobNativeView extends View implements AdCallbacks {

    private NativeListAdapter listAdapter;

    public AdmobNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEventListener(AdEventListener listener) {
        if (listAdapter != null) {
            listAdapter.setAdEventListener(listener);
        }
    }

}
