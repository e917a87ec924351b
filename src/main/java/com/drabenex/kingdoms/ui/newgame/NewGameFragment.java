/*
 * Runs the new-game screen: the player picks a language, a channel and an opponent, then starts a
 * game. The fragment binds its views in onViewCreated, builds its presenter from the static module
 * in createPresenter, and hands setup to the presenter in afterViews. Picker events go from the
 * presenter back through the View methods here to the host's Callbacks. Changes made by the host
 * come back in through channelHasBeenSelected, userHasBeenSelected and languageHasBeenSelected.
 * Once the scroll container has laid out, removeLayoutListener tells the presenter, which then
 * decides whether to show the tutorial overlay.
 */
package com.drabenex.kingdoms.ui.newgame;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.language.LanguageResourceMapper;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.enums.GameType;
import com.drabenex.kingdoms.utils.KingdomsUtils;
import com.drabenex.kingdoms.views.TutorialRelativeLayout;
import com.drabenex.kingdoms.views.horizontalpickerwidget.channel.HorizontalPickerWidgetViewChannel;
import com.drabenex.kingdoms.views.horizontalpickerwidget.user.HorizontalPickerWidgetViewUser;
import com.drabenex.tools.navigation.BaseFragmentActivity;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.widget.CustomFontTextView;
import com.drabenex.tools.widgetv2.CustomFontButton;
import com.drabenex.utils.Utils;

import java.util.ArrayList;

public class NewGameFragment extends NavigationFragment<NewGameFragment.Callbacks> implements NewGameFragmentMVP.View, BaseFragmentActivity.BackPressedCallbacks {

    /**
     * Static, so every instance shares one module. createPresenter dereferences it, so it must be
     * assigned before that runs.
     */
    static NewGameFragmentMVP.Module<NewGameFragment> module;
    protected Toolbar toolbar;

    protected ScrollView container;

    protected ImageView coverImage;
    protected RelativeLayout imageContainer;
    protected TutorialRelativeLayout tutorialLayout;
    protected CustomFontButton playNowButton;
    protected HorizontalPickerWidgetViewChannel channelPicker;
    protected ImageView selectLanguageButton;
    protected View toolbarLayerTutorial;
    protected HorizontalPickerWidgetViewUser userPicker;
    protected CustomFontTextView selectOpponentLabel;

    /**
     * userDTO, channelDTO and initialChannelLanguage are handed to the module in createPresenter.
     * channelDTO also decides, in afterViews, whether the opponent picker starts hidden.
     */
    protected UserDTO userDTO;
    protected ChannelDto channelDTO;
    protected Language initialChannelLanguage;

    protected NewGameFragmentMVP.Presenter presenter;
    /**
     * One listener instance serves both the back-press path and the skip click, so both skip the
     * tutorial the same way.
     */
    private TutorialRelativeLayout.TutorialListener tutorialListener = new SkipTutorialListener(this);

    /**
     * Passes the user, channel and initial language through the builder, which fills the fields
     * createPresenter later reads.
     */
    public static NewGameFragment getInstance(UserDTO user, ChannelDto channelDto, Language language) {
        return NewGameFragment_.builder().fixedUserDTO(user).fixedChannelDTO(channelDto).initialChannelLanguage(language).build();
    }

