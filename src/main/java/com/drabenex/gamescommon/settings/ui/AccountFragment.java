/*
 * Services come from the getInstance_ factories in onCreate. onCreateView decides isGuest once,
 * from the stored email and Facebook id, and that flag shapes the layout, the menu's label and
 * action, and the logout path. Username saves run in an AuthDialogErrorManagedAsyncTask that, once
 * the server update is done, stores the name in CredentialsManager and tells the host through
 * Callbacks. The fragment also listens to the save-changes dialog, the guest logout dialog and the
 * picture dialog, and each of their outcomes ends in showAvatar, a callback or finishing the
 * activity.
 */
package com.drabenex.gamescommon.settings.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.DrabenexGamesPreferences;
import com.drabenex.gamescommon.DrabenexGamesPreferences_;
import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.analyticsevent.ChangeAccountEvent;
import com.drabenex.gamescommon.analyticsevent.LinkAccountEvent;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.gamescommon.login.datasource.LoginDataSource_;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.profile.image.ChangeImageProfileDialog;
import com.drabenex.gamescommon.profile.image.ChangeImageProfileDialog_;
import com.drabenex.gamescommon.settings.dialog.GuestLogoutDialogFragment;
import com.drabenex.gamescommon.settings.dialog.PasswordAcceptCancelDialogFragment_;
import com.drabenex.gamescommon.settings.dialog.RequestPasswordDialogFragment_;
import com.drabenex.gamescommon.social.FacebookActions;
import com.drabenex.gamescommon.social.FacebookActions_;
import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.logging.AnalyticsLogger_;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.tools.widget.dialog.AcceptCancelDialogFragment;

/**
 * The user's account and settings: the picture (a tap changes or deletes it), the username (saved from the menu), the email and password, the
 * sound, and logout. A guest instead types an email and a password to turn the guest account into
 * a full one ("link account" in the menu), and is warned before logging out.
 */
