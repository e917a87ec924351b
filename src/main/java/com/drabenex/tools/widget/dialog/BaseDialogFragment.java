/*
 * Base for dialog fragments that supply their own view. It builds a dialog with no title, passes
 * view-created and resume events to a DialogFragmentImmersiveDelegate, and in debug builds takes a
 * screenshot through BugCatcher when both volume keys are held. The delegate is made in onCreate,
 * which the fragment lifecycle runs before onViewCreated and onResume use it.
 */
package com.drabenex.tools.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.drabenex.tools.R;
import com.drabenex.tools.bugcatcher.BugCatcher;
import com.drabenex.tools.immersive.DialogFragmentImmersiveDelegate;
import com.drabenex.tools.staticconfiguration.StaticConfiguration;

/**
 * Abstract base dialog fragment to use your own view.
 */
public abstract class BaseDialogFragment extends DialogFragment implements
    DialogInterface.OnKeyListener {
	

	/**
	 * Tracks whether each volume key is held, so a press of one key can see that the other is
	 * already down.
	 */
	private boolean volumeUpPressed;
	private boolean volumeDownPressed;
	
	private DialogFragmentImmersiveDelegate immersiveDelegate;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // setStyle only takes effect before the dialog is created, which running it in onCreate
        // ensures.
        setStyle(STYLE_NO_TITLE, getTheme());
        
        immersiveDelegate = new DialogFragmentImmersiveDelegate(getContext());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog always uses Theme_DrabenexToolsBaseDialog here, not getTheme().
        return new Dialog(getActivity(), R.style.Theme_DrabenexToolsBaseDialog);
    }
    
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                volumeDownPressed = false;
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                volumeUpPressed = false;
            }
        } else if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                volumeDownPressed = true;

                if (volumeUpPressed) {
                    BugCatcher.takeScreenshot(getActivity(), this);
                    return true;
                }

            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                volumeUpPressed = true;

                if (volumeDownPressed) {
                    BugCatcher.takeScreenshot(getActivity(), this);
                    return true;
                }
            }
        }

        return false;
    }
    
    @Override
    public void onResume() {
    	super.onResume();
    	immersiveDelegate.onResume(this);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    	super.onViewCreated(view, savedInstanceState);
    	immersiveDelegate.onViewCreated(this);
    	// The listener is attached only in debug builds and only when a dialog exists, so other
    	// builds never take screenshots from key presses.
    	if (StaticConfiguration.isDebug() && getDialog() != null) {
            getDialog().setOnKeyListener(this);
        }


    }

}