    /**
     * Requires onViewCreated and createPresenter to have run, because it uses the bound pickers
     * and the presenter.
     */
    public void afterViews() {
        presenter.afterViews();
        channelPicker.setFocusableInTouchMode(false);
        // A private channel has no opponent choice, so the label and the user picker are hidden.
        // Unlike channelHasBeenSelected, this path does not also preselect the random user.
        if (channelDTO != null && channelDTO.isPrivate()) {
            setPickersVisible(false);
        } else {
            setPickersVisible(true);
            userPicker.setFocusableInTouchMode(false);
        }
        tutorialLayout.setTutorialListener(tutorialListener);
        // The watcher is given this fragment. removeLayoutListener is the method here that
        // unregisters a layout listener and reports the finished layout to the presenter.
        container.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutWatcher(this));
        // Reports the language the presenter already holds, which may be its default or the
        // fallback chosen in its constructor, so the host knows it before the user changes
        // anything.
        callbacks.onLanguageSelected(presenter.getSelectedLanguage());
    }

    /**
     * Entry point for a channel chosen outside the picker. For a private channel the user picker
     * is first set to random, then hidden. The presenter is updated even for null, but the picker
     * only highlights a non-null channel, and only when immediatelyShow is true.
     */
    public void channelHasBeenSelected(ChannelDto channelDTO, boolean immediatelyShow) {
        if (channelDTO != null && channelDTO.isPrivate()) {
            showRandomAsSelected();
            setPickersVisible(false);
        } else {
            setPickersVisible(true);
        }
        presenter.setSelectedChannel(channelDTO);
        if (immediatelyShow && channelDTO != null) {
            showChannelAsSelected(channelDTO);
        }
    }

    protected void createPresenter() {
        module.setUserDTO(userDTO);
        module.setContext(getContext());
        module.setChannelDto(channelDTO);
        module.setInitialChannelLanguage(initialChannelLanguage);
        // The activity can be missing while the fragment is detached. In that case the module gets
        // a null intent instead of the call throwing.
        module.setIntent(getActivity() != null ? getActivity().getIntent() : null);
        presenter = module.providePresenter(this);
    }

    /**
     * The button stays disabled until enablePlayNowButton is called, so repeated taps cannot start
     * a second game. The language, channel and user are all saved before playGame hands control to
     * the host.
     */
    void onPlayNowClicked() {
        playNowButton.setEnabled(false);
        presenter.persistLanguageUsed();
        presenter.saveChannelAsRecentlyPlayed();
        presenter.saveUserAsRecentlyPlayed();
        callbacks.playGame(presenter.getSelectedLanguage(), presenter.getGameType(), presenter.getFriendMode());
    }

    @Override
    public void enablePlayNowButton() {
        playNowButton.setEnabled(true);
    }

    void onSelectLanguageClicked() {
        // Copied into an ArrayList because the callback takes that type. If the model lacks its
        // language list, the presenter finishes the activity and this list is empty.
        ArrayList<Language> languages = new ArrayList<>(presenter.getAvailableLanguages());
        callbacks.goToLanguageSelection(languages);
    }

    @Override
    public Context getAppContext() {
        return getApplicationContext();
    }

    @Override
    public HorizontalPickerWidgetViewChannel getChannelPicker() {
        return channelPicker;
    }

    @Override
    public FragmentActivity getParentActivity() {
        return getActivity();
    }

    @Override
    public HorizontalPickerWidgetViewUser getUserPicker() {
        return userPicker;
    }

    @Override
    public void goToChannelSelection(Language language) {
        callbacks.goToChannelSelection(language);
    }

    @Override
    public void goToUserSelection() {
        callbacks.goToUserSelection();
    }

    public void languageHasBeenSelected(Language language) {
        presenter.setSelectedLanguage(language);
    }

    @Override
    public boolean onBackPressedCallback() {
        // While the tutorial overlay is visible, back skips it and returns true to consume the
        // press. Otherwise false lets normal back handling go ahead.
        if (tutorialLayout.getVisibility() == View.VISIBLE) {
            tutorialListener.onSkippedTutorial();
            return true;
        }
        return false;
    }

    @Override
    public void onChannelSelected(ChannelDto channel, boolean immediatlyShowChannelAsSelected) {
        // Same visibility rule as channelHasBeenSelected, but the model update is left to the
        // presenter's picker listener. This method only adjusts the views and forwards the event
        // to the host.
        if (channel != null && channel.isPrivate()) {
            showRandomAsSelected();
            setPickersVisible(false);
        } else {
            setPickersVisible(true);
        }
        callbacks.onChannelSelected(channel, immediatlyShowChannelAsSelected);
    }

    public void onClickSkippedTutorial() {
        tutorialListener.onSkippedTutorial();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The channel picker's window token identifies the window whose soft keyboard is hidden
        // each time the screen resumes.
        Utils.hideKeyboardFromWindow(getContext(), channelPicker.getWindowToken());
    }

    @Override
    public void onUserSelected(UserDTO userDTO, boolean immediatelyShow) {
        callbacks.onUserSelected(userDTO, immediatelyShow);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Every view field is bound here. Any presenter call that touches a view needs this to
        // have run first.
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        container = (ScrollView) view.findViewById(R.id.container_view);
        coverImage = (ImageView) view.findViewById(R.id.new_game_cover);
        imageContainer = (RelativeLayout) view.findViewById(R.id.image_container);
        tutorialLayout = (TutorialRelativeLayout) view.findViewById(R.id.tutorial_layout);
        playNowButton = (CustomFontButton) view.findViewById(R.id.play_now_button);
        channelPicker = (HorizontalPickerWidgetViewChannel) view.findViewById(R.id.channel_picker_view);
        selectLanguageButton = (ImageView) view.findViewById(R.id.select_language_button);
        toolbarLayerTutorial = view.findViewById(R.id.toolbar_layer_tutorial);
        userPicker = (HorizontalPickerWidgetViewUser) view.findViewById(R.id.user_picker_view);
        selectOpponentLabel = (CustomFontTextView) view.findViewById(R.id.new_game_select_an_opponent);
    }

    @Override
    public void setHeaderCover(int resId) {
        toolbar.setBackgroundResource(R.color.primary);
    }

    @Override
    public void setLanguageSelectButtonFlagResource(Language language) {
        // The mapper is looked up from the language. Its flag drawable becomes the language
        // button's image.
        LanguageResourceMapper languageResourceMapper = LanguageResourceMapper.getByCode(language);
        selectLanguageButton.setImageResource(languageResourceMapper.getFlagResource());
    }

    @Override
    public void setSelectedLanguage(Language language) {
        presenter.setSelectedLanguage(language);
    }

    @Override
    public void showChannelAsSelected(ChannelDto dto) {
        channelPicker.setPreselectedElement(dto);
    }

    @Override
    public void showMultichannelAsSelected() {
        // Index 0 is the multichannel special element that the presenter's loadChannels inserts
        // before any real channels.
        channelPicker.setChannelSelected(0);
    }

    @Override
    public void showRandomAsSelected() {
        // Selects the random special element, which the presenter puts at index 0 of the user
        // picker.
        userPicker.setRandomSelected();
    }

    @Override
    public void showTutorial(boolean visible) {
        if (visible) {
            tutorialLayout.setVisibility(View.VISIBLE);
            toolbarLayerTutorial.setVisibility(View.VISIBLE);
            // The skip button is hidden while the tutorial is shown. Skipping is still possible
            // through back or onClickSkippedTutorial.
            tutorialLayout.hideSkipButton();
        } else {
            tutorialLayout.setVisibility(View.GONE);
            toolbarLayerTutorial.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTutorialAnimation() {
        // The runnable is posted to the tutorial layout's queue, so it runs after the current UI
        // work rather than inside this call.
        Runnable animation = AnimationHelper.getTutorialAnimationRunnable(getContext(), imageContainer, toolbarLayerTutorial, selectLanguageButton, channelPicker.getMultichannelView(), userPicker.getRandomView(), playNowButton, tutorialLayout);
        tutorialLayout.post(animation);
    }

    @Override
    public void showUserAsSelected(UserDTO dto) {
        userPicker.setPreselectedElement(dto);
    }

    @Override
    public void tryToFinishActivity() {
        // Does nothing while detached. The presenter constructor can call this before an activity
        // exists.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void userHasBeenSelected(UserDTO userDTO, boolean shouldPreselectNewUser) {
        presenter.setSelectedUser(userDTO);
        // The presenter always stores the user, which also sets friend mode from whether the user
        // is null. The picker only highlights a non-null user, and only when asked to.
        if (shouldPreselectNewUser && (userDTO != null)) {
            showUserAsSelected(userDTO);
        }
    }

    /**
     * Only the opponent label and user picker change. The channel picker always stays visible.
     */
    private void setPickersVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        selectOpponentLabel.setVisibility(visibility);
        userPicker.setVisibility(visibility);
    }

    /**
     * Implemented by the host. It receives selections, navigation requests and the final playGame
     * call with language, game type and friend mode.
     */
    public interface Callbacks {
        void onLanguageSelected(Language language);

        void onChannelSelected(ChannelDto channelDTO, boolean immediatelyShow);

        void onUserSelected(UserDTO userDTO, boolean immediatelyShow);

        void goToUserSelection();

        void goToChannelSelection(Language selectedLanguage);

        void goToLanguageSelection(ArrayList<Language> availableLanguages);

        void playGame(Language language, GameType gameType, boolean isFriendMode);

    }

    @Override
    public Callbacks getDummyCallbacks() {
        return new NoOpCallbacks(this);
    }

    @Override
    public void setHeaderCover(ChannelLocalizationDto localizationDTO) {
        KingdomsUtils.loadCoverChannel(coverImage, localizationDTO);
    }

    /**
     * The presenter is notified before the listener is removed. API 16 and above use
     * removeOnGlobalLayoutListener, and older releases use the deprecated
     * removeGlobalOnLayoutListener.
     */
    void removeLayoutListener(ViewTreeObserver.OnGlobalLayoutListener listener) {
        presenter.onLayoutLoaded();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            container.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        } else {
            container.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        }
    }
 }
