/*
 * Subclass of NewGameFragment that passes arguments in and wires the views. builder() packs the
 * fixed user, fixed channel and initial language into the fragment's argument Bundle. onCreate
 * unpacks them into the parent's fields, gets the module and creates the presenter, all before the
 * parent's onCreate runs. Once the view exists, onViewCreated fires the notifier, and
 * onViewChanged then finds the close, play-now and language views, attaches click listeners and
 * calls afterViews. contentView_ holds the inflated view from onCreateView until onDestroyView,
 * and every view lookup searches it.
 */
package com.drabenex.kingdoms.ui.newgame;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelDto;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class NewGameFragment_
        extends NewGameFragment
        implements HasViews, OnViewChangedListener {

    /**
     * These Bundle keys are written by FragmentBuilder_ and read by injectFragmentArguments_; a
     * key changed on only one side leaves that argument silently absent.
     */
    public final static String FIXED_USER_DTO_ARG = "fixedUserDTO";
    public final static String FIXED_CHANNEL_DTO_ARG = "fixedChannelDTO";
    public final static String INITIAL_CHANNEL_LANGUAGE_ARG = "initialChannelLanguage";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public static NewGameFragment_.FragmentBuilder_ builder() {
        return new NewGameFragment_.FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_, so registerOnViewChangedListener attaches
        // this fragment to its own notifier. The previous notifier is restored afterwards, so
        // later registrations go back to it.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the injected fields, the module and the presenter
        // already exist while the parent's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // A non-null view from the parent is kept. The default layout is inflated only when the
        // parent returns null, and it is not attached to container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.new_game_fragment_layout, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that internalFindViewById returns null instead of searching a destroyed view.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // A new module is obtained for every creation, and it is assigned before createPresenter
        // is called.
        module = NewGameModule_.getInstance_(getActivity());
        createPresenter();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // Each field is set only when its key is present; otherwise it keeps its prior value. A
        // null Bundle leaves all three untouched.
        if (args != null) {
            if (args.containsKey(FIXED_USER_DTO_ARG)) {
                userDTO = (UserDTO) args.getSerializable(FIXED_USER_DTO_ARG);
            }
            if (args.containsKey(FIXED_CHANNEL_DTO_ARG)) {
                // The channel is stored Parceler-wrapped by fixedChannelDTO in the builder and is
                // unwrapped back to a ChannelDto here.
                channelDTO = Parcels.unwrap(args.getParcelable(FIXED_CHANNEL_DTO_ARG));
            }
            if (args.containsKey(INITIAL_CHANNEL_LANGUAGE_ARG)) {
                initialChannelLanguage = (Language) args.getSerializable(INITIAL_CHANNEL_LANGUAGE_ARG);
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View view_close = hasViews.internalFindViewById(R.id.button_close);
        View view_playNow = hasViews.internalFindViewById(R.id.play_now_button);
        View view_selectLanguage = hasViews.internalFindViewById(R.id.select_language_button_container);
        // Any of the three views may be missing from the layout; a null lookup just skips that
        // listener.
        if (view_close != null) {
            view_close.setOnClickListener(new SkipTutorialClickListener(this));
        }
        if (view_playNow != null) {
            view_playNow.setOnClickListener(new PlayNowClickListener(this));
        }
        if (view_selectLanguage != null) {
            view_selectLanguage.setOnClickListener(new SelectLanguageClickListener(this));
        }
        // afterViews runs after the listeners are attached, once for every notification.
        afterViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged through the notifier that init_ registered this fragment with.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<NewGameFragment_.FragmentBuilder_, NewGameFragment> {

        public FragmentBuilder_ fixedChannelDTO(ChannelDto fixedChannelDTO) {
            args.putParcelable(FIXED_CHANNEL_DTO_ARG, Parcels.wrap(fixedChannelDTO));
            return this;
        }

        public FragmentBuilder_ fixedUserDTO(UserDTO fixedUserDTO) {
            args.putSerializable(FIXED_USER_DTO_ARG, fixedUserDTO);
            return this;
        }

        public FragmentBuilder_ initialChannelLanguage(Language initialChannelLanguage) {
            args.putSerializable(INITIAL_CHANNEL_LANGUAGE_ARG, initialChannelLanguage);
            return this;
        }

        @Override
        public NewGameFragment build() {
            // Always instantiates the subclass so that the wiring above runs, even though the
            // declared return type is the parent.
            NewGameFragment_ fragment = new NewGameFragment_();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
