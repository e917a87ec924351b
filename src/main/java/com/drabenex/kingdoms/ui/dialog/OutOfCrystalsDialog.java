/*
 * Accept dialog for running out of crystals that is its own accept listener. Accepting calls the
 * callback given through setCallback and does nothing if none was set.
 */
package com.drabenex.kingdoms.ui.dialog;

import android.os.Bundle;

import com.drabenex.kingdoms.R;
import com.drabenex.tools.widget.dialog.AcceptDialogFragment;

/**
 * Tells the user there are not enough crystals; accepting asks the callback for more crystals.
 */
public class OutOfCrystalsDialog extends AcceptDialogFragment implements AcceptDialogFragment.IDialogOnAcceptListener {

    public interface OutOfCrystalsCallback {
        void onBuyMoreCrystalsPressed();
    }

    /**
     * Optional; onAccept skips it when it is null.
     */
    private OutOfCrystalsCallback callback;

    public static OutOfCrystalsDialog newFragment() {
        return new OutOfCrystalsDialog();
    }

    public void setCallback(OutOfCrystalsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title, message and button text are set here, after super.onCreate, and combined with
        // whatever arguments the dialog already had.
        setArguments(createBundle(getString(R.string.no_more_crystals), getString(R.string.get_more_crystals),
                getString(R.string.buy), getArguments()));
    }

    @Override
    public void onAccept(Bundle data) {
        if (callback != null) {
            callback.onBuyMoreCrystalsPressed();
        }
    }
}