public class AccountFragment extends NavigationFragment<AccountFragment.Callbacks>
        implements AcceptCancelDialogFragment.IDialogOnAcceptCancelListener, GuestLogoutDialogFragment.Callbacks,
        ChangeImageProfileDialog.OnChangeImageProfileFinishListener {

    /**
     * Host hooks: onAccountChanged after a guest links to Facebook, onProfileUpdated after a
     * username or picture change, and playSound after the sound toggle.
     */
    public interface Callbacks {
        void onAccountChanged();

        void onProfileUpdated();

        void playSound(int sound);
    }

    protected CredentialsManager credentialsManager;
    protected LoginDataSource dataSource;
    protected AnalyticsLogger analyticsLogger;
    protected DrabenexGamesPreferences preferences;

    protected EditText usernameField;
    protected EditText accountField;
    protected EditText passwordField;
    protected CheckBox soundCheckBox;
    protected AvatarView avatarView;
    protected ChangeImageProfileDialog changeImageDialog;
    protected MenuItem menuItem;
    /**
     * Set in onCreateView and read by the menu, logout and tracking. It is not updated while the
     * view lives, so linking or signing in does not change it until the view is created again.
     */
    protected boolean isGuest;

    public static Fragment getNewFragment() {
        return new AccountFragment();
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return new Callbacks() {
            @Override
            public void onAccountChanged() {
            }

            @Override
            public void onProfileUpdated() {
            }

            @Override
            public void playSound(int sound) {
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // The services are set before super.onCreate runs, so they already exist during the base
        // class's own onCreate.
        credentialsManager = CredentialsManager_.getInstance_(activity);
        dataSource = LoginDataSource_.getInstance_(activity);
        analyticsLogger = AnalyticsLogger_.getInstance_(activity);
        preferences = DrabenexGamesPreferences_.getInstance_(activity);
        super.onCreate(savedInstanceState);
        // Without this the Save or Link account menu item would not be created.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.account_fragment, container, false);
        usernameField = (EditText) view.findViewById(R.id.username_field);
        accountField = (EditText) view.findViewById(R.id.account_field);
        passwordField = (EditText) view.findViewById(R.id.password_field);
        soundCheckBox = (CheckBox) view.findViewById(R.id.toggle_sound);
        avatarView = (AvatarView) view.findViewById(R.id.account_avatar);
        showAvatar();
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new picture dialog is made on each tap and kept in a field, so
                // onActivityResult forwards results to the latest one.
                changeImageDialog = ChangeImageProfileDialog_.getInstance_(getActivity());
                changeImageDialog.buildDialog(AccountFragment.this, AccountFragment.this, true);
                changeImageDialog.setCropImage(true);
                changeImageDialog.show();
            }
        });

        // A guest is an account with neither an email nor a Facebook id. For example, a user with
        // only a Facebook id is not a guest: the account field is read-only, the password field is
        // hidden and the change-password button shows.
        isGuest = TextUtils.isEmpty(credentialsManager.getEmail()) && TextUtils.isEmpty(credentialsManager.getFacebookId());
        usernameField.setText(credentialsManager.getUsername());
        accountField.setText(credentialsManager.getEmail());
        // Only a guest can edit the email, because a guest types one here to link the account; any
        // other account's email is shown read-only.
        accountField.setEnabled(isGuest);
        passwordField.setVisibility(isGuest ? View.VISIBLE : View.GONE);

        View changePassword = view.findViewById(R.id.change_password_button);
        changePassword.setVisibility(isGuest ? View.GONE : View.VISIBLE);
        changePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PasswordAcceptCancelDialogFragment_.getInstance_(getActivity()).show(getFragmentManager());
            }
        });
        view.findViewById(R.id.forgot_password_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestPasswordDialogFragment_.getInstance_(getActivity()).show(getFragmentManager());
            }
        });
        soundCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The setting is saved the moment the box is tapped, so it needs no Save; then the
                // button sound is requested from the host.
                preferences.putBoolean(DrabenexGamesPreferences.Preference.SOUND, soundCheckBox.isChecked());
                callbacks.playSound(R.raw.sfx_button);
            }
        });
        view.findViewById(R.id.logout_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read in onResume, not at view creation, so a change made while this screen was paused
        // shows when it returns; an unset value counts as true, so sound is on by default.
        soundCheckBox.setChecked(preferences.getBoolean(DrabenexGamesPreferences.Preference.SOUND, true));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picture dialog's camera, gallery and crop screens answer here.
        if (changeImageDialog != null) {
            changeImageDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // A single item whose label follows isGuest: "link account" for a guest, "save" otherwise.
        // onOptionsItemSelected picks the action by the same flag.
        menuItem = menu.add(Menu.NONE, R.id.account_menu_action, Menu.NONE, isGuest ? R.string.link_account : R.string.save);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.account_menu_action) {
            if (isGuest) {
                linkAccount();
            } else {
                saveChanges(false);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The username typed differs from the saved one.
     */
    public boolean isModifyingInfo() {
        // Before the view exists the field is null, which counts as no change; a blank name also
        // counts as none, so the username can't be cleared. For example, with "ann" stored, " ann
        // " gives false and "bob" gives true.
        String typed = usernameField == null ? null : usernameField.getText().toString().trim();
        return typed != null && !typed.isEmpty() && !typed.equals(credentialsManager.getUsername());
    }

    /**
     * Asks whether to save the changes before leaving; either answer leaves the screen.
     */
    public void showSaveChangesDialog() {
        // The empty bundle is the args later handed to onAccept or onCancel; Save and Discard are
        // the two answers.
        AcceptCancelDialogFragment dialog = AcceptCancelDialogFragment.newFragment(getString(R.string.save_changes_question),
                getString(R.string.save), getString(R.string.discard), new Bundle());
        dialog.setTargetFragment(this, 0);
        dialog.show(getFragmentManager(), "save_changes_dialog");
    }

    @Override
    public void onAccept(Bundle args) {
        // Saves and then closes the screen once the save is done; if nothing changed, it closes at
        // once.
        saveChanges(true);
    }

    @Override
    public void onCancel(Bundle args) {
        // Discard leaves without saving by finishing the host activity.
        getActivity().finish();
    }

    @Override
    public void onGuestLinkFacebook() {
        // Only a successful link has any effect: it tracks the link, tells the host the account
        // changed and closes the screen. Cancel and error leave the screen as it is.
        FacebookActions_.getInstance_(getActivity()).LinkAndExecuteAction(getActivity(), new FacebookActions.FacebookActionCallback() {
            @Override
            public void onLinkSuccess() {
                trackAuthEvent(LinkAccountEvent.TYPE_FB_ACCOUNT_NOT_LINKED);
                callbacks.onAccountChanged();
                getActivity().finish();
            }

            @Override
            public void onLinkCancelled() {
            }

            @Override
            public void onLinkError() {
            }
        });
    }

    @Override
    public void onGuestSignUp() {
        // The email option only moves focus to the account field; the guest then types an email
        // and a password and links from the menu.
        accountField.requestFocus();
    }

    @Override
    public void onImageRecived(File imageFile) {
    }

    @Override
    public void onStartUpload(String photoPath) {
        // Redrawn when the upload starts, so the avatar already shows the picture stored on the
        // device.
        showAvatar();
    }

    @Override
    public void onFinishUpload(String photoUrl) {
        showAvatar();
        // The host hears of a picture change only when an upload or delete has finished, not when
        // it starts.
        callbacks.onProfileUpdated();
    }

    @Override
    public void onStartDelete() {
    }

    @Override
    public void onFinishDelete() {
        showAvatar();
        callbacks.onProfileUpdated();
    }

    @Override
    public void onError() {
        // On error the avatar is redrawn from what CredentialsManager holds at that moment.
        showAvatar();
    }

    /**
     * The user's picture as stored on the device (a local file while an upload runs).
     */
    private void showAvatar() {
        // A UserDTO is built afresh from the stored credentials on each call, so the avatar always
        // matches what CredentialsManager holds at the call.
        UserDTO user = new UserDTO();
        user.setId(credentialsManager.getUserId());
        user.setUsername(credentialsManager.getUsername());
        user.setPhotoUrl(credentialsManager.getPhotoUrl());
        user.setFacebook_id(credentialsManager.getFacebookId());
        user.setFb_show_picture(credentialsManager.getFbShowPicture());
        avatarView.displayIconImage(user);
    }

    /**
     * Tracks a link of this account, by the kind of link.
     */
    void trackAuthEvent(String type) {
        LinkAccountEvent event = new LinkAccountEvent();
        event.setType(type);
        // The only caller is onGuestLinkFacebook, which is reached from the guest logout dialog,
        // so every event from here is marked FROM_LOGOUT.
        event.setFrom(LinkAccountEvent.FROM_LOGOUT);
        // isGuest is still true during a guest's link, because the flag is set only at view
        // creation.
        event.setUserType(isGuest ? LinkAccountEvent.USER_TYPE_GUEST : LinkAccountEvent.USER_TYPE_EMAIL);
        analyticsLogger.tagEvent(event);
    }

    private void linkAccount() {
        String email = accountField.getText().toString().trim();
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            accountField.setError(getString(R.string.error_invalid_email_address));
            return;
        }
        // The password needs at least 6 characters; it is not trimmed, so spaces count.
        if (passwordField.getText().length() < 6) {
            passwordField.setError(getString(R.string.error_password_length));
            return;
        }
        new LinkGuestAccountTask(this, getString(R.string.loading), passwordField.getText().toString()).execute(this);
    }

    private void saveChanges(final boolean finishAfter) {
        // With nothing to save, the method either returns or, when leaving, closes the screen at
        // once.
        if (!isModifyingInfo()) {
            if (finishAfter) {
                getActivity().finish();
            }
            return;
        }
        // The name is read on the main thread before the task starts, and the background step
        // works on this copy.
        final String username = usernameField.getText().toString().trim();
        new AuthDialogErrorManagedAsyncTask<AccountFragment, Void>(getString(R.string.loading)) {
            @Override
            public Object doInBackground() throws Exception {
                dataSource.updateProfile(username, null);
                return null;
            }

            @Override
            protected void onPostExecute(AccountFragment fragment, Void result) {
                super.onPostExecute(fragment, result);
                // The name is stored locally after the server update has run, so isModifyingInfo
                // then reports no change for it; the activity is reached through the task's
                // fragment argument.
                credentialsManager.storeUsername(username);
                analyticsLogger.tagEvent(new ChangeAccountEvent(ChangeAccountEvent.CHANGE_USERNAME_EVENT_ID));
                Toast.makeText(fragment.getActivity(), R.string.update_profile_success, Toast.LENGTH_SHORT).show();
                callbacks.onProfileUpdated();
                if (finishAfter) {
                    fragment.getActivity().finish();
                }
            }
        }.execute(this);
    }

    private void logout() {
        // A guest gets the warning dialog with this fragment as its target, so its Facebook and
        // email options come back to onGuestLinkFacebook and onGuestSignUp here.
        if (isGuest) {
            GuestLogoutDialogFragment dialog = GuestLogoutDialogFragment.newFragment();
            dialog.setTargetFragment(this, 0);
            dialog.show(getFragmentManager());
        } else {
            // Other users confirm through LogoutDialog; its onLogout restarts the app from its
            // launcher in a cleared task, the same way GuestLogoutDialogFragment.logout does.
            LogoutDialog.newFragment(getActivity(), new BaseSettingsFragment.Callbacks() {
                @Override
                public void onLogout() {
                    Activity activity = getActivity();
                    Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
                    if (launch != null) {
                        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(launch);
                    }
                    activity.finish();
                }
            }, true).show(getFragmentManager());
        }
    }
}
