/*
 * Accept/cancel dialog with an extra checkbox. The static factories put the title, message, accept
 * text and checkbox label into the arguments bundle. onCreateView labels the checkbox from that
 * bundle and routes the accept button to AcceptClickListener. isChecked lets a caller read the
 * stored checked state back from a bundle.
 */
package com.drabenex.tools.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import com.drabenex.tools.R;

public class AcceptCancelCheckboxDialogFragment extends AcceptCancelDialogFragment {

    CheckBox checkBox;

    Button acceptButton;

    private static final String CHECKBOX_KEY_STRING = "checkbox_key_string";
    private static final String CHECKBOX_VALUE_STRING = "checkbox_value_string";

    /**
     * The fragment framework recreates fragments through this empty public constructor, so all
     * state must travel in the arguments.
     */
    public AcceptCancelCheckboxDialogFragment(){

    }

    public static AcceptCancelCheckboxDialogFragment newFragment(String title, String message, String acceptButtonText, String checkboxText){
        // A fresh Bundle carries only the dialog's own keys; the overload below lets callers
        // supply a bundle that already holds their own keys.
        return newFragment(title, message, acceptButtonText, checkboxText, new Bundle());
    }

    public static AcceptCancelCheckboxDialogFragment newFragment(String title, String message, String acceptButtonText, String checkboxText, Bundle bundle){
        AcceptCancelCheckboxDialogFragment fragment = new AcceptCancelCheckboxDialogFragment();
        Bundle args = getBundle(title, message, acceptButtonText, checkboxText, bundle);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns false both for a null bundle and when the value key was never written.
     */
    public static boolean isChecked(Bundle arguments){
        return arguments != null && arguments.getBoolean(CHECKBOX_VALUE_STRING, false);
    }

    public static Bundle getBundle(String title, String message, String acceptButtonText, String checkboxText, Bundle bundle){
        // The base class fills the shared keys, and the checkbox label is added to that same
        // bundle, which is then returned.
        bundle = AcceptCancelDialogFragment.createBundle(title, message, acceptButtonText, bundle);
        bundle.putString(AcceptCancelCheckboxDialogFragment.CHECKBOX_KEY_STRING, checkboxText);

        return bundle;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.etermaxtools_checkbox_accept_cancel_dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        // Precondition: the fragment was made through newFragment, or was otherwise given
        // arguments that hold the label key.
        checkBox.setText(this.getArguments().getString(CHECKBOX_KEY_STRING));

        acceptButton = (Button) view.findViewById(R.id.accept_button);
        // setOnClickListener replaces any listener the base class may have put on this button, so
        // accepting goes through AcceptClickListener.
        acceptButton.setOnClickListener(new AcceptClickListener(this));

        return view;
    }
}
