package com.drabenex.tools.errormapper;

import android.content.Context;
import android.widget.Toast;

import com.drabenex.tools.R;

/**
 * Turns an error into the message the user sees: the error's own message when it is an
 * {@link IErrorException} that maps its code, else its default message, else a generic one.
 */
public class ErrorMapper {

    protected Context context;

    public int getErrorMessage(Throwable error) {
        if (error instanceof IErrorException) {
            IErrorException errorException = (IErrorException) error;
            if (errorException.getErrorMessage() != 0) {
                return errorException.getErrorMessage();
            }
            if (errorException.getDefaultErrorMessage() != 0) {
                return errorException.getDefaultErrorMessage();
            }
        }
        return R.string.etermaxtools_unknown_error;
    }

    public void showError(Throwable error) {
        Toast.makeText(context, getErrorMessage(error), Toast.LENGTH_LONG).show();
    }
}
