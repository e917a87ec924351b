/*
 * Builds an accept dialog whose arguments also carry the checkbox label. The view built by the
 * parent dialog gets that label on its checkbox. Clicking accept writes the checkbox state into
 * the same arguments bundle before the parent's accept handling runs, and isCheckboxChecked reads
 * that flag back from a bundle.
 */
package com.drabenex.tools.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.drabenex.tools.R;

/**
 * Accept dialog with a checkbox; whether it was checked travels back in the bundle given to
 * onAccept, where {@link #isCheckboxChecked(Bundle)} reads it.
 */
public class CheckboxAcceptDialogFragment extends AcceptDialogFragment {

    /**
     * Both keys are stored in the fragment's arguments bundle, next to the values createArguments
     * puts there.
     */
    private static final String CHECKBOX_TEXT_KEY = "checkbox_accept_text";
    private static final String CHECKBOX_CHECKED_KEY = "checkbox_accept_checked";

    private CheckBox checkBox;

    public static CheckboxAcceptDialogFragment newInstance(String message, String acceptButtonText, String cancelButtonText, String checkboxText, Bundle args) {
        CheckboxAcceptDialogFragment fragment = new CheckboxAcceptDialogFragment();
        Bundle bundle = createArguments(null, message, acceptButtonText, cancelButtonText, args);
        bundle.putString(CHECKBOX_TEXT_KEY, checkboxText);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns false for a null bundle, and also for one the accept click never wrote the flag
     * into.
     */
    public static boolean isCheckboxChecked(Bundle args) {
        return args != null && args.getBoolean(CHECKBOX_CHECKED_KEY, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.etermaxtools_checkbox_accept_dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // super.onCreateView must run first because the checkbox is looked up in the view it
        // returns, so the layout from getLayoutId must contain R.id.checkbox.
        checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        checkBox.setText(getArguments().getString(CHECKBOX_TEXT_KEY));
        return view;
    }

    @Override
    void onAcceptClicked() {
        // The flag is written before super.onAcceptClicked, so the arguments bundle already holds
        // it when the parent's accept handling runs.
        getArguments().putBoolean(CHECKBOX_CHECKED_KEY, checkBox.isChecked());
        super.onAcceptClicked();
    }
}
