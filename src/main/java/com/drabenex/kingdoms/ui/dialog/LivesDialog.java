/*
 * Contract the lives-checking activity uses to show, wire and dismiss the out-of-lives dialog.
 */
package com.drabenex.kingdoms.ui.dialog;

import androidx.fragment.app.FragmentManager;

public interface LivesDialog {
    void dismissDialog();

    void setCallbacks(GetMoreLivesDialog.Callbacks callbacks);

    void showDialog(FragmentManager supportFragmentManager, String outOfLivesDialogFragmentTag);
}
