package com.drabenex.gamescommon.shop;

import androidx.fragment.app.Fragment;

/**
 * Base of a game's shop screen. Its host learns here when the store cannot sell on this device.
 */
public abstract class GenericShopFragment extends Fragment {

    public interface Callbacks {
        void onBillingUnsupported();
    }
}
