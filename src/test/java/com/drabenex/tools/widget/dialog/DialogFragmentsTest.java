/*
 * Shows the dialog fragments in a Robolectric activity and checks where their button clicks go.
 * The AcceptCancel dialogs report to a target fragment, HostFragment, which records each call with
 * the int stored under "dialog". ConfirmDialogFragment reports to its activity, ConfirmHost. show
 * and click run pending transactions and idle the main looper after each step, so a dismissal has
 * taken effect before the fragment manager is queried. The tests cover the caller's extras,
 * dismissal on click, and the checkbox state written into the dialog's arguments.
 */
package com.drabenex.tools.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.tools.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogFragmentsTest {

    /**
     * The int read from each Bundle shows that the caller's extras reach the listener unchanged.
     */
    public static class HostFragment extends Fragment implements AcceptCancelDialogFragment.IDialogOnAcceptCancelListener {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onAccept(Bundle data) {
            calls.add("accept:" + data.getInt("dialog"));
        }

        @Override
        public void onCancel(Bundle data) {
            calls.add("cancel:" + data.getInt("dialog"));
        }
    }

    /**
     * Host for ConfirmDialogFragment, which reaches its activity rather than a target fragment.
     */
    public static class ConfirmHost extends FragmentActivity implements ConfirmDialogFragment.Listener {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onConfirm(Bundle data) {
            calls.add("confirm");
        }

        @Override
        public void onDecline(Bundle data) {
            calls.add("decline");
        }
    }

    private FragmentActivity activity;
    private HostFragment host;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host = new HostFragment();
        // commitNow attaches the host at once, so dialogs can name it as their target straight
        // away.
        activity.getSupportFragmentManager().beginTransaction().add(host, "host").commitNow();
    }

    /**
     * The tag "dialog" is what the tests look up later to see whether the dialog was dismissed.
     */
    private void show(AcceptDialogFragment dialog) {
        dialog.show(activity.getSupportFragmentManager(), "dialog");
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
    }

    private void click(AcceptDialogFragment dialog, int id) {
        dialog.getView().findViewById(id).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Every dialog made here carries dialog=13 and targets host, so each recorded call reads 13.
     */
    private AcceptCancelDialogFragment newTargetedDialog() {
        Bundle extras = new Bundle();
        extras.putInt("dialog", 13);
        AcceptCancelDialogFragment dialog = AcceptCancelDialogFragment.newFragment("Delete", "Remove the games?", "OK", "Cancel", extras);
        dialog.setTargetFragment(host, 0);
        return dialog;
    }

    @Test
    public void acceptAndCancelReachTheTargetFragmentWithTheCallersExtrasAndClose() {
        AcceptCancelDialogFragment dialog = newTargetedDialog();
        show(dialog);
        assertEquals("Remove the games?", ((TextView) dialog.getView().findViewById(R.id.message_text_view)).getText().toString());
        assertEquals("OK", ((TextView) dialog.getView().findViewById(R.id.accept_button)).getText().toString());

        click(dialog, R.id.accept_button);
        assertEquals("[accept:13]", host.calls.toString());
        // Accepting dismisses by default, so no fragment is left under the tag.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));

        AcceptCancelDialogFragment second = newTargetedDialog();
        show(second);
        click(second, R.id.cancel_button);
        // A new dialog is needed for cancel because the first is gone; calls pile up in the same
        // host.
        assertEquals("[accept:13, cancel:13]", host.calls.toString());
    }

    @Test
    public void aDialogThatDoesNotDismissOnClickStaysOpen() {
        AcceptCancelDialogFragment dialog = newTargetedDialog();
        // With dismissal off, the click still reaches the listener but the fragment stays added.
        dialog.setDismissOnButtonClick(false);
        show(dialog);
        click(dialog, R.id.accept_button);
        assertEquals("[accept:13]", host.calls.toString());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    @Test
    public void checkboxStateTravelsBackInTheBundle() {
        AcceptCancelCheckboxDialogFragment dialog = AcceptCancelCheckboxDialogFragment.newFragment("Title", "Message", "OK", "Also the files");
        dialog.setTargetFragment(host, 0);
        show(dialog);
        CheckBox checkBox = (CheckBox) dialog.getView().findViewById(R.id.checkbox);
        assertEquals("Also the files", checkBox.getText().toString());
        assertFalse(AcceptCancelCheckboxDialogFragment.isChecked(dialog.getArguments()));
        checkBox.setChecked(true);
        // The arguments Bundle is kept before the click and read afterwards, when the dialog may
        // already be dismissed.
        Bundle args = dialog.getArguments();
        click(dialog, R.id.accept_button);
        assertTrue(AcceptCancelCheckboxDialogFragment.isChecked(args));

        // Left unchecked and given no target, this dialog's arguments still read as not checked
        // after accept.
        CheckboxAcceptDialogFragment chatDialog = CheckboxAcceptDialogFragment.newInstance("Delete chat?", "OK", "Cancel", "Delete files", new Bundle());
        show(chatDialog);
        Bundle chatArgs = chatDialog.getArguments();
        click(chatDialog, R.id.accept_button);
        assertFalse(CheckboxAcceptDialogFragment.isCheckboxChecked(chatArgs));
    }

    @Test
    public void confirmDialogReportsToItsActivity() {
        ConfirmHost confirmHost = Robolectric.buildActivity(ConfirmHost.class).setup().get();
        ConfirmDialogFragment dialog = ConfirmDialogFragment.newFragment("Unblock and forward?", "Unblock", "Cancel", new Bundle());
        dialog.show(confirmHost.getSupportFragmentManager(), "confirm");
        confirmHost.getSupportFragmentManager().executePendingTransactions();
        dialog.getView().findViewById(R.id.cancel_button).performClick();
        assertEquals("[decline]", confirmHost.calls.toString());
    }
}
