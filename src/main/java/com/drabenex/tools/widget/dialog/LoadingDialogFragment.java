/*
 * Shows a message in a loading layout. newFragment stores the text in the fragment arguments, and
 * onCreateView inflates the layout and copies the text into its message view.
 */
package com.drabenex.tools.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabenex.tools.R;

/**
 * Spinner with a message, shown while a request runs.
 */
public class LoadingDialogFragment extends BaseDialogFragment {

    private static final String MESSAGE_KEY = "loading_dialog_message";

    public static LoadingDialogFragment newFragment(String message) {
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        Bundle args = new Bundle();
        args.putString(MESSAGE_KEY, message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false and returned, leaving it to the fragment to
        // add. The layout must contain R.id.message_text_view, or the lookup on the next line
        // fails.
        View view = inflater.inflate(R.layout.etermaxtools_loading_dialog, container, false);
        ((TextView) view.findViewById(R.id.message_text_view)).setText(getArguments().getString(MESSAGE_KEY));
        return view;
    }
}
