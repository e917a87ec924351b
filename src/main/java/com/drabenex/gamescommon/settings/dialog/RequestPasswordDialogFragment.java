/*
 * Built on AcceptCancelDialogFragment with its own layout, and set as its own accept and cancel
 * listener. afterInject fills in the message and button labels and turns off dismiss-on-click, so
 * an invalid email or a running request keeps the dialog up. Accept checks the email's format,
 * then runs RequestPasswordTask against the activity. On success the task shows a toast and
 * dismisses the dialog.
 */
package com.drabenex.gamescommon.settings.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.tools.errormapper.ErrorMapper;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.tools.widget.dialog.AcceptCancelDialogFragment;

/**
 * Asks the server to send a new password to an email (the user's, filled in at start). The dialog
 * stays open until the request has gone.
 */
public class RequestPasswordDialogFragment extends AcceptCancelDialogFragment
        implements AcceptCancelDialogFragment.IDialogOnAcceptCancelListener {

    CredentialsManager credentialsManager;

    ErrorMapper errorMapper;

    LoginDataSource loginDataSource;

    Context context;

    EditText emailField;

    /**
     * Reads context, so it must run after context has been set; the bundle set here carries the
     * message and the button labels that the base class shows.
     */
    protected void afterInject() {
        setDismissOnButtonClick(false);
        setArguments(AcceptCancelDialogFragment.getBundle(
                context.getString(R.string.request_password_message),
                context.getString(R.string.send),
                context.getString(R.string.cancel)));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.request_password_dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        emailField = (EditText) view.findViewById(R.id.email_field);
        // The field is filled only when it is empty and a stored email exists, so text already in
        // the field is not overwritten.
        if (TextUtils.isEmpty(emailField.getText()) && credentialsManager.getEmail() != null) {
            emailField.setText(credentialsManager.getEmail());
        }
        return view;
    }

    @Override
    public void onAccept(Bundle args) {
        String email = emailField.getText().toString().trim();
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailField.setError(getString(R.string.error_invalid_email_address));
            // Returning without a dismiss keeps the dialog open, because dismiss-on-click is off,
            // so the user can correct the email.
            return;
        }
        // The hosting activity is passed in; onPostExecute gets it back and uses it for the toast.
        new RequestPasswordTask(email).execute(getActivity());
    }

    @Override
    public void onCancel(Bundle args) {
        // Cancel has to dismiss the dialog itself, because automatic dismissal was turned off in
        // afterInject.
        dismiss();
    }

    public void show(FragmentManager fragmentManager) {
        super.show(fragmentManager, "request_password_dialog");
    }

    /**
     * Sends the request; on success the user is told to look at their email and the dialog closes.
     */
    private class RequestPasswordTask extends AuthDialogErrorManagedAsyncTask<FragmentActivity, Void> {

        private final String email;

        RequestPasswordTask(String email) {
            // The loading text is read from the dialog's context when the task is built, before it
            // runs.
            super(context.getString(R.string.loading));
            this.email = email;
        }

        @Override
        public Object doInBackground() throws Exception {
            loginDataSource.resetPassword(email);
            return null;
        }

        @Override
        protected void onPostExecute(FragmentActivity activity, Void result) {
            super.onPostExecute(activity, result);
            Toast.makeText(activity, R.string.request_password_sent, Toast.LENGTH_LONG).show();
            // The request can finish after the dialog is gone, so it is dismissed only while still
            // added; the state-loss variant works even after the activity saved its state.
            if (isAdded()) {
                dismissAllowingStateLoss();
            }
        }
    }
}
