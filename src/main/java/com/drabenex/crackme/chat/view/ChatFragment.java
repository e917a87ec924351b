/*
 * Hosts the chat screen: it lists messages in a RecyclerView, drives the text, camera, gallery,
 * video and hold-to-record audio inputs, and carries out the UI changes that ChatPresenter
 * requests through the ChatView methods. onCreateView reads the fragment arguments that choose a
 * conversation or a contact. onViewCreated then builds the presenter, builds the adapter with
 * presenter callbacks, and sets up the toolbar, the RxBinding input streams, the list and the
 * record-button gestures, in that order. User events flow into the presenter, and the presenter
 * calls back into this fragment to change the screen. Request codes 200, 300 and 400 link the
 * navigate methods to onActivityResult, and attachment dialogs are found again by their fragment
 * tags after recreation.
 */
package com.drabenex.crackme.chat.view;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drabenex.crackme.R;
import com.drabenex.crackme.chat.adapter.ChatAdapter;
import com.drabenex.crackme.chat.adapter.ChatItem;
import com.drabenex.crackme.chat.menu.OnItemClickConfirm;
import com.drabenex.crackme.chat.model.MessageViewModel;
import com.drabenex.crackme.chat.presenter.ChatPresenter;
import com.drabenex.crackme.chat.view.factory.ChatViewFactory;
import com.drabenex.crackme.chat.view.widget.ChatToolbar;
import com.drabenex.crackme.conversations.model.ConversationViewModel;
import com.drabenex.crackme.core.configuration.Configuration;
import com.drabenex.crackme.core.domain.contact.Contact;
import com.drabenex.crackme.core.domain.media.AudioServiceEvent;
import com.drabenex.crackme.core.domain.menu.ConversationInfo;
import com.drabenex.crackme.gallery.GalleryActivity;
import com.drabenex.crackme.helper.UnSubscriber;
import com.drabenex.crackme.menu.OptionsMenuConfiguration;
import com.drabenex.crackme.reproduction.VideoViewActivity;
import com.drabenex.tools.widget.CustomFontEditText;
import com.drabenex.crackme.ui.component.TintImageButton;
import com.drabenex.crackme.ui.dialog.AttachmentConfirmDialog;
import com.drabenex.crackme.ui.dialog.ConfirmationDialog;
import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterBuilder;
import com.karumi.dexter.listener.PermissionRequest;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;
import com.jakewharton.rxbinding2.widget.TextViewEditorActionEvent;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ChatFragment extends Fragment implements ChatView, ActionBar.OnMenuVisibilityListener {
    public static final String TAG = "ChatFragment";
    /**
     * Number of rows from the top within which scrolling up asks the presenter for older messages.
     * Integer division applies, so a page size of 30 gives 30 / 3 = 10 and a page size of 20 gives
     * 6.
     */
    public static final int ASK_MORE_MIN_SIZE = (Configuration.getPageSize() / 3);
    /**
     * Pixel offset from the top of the list used by scrollTo, so the target item sits a little
     * below the top edge instead of flush against it.
     */
    public static final int UNREAD_SCROLL_OFFSET = 100;
    protected RecyclerView chatRecyclerView;
    protected ViewFlipper inputBarViewFlipper;
    protected TextView chatUnavailableReason;
    protected TextView headerMessage;
    protected CustomFontEditText inputTextField;
    protected TintImageButton sendButton;
    protected TintImageButton audioRecordButton;
    protected ChatToolbar toolbar;
    protected TextView holdToRecordMessage;
    protected Chronometer chronometer;
    protected ImageView microphoneAnimation;
    protected ViewGroup newConversationHeader;
    protected View recordProgressAnimation;
    // Input bar flipper children: the input bar and the chat-unavailable message
    private final int zeroIndex = 0;
    private final int oneIndex = 1;
    /**
     * Set in restoreState from the fragment arguments. onViewCreated and the confirmation popups
     * dereference these fields, so the fragment must be created with arguments, as
     * newFragmentWithArguments does.
     */
    private Optional<ConversationViewModel> conversationOptional;
    private Optional<Contact> contactOptional;
    private ChatPresenter presenter;
    private ChatAdapter adapter;
    private String openFromSource;
    /**
     * Built lazily by getPermissionMessages, because getString needs the fragment to be attached
     * to a context.
     */
    private HashMap<String, String> permissionMessages;
    /**
     * Read from the arguments and passed to ChatViewFactory when the presenter is built.
     */
    private boolean forceUnreadSeparator;
    /**
     * Non-null only after toSelectionMode has run. updateSelectedSize skips setting a title while
     * it is null.
     */
    private ActionMode actionMode;
    private Unbinder unbinder;
    /**
     * Holds the five input-field subscriptions made in setupInputSubscriptions; onDestroyView
     * disposes all of them together.
     */
    private List<io.reactivex.disposables.Disposable> disposables = new ArrayList<>();

    /**
     * Each time the field becomes empty, the send button is swapped back for the media buttons.
     * RxBinding's textChanges emits the current text as soon as it is subscribed, so a field that
     * starts empty shows the media buttons right at setup.
     */
    private io.reactivex.disposables.Disposable observeInputEmpty() {
        return RxTextView.textChanges(inputTextField)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .filter((Predicate<CharSequence>) TextUtils::isEmpty)
                .subscribe((Consumer<CharSequence>) charSequence -> showMediaButtons());
    }

    /**
     * The camera button is hidden when the device reports zero cameras, and the record button when
     * the microphone feature is absent. Both buttons are looked up in the activity's view
     * hierarchy, so the chat layout must already be attached.
     */
    private void hideUnavailableInputButtons() {
        if (Camera.getNumberOfCameras() <= 0) {
            getActivity().findViewById(R.id.camera_button).setVisibility(View.GONE);
        }
        if (!hasSystemFeature("android.hardware.microphone")) {
            getActivity().findViewById(R.id.record_button).setVisibility(View.GONE);
        }
    }

    /**
     * When the fragment has no arguments, restoreState is skipped and the Optional fields stay
     * null.
     */
    private void restoreArguments() {
        Optional.ofNullable(getArguments()).ifPresent(this::restoreState);
    }

    /**
     * After recreation the FragmentManager restores the attachment dialogs, but their callbacks
     * still point at the old fragment; this method re-attaches accept and play handlers that point
     * here. It must run after the presenter is assigned, because presenter::onPlayButtonPressed
     * binds the presenter instance current at call time.
     */
    private void subscribeToConfirmDialogs() {
        findDialogByTag("ImageConfirmDialog").ifPresent((imageConfirmDialog -> imageConfirmDialog.setOnAccept(this::onImageAccepted)));
        findDialogByTag("VideoConfirmDialog").ifPresent(videoConfirmDialog -> {
            videoConfirmDialog.setOnAccept(this::onVideoAccepted);
            videoConfirmDialog.setOnPlay(presenter::onPlayButtonPressed);
        });
    }

    private void setupAudioRecordGestures() {
        // Lets the first event through at once, then emits only the last event of each burst, 500
        // ms after that burst goes quiet. Example: downs at 0, 100 and 200 ms produce one emission
        // at 0 ms and one at about 700 ms.
        Function<Observable, ObservableSource> throttleStream = events -> events.take(1L).concatWith(events.debounce(500L, TimeUnit.MILLISECONDS));

        // publish shares a single touch listener among the three filters below, and no events flow
        // until connect is called.
        io.reactivex.observables.ConnectableObservable touchObservable = com.jakewharton.rxbinding2.view.RxView.touches(audioRecordButton)
                .publish();

        Observable firstDownEvent = touchObservable.filter((Predicate<MotionEvent>) motionEvent -> motionEvent.getAction() == MotionEvent.ACTION_DOWN);
        Observable firstUpEvent = touchObservable.filter((Predicate<MotionEvent>) motionEvent -> motionEvent.getAction() == MotionEvent.ACTION_UP);
        // A down reports its x position as the start of recording, and an up reports the release;
        // both pass through the throttle so that rapid taps do not start or stop recording
        // repeatedly.
        firstDownEvent.publish(throttleStream).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe((Consumer<MotionEvent>) motionEvent -> presenter.onAudioRecordButtonPressed(motionEvent.getX()));
        firstUpEvent.publish(throttleStream).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe((Consumer<MotionEvent>) motionEvent -> presenter.onAudioRecordButtonReleased());

        // Move events are not throttled: every move reports its x position, so the presenter can
        // follow a swipe while recording.
        touchObservable
                .filter((Predicate<MotionEvent>) motionEvent -> motionEvent.getAction() == MotionEvent.ACTION_MOVE)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((Consumer<MotionEvent>) motionEvent -> presenter.onAudioRecordButtonMoved(motionEvent.getX()));

        // Connecting only after the three subscriptions exist means no touch is delivered before
        // every subscriber is in place.
        touchObservable.connect();
    }

    /**
     * The toolbar must be installed as the support action bar before configureActionBar runs,
     * because the latter reads it back from the activity and registers this fragment as a
     * menu-visibility listener.
     */
    private void setupToolbar() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        configureActionBar(activity.getSupportActionBar());
    }

    /**
     * Switches the flipper to child one, the view that holds chatUnavailableReason.
     */
    private void showRecordInputBar() {
        inputBarViewFlipper.setDisplayedChild(oneIndex);
    }

    private void showRecordButtonIfAvailable() {
        if (hasSystemFeature("android.hardware.microphone")) {
            getActivity().findViewById(R.id.record_button).setVisibility(View.VISIBLE);
        }
    }

    /**
     * When both dialogs are present, the image dialog is returned.
     */
    private Optional<AttachmentConfirmDialog> findAttachmentConfirmDialog() {
        Optional<AttachmentConfirmDialog> imageConfirmDialog = findDialogByTag("ImageConfirmDialog");
        Optional<AttachmentConfirmDialog> videoConfirmDialog = findDialogByTag("VideoConfirmDialog");

        if (imageConfirmDialog.isPresent()) {
            return imageConfirmDialog;
        }

        if (videoConfirmDialog.isPresent()) {
            return videoConfirmDialog;
        }

        return Optional.empty();
    }

    /**
     * READ and WRITE storage both map to the same storage label, so either request is described
     * with the same word.
     */
    private Map<String, String> getPermissionMessages() {
        if (permissionMessages == null) {
            permissionMessages = new HashMap<>();
            permissionMessages.put(Manifest.permission.CAMERA, getString(R.string.camera));
            permissionMessages.put(Manifest.permission.RECORD_AUDIO, getString(R.string.microphone));
            permissionMessages.put(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.storage));
            permissionMessages.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.storage));
        }

        return permissionMessages;
    }

    /**
     * Fade-in runs from 0 to 250 ms and fade-out from 250 to 500 ms through its start offset.
     * AnimationSet(false) lets each child keep its own interpolator. Fill-after leaves the icon at
     * alpha 0 until the next chronometer tick restarts it, so at one tick per second the icon
     * shows for half a second and stays hidden for the other half.
     */
    private AnimationSet createFadeAnimation() {
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.setFillAfter(true);
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(250);
        fadeIn.setInterpolator(getActivity(), android.R.anim.accelerate_interpolator);
        animationSet.addAnimation(fadeIn);
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(250);
        fadeOut.setStartOffset(250);
        fadeOut.setInterpolator(getActivity(), android.R.anim.decelerate_interpolator);
        animationSet.addAnimation(fadeOut);
        return animationSet;
    }

    /**
     * Scales the width from 0 to full size over 30 s while the height stays at 1. The
     * four-argument ScaleAnimation pivots at the view's top-left corner, so the bar grows from the
     * left edge. It repeats until the animation is cleared.
     */
    private ScaleAnimation createProgressAnimation() {
        ScaleAnimation animation = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f);
        animation.setFillAfter(true);
        animation.setRepeatCount(ScaleAnimation.INFINITE);
        animation.setDuration(30000);
        animation.setInterpolator(getActivity(), android.R.anim.linear_interpolator);
        return animation;
    }

    private void hideGalleryButton() {
        getActivity().findViewById(R.id.gallery_button)
                .setVisibility(View.GONE);
    }

    /**
     * The arguments are only read later, in onCreateView, so they must be set here before the
     * fragment is added.
     */
    public static Fragment newFragmentWithArguments(Bundle arguments) {
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private void hideCameraButton() {
        getActivity().findViewById(R.id.camera_button)
                .setVisibility(View.GONE);
    }

    /**
     * State for empty input: the send button is hidden and the media container is shown, and the
     * record button reappears only on devices with a microphone.
     */
    private void showMediaButtons() {
        sendButton.setVisibility(View.GONE);
        getActivity().findViewById(R.id.chat_media_buttons_container)
                .setVisibility(View.VISIBLE);
        showRecordButtonIfAvailable();
    }

    /**
     * Opens the system details page for this package, so the user can grant permissions that can
     * no longer be requested from inside the app.
     */
    private void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    private void showGalleryButton() {
        getActivity().findViewById(R.id.gallery_button)
                .setVisibility(View.VISIBLE);
    }

    private void showCameraButton() {
        getActivity().findViewById(R.id.camera_button).setVisibility(View.VISIBLE);
    }

    /**
     * Reuses the hold-to-record text view to show the swipe-to-cancel hint while recording;
     * stopRecordAnimationProgress hides it again.
     */
    private void showSwipeToCancelMessage() {
        holdToRecordMessage.setVisibility(View.VISIBLE);
        holdToRecordMessage.setTextColor(getResources().getColor(R.color.black));
        holdToRecordMessage.setText(R.string.swipe_to_cancel);
        holdToRecordMessage.setTextSize(16);
    }

    /**
     * The inverse of showMediaButtons. The record button is hidden as well, so a typed message can
     * only be sent.
     */
    private void showSendButton() {
        sendButton.setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.chat_media_buttons_container).setVisibility(View.GONE);
        getActivity().findViewById(R.id.record_button).setVisibility(View.GONE);
    }

    private void playRecordProgressAnimation() {
        recordProgressAnimation.setVisibility(View.VISIBLE);
        recordProgressAnimation.startAnimation(createProgressAnimation());
        recordProgressAnimation.setVisibility(View.GONE);
        recordProgressAnimation.invalidate();
    }

    /**
     * Either the IME send action or a released Enter key sends the current text through
     * onSendButtonPressed. Errors are printed rather than passed on.
     */
    private io.reactivex.disposables.Disposable observeEnterKeyPress() {
        return RxTextView.editorActionEvents(inputTextField).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .filter((Predicate<TextViewEditorActionEvent>) this::isEnterKeyUp)
                .subscribe((Consumer<TextViewEditorActionEvent>) editorEvent -> onSendButtonPressed(), (Consumer<Throwable>) Throwable::printStackTrace);
    }

    /**
     * Reports a stop once 3 s pass with no edit. Example: edits at 0, 1 and 2 s produce a single
     * call at about 5 s.
     */
    private io.reactivex.disposables.Disposable observeTypingStopped() {
        return RxTextView.afterTextChangeEvents(inputTextField).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .debounce(3000L, TimeUnit.MILLISECONDS)
                .subscribe((Consumer<com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent>) event -> presenter.onUserStopTyping());
    }

    /**
     * While the text is non-empty, reports typing at most once per 3 s window. Continuous typing
     * from 0 to 7 s gives calls at about 0, 3 and 6 s.
     */
    private io.reactivex.disposables.Disposable observeTypingStarted() {
        return RxTextView.textChangeEvents(inputTextField).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .filter((Predicate<TextViewTextChangeEvent>) event -> !TextUtils.isEmpty(event.text()))
                .throttleFirst(3000L, TimeUnit.MILLISECONDS)
                .subscribe((Consumer<TextViewTextChangeEvent>) event -> presenter.onUserIsTyping());
    }

    /**
     * Complements observeInputEmpty: any non-empty text shows the send button, so the two
     * subscriptions together decide which buttons are visible.
     */
    private io.reactivex.disposables.Disposable observeNonEmptyInput() {
        return RxTextView.textChanges(inputTextField)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .filter((Predicate<CharSequence>) sequence -> !TextUtils.isEmpty(sequence))
                .subscribe((Consumer<CharSequence>) sequence -> showSendButton());
    }

    @Override
    public void addChatItem(ChatItem chatItem) {
        adapter.add(chatItem);

        if (presenter.isSelected(chatItem)) {
            chatItem.selected();
        }

        if (presenter.isAudioPlaying()) {
            // Only the item whose id equals the id of the message now playing receives a playing
            // event.
            presenter.getAudioMessageId().filter(messageId -> messageId.equals(chatItem.getItemId()))
                    .ifPresent(messageId -> updateAudioItem(AudioServiceEvent.provideAudioServicePlayingEvent(messageId)));
        }

        // Once the list holds any message sent by the current user, the new-conversation tooltip
        // is hidden.
        if (adapter.hasMessagesSentByCurrentUser()) {
            hideHeaderTooltip();
        }
    }

    @Override
    public void clearInputText() {
        // Setting null gives empty text, and observeInputEmpty then brings the media buttons back.
        inputTextField.setText(null);
    }

    @Override
    public void createMenu(OptionsMenuConfiguration optionsMenuConfiguration) {
        optionsMenuConfiguration.addToMenuForChat(toolbar.getMenu());
    }

    @Override
    public void disableOrientationChanges() {
        // Does nothing when the fragment is detached. SCREEN_ORIENTATION_LOCKED keeps the
        // orientation that is current at the moment of the call.
        Optional.ofNullable(getActivity()).ifPresent(activity -> activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED));
    }

    @Override
    public void enableOrientationChanges() {
        Optional.ofNullable(getActivity()).ifPresent(activity -> activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER));
    }

    @Override
    public Optional<ChatItem> findChatItemById(String itemId) {
        return adapter.findChatItemById(itemId);
    }

    @Override
    public void finish() {
        getActivity().finish();
    }

    @Override
    public FragmentActivity getChatView() {
        return getActivity();
    }

    @Override
    public int getItemsSize() {
        return adapter.getItemCount();
    }

    @Override
    public DexterBuilder.Permission getPermissionBuilder() {
        // Returns a permission builder tied to the host activity; the presenter completes the
        // request.
        return Dexter.withActivity(getActivity());
    }

    @Override
    public boolean hasMessagesOnDate(Long epoch) {
        return adapter.hasMessagesOnDate(epoch);
    }

    @Override
    public boolean hasPermissions(String[] permissions) {
        // Stops at the first permission not granted; an empty array returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void hideHeaderTooltip() {
        newConversationHeader.setVisibility(View.GONE);
    }

    @Override
    public void hideKeyboard() {
        // The window token comes from the fragment's root view, so nothing happens before the view
        // exists or after it is destroyed.
        InputMethodManager inm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (getView() != null) {
            inm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
    }

    @Override
    public void hideUserIsTyping() {
        toolbar.hideTypingMessage();
    }

    @Override
    public void invalidateOptionsMenu() {
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void invalidateSelectionModeMenu() {
        // Valid only while an action mode is active, that is after toSelectionMode and before the
        // mode is finished.
        actionMode.invalidate();
    }

    @Override
    public boolean isFirstItemOfDay(ChatItem currentChatItem) {
        return adapter.isFirstItemOfDay(currentChatItem);
    }

    @Override
    public boolean isLastItemVisible() {
        // Compares the last fully visible row with the last index. With an empty list both values
        // are -1, so the method returns true.
        LinearLayoutManager layoutManager = (LinearLayoutManager) chatRecyclerView.getLayoutManager();
        int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        return (lastVisibleItemPosition == adapter.getItemCount() - 1);
    }

    @Override
    public boolean isMessageNewerThanLastMessage(ChatItem item) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) chatRecyclerView.getLayoutManager();
        int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        // findLastCompletelyVisibleItemPosition returns -1 when no row is fully visible, and in
        // that case the result is false whatever the adapter says.
        return lastVisibleItemPosition >= 0 && adapter.isMessageNewerThanLastMessage(item);

    }

    @Override
    public void loadPreviousDraft(String draft) {
        inputTextField.setText(draft);
        // Puts the cursor after the draft, so for "hello" the cursor sits at index 5.
        inputTextField.setSelection(draft.length());
    }

    @Override
    public void navigateToCrackMeGallery(String conversationId, String recipientId) {
        startActivity(GalleryActivity.getIntent(getActivity(), conversationId, recipientId));
    }

    @Override
    public void navigateToPhoneGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        Intent finalIntent = intent;
        // The picker starts only if some activity can handle ACTION_PICK for images; otherwise
        // nothing happens. Its result comes back under request code 400.
        Optional.ofNullable(resolveActivityComponent(intent)).ifPresent(componentName ->
                startActivityForResult(finalIntent, 400));
    }

    @Override
    public void navigateToPictureCamera(Uri output) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Grants are made before launch so that the camera app can write to the output Uri;
        // removeTemporaryCameraPermissions revokes them afterwards.
        grantUriPermissionsToApps(intent, output);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        Optional.ofNullable(resolveActivityComponent(intent)).ifPresent(componentName ->
                startActivityForResult(intent, 200));
    }

    @Override
    public void navigateToVideoCamera(Uri output) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        grantUriPermissionsToApps(intent, output);
        // MediaStore reads EXTRA_SIZE_LIMIT in bytes, EXTRA_DURATION_LIMIT in seconds, and
        // EXTRA_VIDEO_QUALITY as 0 for low or 1 for high.
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, Configuration.getVideoSizeLimit());
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, Configuration.getVideoDurationLimit());
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, Configuration.getVideoQuality());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        Optional.ofNullable(resolveActivityComponent(intent)).ifPresent(componentName ->
                startActivityForResult(intent, 300));
    }

    @Override
    public void navigateToVideoView(String videoPath) {
        Intent intent = new Intent(getActivity(), VideoViewActivity.class);
        intent.putExtra("video_path_key", videoPath);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result is ignored for every request code.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }

        // The gallery branch runs for any result that is not cancelled and reads the picked Uri
        // from data. The camera branches need RESULT_OK and read nothing from data, because the
        // media was written to the Uri passed when the camera was launched.
        if (requestCode == 400) {
            Uri imageUri = data.getData();
            Optional.ofNullable(imageUri).ifPresent(presenter::onImageSelectedFromGallery);
        } else if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            presenter.onImageCaptured();
        } else if (requestCode == 300 && resultCode == Activity.RESULT_OK) {
            presenter.onVideoCaptured();
        }
    }

    protected void onAvatarClick() {
        presenter.onAvatarClick();
    }

    public void onBackPressed() {
        presenter.onBackPressed();
    }

    protected void onCameraButtonPressed() {
        presenter.onInputBarCameraButtonPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu and onPrepareOptionsMenu are never invoked, and
        // the presenter would never build the menu.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        presenter.createOptionsMenu();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat, container, false);
        // Views are bound first and the arguments restored next, so both are ready when
        // onViewCreated builds the presenter.
        unbinder = ButterKnife.bind(this, view);
        restoreArguments();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings and disposes the input subscriptions. It also removes the
        // listener that configureActionBar added, so the action bar does not keep calling back
        // into this fragment after its view is gone.
        unbinder.unbind();
        UnSubscriber.dispose(disposables);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.removeOnMenuVisibilityListener(this);
        }
    }

    protected void onGalleryButtonPressed() {
        presenter.onGalleryButtonPressed();
    }

    @Override
    public void onItemSelected(ChatItem chatItem) {
        adapter.onItemSelected(chatItem);
    }

    @Override
    public void onMenuVisibilityChanged(boolean isVisible) {
        // Only the opening of the menu is reported; closing it is ignored.
        if (isVisible) {
            presenter.onOptionsMenuOpen();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow acts like the back button. Every other item id is forwarded to the
        // presenter and reported as handled.
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }
        presenter.onMenuItemSelected(item.getItemId());
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The draft is saved before the presenter pauses, while the field still holds the text.
        presenter.saveDraft(inputTextField.getText().toString());
        presenter.onPause();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        presenter.prepareOptionsMenu();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The presenter writes its state before super runs; onViewCreated hands that same bundle
        // back through onSaveInstanceStateRestore.
        presenter.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    protected void onSendButtonPressed() {
        // Empty input is ignored, so pressing Enter on an empty field sends nothing.
        if (!TextUtils.isEmpty(inputTextField.getText())) {
            presenter.onSendButtonPressed(inputTextField.getText());
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created first, because the adapter callbacks, the subscriptions and the
        // touch gestures set up below all call into it.
        presenter = ChatViewFactory.getPresenter(this, forceUnreadSeparator);
        // A conversation takes priority; the contact is used only when no conversation was passed.
        conversationOptional.ifPresentOrElse(presenter::initializeWith, () ->
                contactOptional.ifPresent(presenter::initializeWith));

        // Each callback is a method reference bound to this presenter instance, so the adapter
        // reports clicks, retries, cancels and playback straight to it.
        adapter = ChatViewFactory.provideChatAdapter(
                presenter::onDownloadCancelPressed,
                presenter::onUploadCancelPressed,
                presenter::onMediaItemClick,
                presenter::onNormalItemClick,
                presenter::onLongPress,
                presenter::onRetryUpload,
                presenter::onRetryDownload,
                presenter::onPlayButtonPressed);

        // setupRecyclerView needs the adapter built above, and its scroll listener reads the
        // layout manager that it installs.
        setupToolbar();
        setupInputSubscriptions();
        setupRecyclerView();
        setupAudioRecordGestures();

        // Only on recreation: the presenter restores its saved state first, then the dialogs that
        // survived recreation are re-linked to it.
        Optional.ofNullable(savedInstanceState).ifPresent(saved -> {
            presenter.onSaveInstanceStateRestore(saved);
            subscribeToConfirmDialogs();
        });
    }

    @Override
    public String openFrom() {
        return openFromSource;
    }

    @Override
    public void removeChatItem(ChatItem chatItem) {
        adapter.removeItemById(chatItem.getItemId());
    }

    @Override
    public void removeChatItemById(String itemId) {
        adapter.removeItemById(itemId);
    }

    @Override
    public void removeTemporaryCameraPermissions(Uri lastPictureUri) {
        getActivity().revokeUriPermission(lastPictureUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    @Override
    public void scrollTo(ChatItem chatItem){
        // Places the item UNREAD_SCROLL_OFFSET pixels below the top of the list instead of at the
        // nearest edge.
        final int itemPosition = adapter.getItemPosition(chatItem);
        ((LinearLayoutManager) chatRecyclerView.getLayoutManager()).scrollToPositionWithOffset(itemPosition, UNREAD_SCROLL_OFFSET);
    }

    @Override
    public void scrollToBottom() {
        chatRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    public void selectMessages(List<ChatItem> items) {
        adapter.selectMessages(items);
    }

    @Override
    public void showAttachmentsDialog() {
        // The dialog's camera and video buttons both call into the presenter.
        AttachmentDialogFragment dialog = AttachmentDialogFragment.newInstance(this.presenter::onAttachmentDialogCameraButtonPressed, this.presenter::onAttachmentDialogVideoButtonPressed);
        dialog.show(getActivity().getSupportFragmentManager(), "AttachmentDialogFragment");
    }

    @Override
    public void showChatBlocked() {
        // Swaps the input bar for the unavailable message and shows why the chat is blocked.
        showRecordInputBar();
        chatUnavailableReason.setText(R.string.user_blocked);
    }

    @Override
    public void showChatDisabled() {
        showRecordInputBar();
        chatUnavailableReason.setText(R.string.chat_disabled);
    }

    @Override
    public void showConversationStillLoadingMessage() {
        showMessage(getResources().getString(R.string.server_connection_failed));
    }

    @Override
    public void showDeleteMessagesConfirmation() {
        Bundle dialogSettings = new Bundle();

        // Passes true for the dialog's flag; the variant without a check box below passes false.
        ConfirmationDialog confirmationDialog = createConfirmationDialog(getActivity(), dialogSettings, true, presenter::onConfirmDeleteSelectedMessages);
        confirmationDialog.show(getActivity().getSupportFragmentManager(), "confirmation_dialog_fragment");
    }

    @Override
    public void showDeleteMessagesConfirmationWithoutCheckBox() {
        Bundle dialogSettings = new Bundle();

        ConfirmationDialog confirmationDialog = createConfirmationDialog(getActivity(), dialogSettings, false, presenter::onConfirmDeleteSelectedMessages);
        confirmationDialog.show(getActivity().getSupportFragmentManager(), "confirmation_dialog_fragment");
    }

    @Override
    public void showGrantPermissionOnSettingsMessage(List<PermissionRequest> permissions) {
        // Joins the label of each permission request with ", ", for example the camera and
        // microphone labels for a denied photo and audio request.
        String permissionNames = Stream.of(permissions).map(this::getPermissionMessage).collect(Collectors.joining(", "));
        showPermissionsRequiredSnackbar(permissionNames);
    }

    @Override
    public void showHeaderTooltip(String tooltip) {
        headerMessage.setText(tooltip);
        newConversationHeader.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHoldToRecordMessage() {
        // Anchored to the fragment's root view, so it requires a created view.
        Snackbar.make(getView(), getResources().getString(R.string.hold_to_record), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showImageConfirmationPopup(final Uri imagePathUri) {
        // When the chat was opened for a contact with no conversation, the title is empty.
        String conversationTitle = conversationOptional.map(ConversationViewModel::getConversationTitle)
                .orElse("");
        AttachmentConfirmDialog dialogFragment = AttachmentConfirmDialog.newInstance(imagePathUri, conversationTitle, this::onImageAccepted);
        // The tag "ImageConfirmDialog" is the one that findDialogByTag and
        // subscribeToConfirmDialogs look up after recreation.
        dialogFragment.show(getActivity().getSupportFragmentManager(), "ImageConfirmDialog");
    }

    @Override
    public void showImageConfirmationPopupFromGallery(Uri imagePathUri) {
        String conversationTitle = conversationOptional.map(ConversationViewModel::getConversationTitle)
                .orElse("");
        AttachmentConfirmDialog dialogFragment = AttachmentConfirmDialog.newInstanceFromGallery(imagePathUri, conversationTitle, this::onImageAccepted);
        // Same tag as the camera variant, so an accepted image from either source reaches
        // onImageAccepted.
        dialogFragment.show(getActivity().getSupportFragmentManager(), "ImageConfirmDialog");
    }

    @Override
    public void showInputBar() {
        inputBarViewFlipper.setDisplayedChild(zeroIndex);
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showSelectedMessagesCopiedMessage() {
        showMessage(getResources().getString(R.string.message_copied_plural));
    }

    @Override
    public void showUserIsTyping() {
        toolbar.showTypingMessage();
    }

    @Override
    public void showVideoConfirmationPopup(final Uri videoPathUri) {
        String conversationTitle = conversationOptional.map(ConversationViewModel::getConversationTitle)
                .orElse("");
        // The video dialog also gets a play callback, which subscribeToConfirmDialogs re-attaches
        // after recreation.
        AttachmentConfirmDialog dialogFragment = AttachmentConfirmDialog.newInstanceFromVideo(videoPathUri, conversationTitle, this::onVideoAccepted, presenter::onPlayButtonPressed);
        dialogFragment.show(getActivity().getSupportFragmentManager(), "VideoConfirmDialog");
    }

    @Override
    public void smoothScrollToBottom() {
        chatRecyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    public void startRecordAnimation() {
        playRecordProgressAnimation();
        microphoneAnimation.setVisibility(View.VISIBLE);
        microphoneAnimation.setColorFilter(getResources().getColor(R.color.primary));
        // Each chronometer tick starts a new fade, so the microphone icon pulses once per second
        // while recording.
        chronometer.setOnChronometerTickListener(chronometer -> microphoneAnimation.startAnimation(createFadeAnimation()));
        chronometer.setVisibility(View.VISIBLE);
        // Setting the base to now makes the chronometer count from zero.
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
        hideGalleryButton();
        hideCameraButton();
        // INVISIBLE keeps the field's space in the layout, so the input bar does not shift while
        // recording.
        inputTextField.setVisibility(View.INVISIBLE);
        showSwipeToCancelMessage();
    }

    @Override
    public void stopRecordAnimationProgress() {
        // Does nothing while recordProgressAnimation is null. Otherwise it undoes each change made
        // by startRecordAnimation.
        Optional.ofNullable(recordProgressAnimation).ifPresent(view -> {
            view.setVisibility(View.GONE);
            view.clearAnimation();
            microphoneAnimation.setVisibility(View.GONE);
            microphoneAnimation.clearAnimation();
            inputTextField.setVisibility(View.VISIBLE);
            chronometer.setVisibility(View.GONE);
            chronometer.stop();
            showGalleryButton();
            showCameraButton();
            holdToRecordMessage.setVisibility(View.GONE);
        });
    }

    @Override
    public void toNormalState() {
        // Finishing the mode triggers onDestroyActionMode, which in turn notifies the presenter
        // through onSelectedModeCanceled.
        adapter.clearSelection();
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    @Override
    public void toSelectionMode() {

        // Selection mode starts with the single item that triggered it, so the title begins at a
        // count of one.
        actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(new ActionModeCallback());
        updateSelectedSize(1);
    }

    @Override
    public void updateAudioItem(AudioServiceEvent audioEvent) {
        adapter.updateAudioItem(audioEvent);
    }

    @Override
    public void updateChatItem(ChatItem item) {
        adapter.updateItem(item.getItemId(), item);
    }

    @Override
    public void updateConversationInfo(ConversationViewModel conversationViewModel) {
        toolbar.updateConversationInfo(conversationViewModel);
        // Also updates the title of an open attachment dialog, so the dialog matches the toolbar.
        findAttachmentConfirmDialog().ifPresent(attachmentConfirmDialog ->
                attachmentConfirmDialog.updateTitle(conversationViewModel.getConversationTitle()));
    }

    @Override
    public void updateLastActivity(long lastActivity) {
        toolbar.updateLastActivity(lastActivity);
    }

    @Override
    public void updateMedia(String messageId, String mediaPath) {
        adapter.updateMedia(messageId, mediaPath);
    }

    @Override
    public void updateMenu(OptionsMenuConfiguration optionsMenuConfiguration,
                           ConversationInfo conversationInfo) {
        optionsMenuConfiguration.updateMenu(toolbar.getMenu(), conversationInfo);

    }

    @Override
    public void updateMessageId(String messageId, MessageViewModel messageViewModel) {
        adapter.updateItem(messageId, messageViewModel);
    }

    @Override
    public void updateSelectedSize(int selectedCount) {
        if (actionMode != null) {
            // The plural resource chooses the word form for the count and inserts the count
            // itself, so 1 and 3 get different wording.
            actionMode.setTitle(getResources().getQuantityString(R.plurals.x_selected, selectedCount, selectedCount));
        }
    }

    private void setupInputSubscriptions() {
        disposables.add(observeInputEmpty());
        disposables.add(observeNonEmptyInput());
        disposables.add(observeTypingStarted());
        disposables.add(observeTypingStopped());
        disposables.add(observeEnterKeyPress());
        hideUnavailableInputButtons();
    }

    private void setupRecyclerView() {
        // stackFromEnd keeps a short conversation against the bottom of the screen, and the null
        // item animator turns off change animations when items update.
        chatRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setStackFromEnd(true);
        chatRecyclerView.setItemAnimator(null);
        chatRecyclerView.setLayoutManager(linearLayoutManager);
        chatRecyclerView.setAdapter(adapter);
        // The listener reads the layout manager when it is constructed, so it must be added after
        // setLayoutManager.
        chatRecyclerView.addOnScrollListener(new TopReachedScrollListener());
    }

    private void restoreState(Bundle arguments) {
        // Each key may be absent; the conversation and the contact then become empty Optionals and
        // "from" becomes null.
        conversationOptional = Optional.ofNullable((ConversationViewModel) arguments.getSerializable("conversation"));
        contactOptional = Optional.ofNullable((Contact) arguments.getSerializable("user_contact"));
        openFromSource = arguments.getString("from");
        forceUnreadSeparator = arguments.getBoolean("force_unread_separator", false);
    }

    /**
     * Asks the presenter for older messages when the user scrolls up near the top of the list.
     */
    private class TopReachedScrollListener extends RecyclerView.OnScrollListener {

        private final LinearLayoutManager layoutManager = (LinearLayoutManager) chatRecyclerView.getLayoutManager();

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Example: with a threshold of 10, first visible row 8 and dy of -15, the presenter is
            // given the first message and the current count. The call repeats on every scroll
            // callback that qualifies.
            if (isNearTopOfList() && isScrollingUp(dy)) {
                adapter.getFirstMessageItem().ifPresent(firstItem ->
                        presenter.onTopReached(firstItem, adapter.getItemCount()));
            }
        }

        private boolean isNearTopOfList() {
            return layoutManager.findFirstCompletelyVisibleItemPosition() <= ASK_MORE_MIN_SIZE;
        }

        private boolean isScrollingUp(int dy) {
            // Zero counts as scrolling up; RecyclerView reports dx = dy = 0 after a layout pass,
            // so a layout near the top also asks for more.
            return dy <= 0;
        }
    }

    /**
     * The cast assumes that the fragments stored under these tags are always
     * AttachmentConfirmDialog instances, as the show* popup methods create them.
     */
    private Optional<AttachmentConfirmDialog> findDialogByTag(String tag) {
        return Optional.ofNullable((AttachmentConfirmDialog) getActivity()
                .getSupportFragmentManager()
                .findFragmentByTag(tag));
    }

    /**
     * Does nothing when the activity has no support action bar.
     */
    private void configureActionBar(ActionBar actionBar) {
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayUseLogoEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.addOnMenuVisibilityListener(this);
        }
    }

    // True for the IME send action or a released Enter key
    private boolean isEnterKeyUp(TextViewEditorActionEvent editorEvent) {
        // IME_ACTION_SEND is accepted as is; a hardware Enter counts only on ACTION_UP, so a
        // single key press sends only once.
        if (editorEvent.actionId() == EditorInfo.IME_ACTION_SEND) {
            return true;
        } else if (editorEvent.keyEvent() != null) {
            KeyEvent event = editorEvent.keyEvent();
            return event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
        } else {
            return false;
        }
    }

    private boolean hasSystemFeature(String feature) {
        return getActivity().getPackageManager().hasSystemFeature(feature);
    }

    private void onVideoAccepted(Bundle bundle) {
        // When the bundle has no "file_path" Uri, nothing is sent.
        getFilePathFromBundle(bundle).ifPresent(uri -> presenter.onSendVideoConfirmedFromCamera(uri));
    }

    private Optional<Uri> getFilePathFromBundle(Bundle bundle) {
        return Optional.ofNullable((Uri) bundle.getParcelable("file_path"));
    }

    private void onImageAccepted(Bundle bundle) {
        getFilePathFromBundle(bundle).ifPresent(uri -> {
            // The "from_gallery" flag chooses the gallery path; when the flag is absent it
            // defaults to false, the camera path.
            if (bundle.getBoolean("from_gallery", false)) {
                presenter.onSendImageConfirmedFromGallery(uri);
            } else {
                presenter.onSendImageConfirmedFromCamera(uri);
            }
        });
    }

    private void showPermissionsRequiredSnackbar(String permissionNames) {
        // Shown on the list with a Settings action that opens the app details page through
        // openAppSettings.
        Snackbar snackbar = Snackbar.make(chatRecyclerView,
                getString(R.string.permissions_required).concat(" ").concat(permissionNames),
                Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.settings, view -> openAppSettings());
        snackbar.show();
    }

    private ComponentName resolveActivityComponent(Intent nextIntent) {
        // Returns null when no installed activity handles the intent; callers then skip the
        // launch.
        return nextIntent.resolveActivity(getActivity().getPackageManager());
    }

    private void grantUriPermissionsToApps(Intent intent, Uri output) {
        // Every package that can handle the capture intent gets read and write access, since it is
        // not known in advance which app the user will pick.
        List<ResolveInfo> resolvedActivities = getActivity().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        Stream.of(resolvedActivities).map(info -> info.activityInfo.packageName).forEach(packageName ->
                getActivity().grantUriPermission(packageName, output, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
    }

    private String getPermissionMessage(PermissionRequest permission) {
        // Returns null for any permission that has no entry in the map.
        return getPermissionMessages().get(permission.getName());
    }

    private ConfirmationDialog createConfirmationDialog(Context context, Bundle dialogSettings, boolean block, OnItemClickConfirm onItemClickConfirm) {
        // Both delete confirmations use these same title, button and check-box strings; only the
        // boolean flag and the settings bundle differ.
        return ConfirmationDialog.newFragment(
                context.getString(R.string.sure_delete_message_plural),
                context.getString(R.string.ok), context.getString(R.string.cancel),
                context.getString(R.string.delete_file_too_plural),
                block, dialogSettings, onItemClickConfirm);
    }

    /**
     * Contextual action bar for message selection: it inflates the copy and delete actions and
     * sends them to the presenter.
     */
    private class ActionModeCallback implements ActionMode.Callback {
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // Copy passes the presenter's current selection back to it; delete leaves the
            // confirmation flow to the presenter.
            if (item.getItemId() == R.id.action_copy) {
                presenter.onCopySelectedMessagesClicked(presenter.getSelectedMessages());
            } else if (item.getItemId() == R.id.action_delete) {
                presenter.onDeleteSelectedMessagesClicked();
            }
            return false;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.multiselection_menu, menu);
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Runs however the mode ends, whether through the back button, the close button or
            // toNormalState.
            presenter.onSelectedModeCanceled();
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Copy is hidden whenever any media message is selected.
            menu.findItem(R.id.action_copy).setVisible(!presenter.hasMediaMessagesSelected());
            return false;
        }
    }
}
