/*
 * Dialog that asks for a new password twice and, on accept, saves it through a background task.
 * Button clicks do not dismiss it automatically, so it stays open while validation errors are
 * shown on the fields. Cancel dismisses it directly, and a successful update dismisses it from the
 * task. The two fields are looked up in onCreateView and later read by UpdatePasswordTask, which
 * also uses the credential and login sources held here.
 */
package com.drabenex.gamescommon.settings.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.tools.errormapper.ErrorMapper;
import com.drabenex.tools.widget.dialog.AcceptCancelDialogFragment;
import com.drabenex.utils.Utils;

public class PasswordAcceptCancelDialogFragment extends AcceptCancelDialogFragment
        implements AcceptCancelDialogFragment.IDialogOnAcceptCancelListener {

    /**
     * These fields are package-private, like loginDataSource and passwordField, so
     * UpdatePasswordTask in the same package reads them directly.
     */
    CredentialsManager credentialsManager;

    ErrorMapper errorMapper;

    LoginDataSource loginDataSource;

    Context context;

    EditText passwordField;

    private EditText confirmField;

    /**
     * Needs context to be set before it runs, because the title and button labels are read from
     * its resources.
     */
    protected void afterInject() {
        setDismissOnButtonClick(false);
        setArguments(AcceptCancelDialogFragment.getBundle(
                context.getString(R.string.choose_your_password), 
                context.getString(R.string.save), 
                context.getString(R.string.cancel)));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.password_accept_cancel_dialog;
    }

    @Override
    public void onAccept(Bundle args) {
        // validatePasswords returns true when it found an error, so the update starts only when
        // both checks pass.
        if (!validatePasswords()) {
            startUpdate();
        }
    }

    @Override
    public void onCancel(Bundle args) {
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        passwordField = (EditText) view.findViewById(R.id.password_field);
        confirmField = (EditText) view.findViewById(R.id.confirm_field);
        return view;
    }

    private void startUpdate() {
        String loadingMessage = getResources().getString(R.string.loading);
        new UpdatePasswordTask(this, loadingMessage).execute(this);
    }

    private boolean validatePasswords() {
        boolean result = false;

        // Any text shorter than 6 characters, empty included, fails here and skips the match
        // check; e.g. "abc" puts the length error on the first field.
        if ((passwordField.getText().toString().length() >= 0) && (passwordField.getText().toString().length() < 6)) {
            Utils.setEditTextErrorWithColor(passwordField, getString(R.string.error_password_length), Color.BLACK);
            result = true;

        } else if (!passwordField.getText().toString().equals(confirmField.getText().toString())) {
            Utils.setEditTextErrorWithColor(confirmField, getString(R.string.error_passwords_not_match), Color.BLACK);
            result = true;
        }

        return result;
    }

    public void show(FragmentManager fragmentManager) {
        super.show(fragmentManager, "password_accept_cancel_dialog");
    }

}
