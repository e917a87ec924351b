/*
 * Adds the Android lifecycle wiring to the fragment. onCreate reads the DTO arguments and looks up
 * the sound, animation and resource services, and onCreateView inflates the layout. onViewCreated
 * then triggers onViewChanged, which binds the views, hooks the play button and calls init. The
 * builder stores each DTO as a Parcels-wrapped parcelable under the keys that readArguments later
 * unwraps. onDestroyView drops the root view and all bound views, so internalFindViewById returns
 * null until a new view exists.
 */
package com.drabenex.kingdoms.ui.game.mode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.resources.ResourceManager_;
import com.drabenex.gamescommon.sounds.SoundManager_;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.animations.AnimationsLoader_;
import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.kingdoms.dto.QuestionValuesDto;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.parceler.Parcels;

public final class GameModeDetailFragment_ extends com.drabenex.kingdoms.ui.game.mode.GameModeDetailFragment
	implements HasViews, OnViewChangedListener
{

    /**
     * These key names match the literals used by the builder and by readArguments.
     */
    public static final String M_GAME_DTO_ARG = "mGameDto";
    public static final String M_VALUES_DTO_ARG = "mValuesDto";

    private View rootView_;

    private final OnViewChangedNotifier injectionHelper_ = new OnViewChangedNotifier();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    	super.onViewCreated(view, savedInstanceState);
    	injectionHelper_.notifyViewChanged(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is made current while injecting, so the listener registration
        // inside injectServices lands in injectionHelper_. The previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousModule_ = OnViewChangedNotifier.replaceNotifier(injectionHelper_);
        injectServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousModule_);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is kept if it supplies one. Otherwise the mode detail layout is
        // inflated without attaching it to the container.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.game_mode_detail_fragment, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView_ = null;
        characterView = null;
        titleView = null;
        descriptionView = null;
        imageContainer = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are bound before init runs, since init sets their text and layout.
        characterView = (TextView) hasViews.internalFindViewById(R.id.mode_character);
        titleView = (TextView) hasViews.internalFindViewById(R.id.mode_title);
        descriptionView = (TextView) hasViews.internalFindViewById(R.id.mode_description);
        imageContainer = (RelativeLayout) hasViews.internalFindViewById(R.id.mode_image);
        View view_play_now_button = hasViews.internalFindViewById(R.id.play_now_button);
        // A layout without the play button still gets its other views bound and initialised.
        if (view_play_now_button!= null) {
            view_play_now_button.setOnClickListener(new PlayNowClickListener(this));
        }
        init();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView_ == null) {
            return null;
        }
        return ((T) rootView_.findViewById(id));
    }

    /**
     * Runs before super.onCreate, so valuesDto and gameDto are set before any view is created.
     */
    private void injectServices(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
        soundManager = SoundManager_.getInstance_(getActivity());
        animationsLoader = AnimationsLoader_.getInstance_(getActivity());
        resourceManager = ResourceManager_.getInstance_(getActivity());
    }

    public static GameModeDetailFragment_.FragmentBuilder_ builder() {
        return new GameModeDetailFragment_.FragmentBuilder_();
    }

    private void readArguments() {
        Bundle args = getArguments();
        // Missing arguments or missing keys leave the DTO fields unset.
        if (args!= null) {
            if (args.containsKey("mValuesDto")) {
                valuesDto = ((QuestionValuesDto) Parcels.unwrap(args.getParcelable("mValuesDto")));
            }
            if (args.containsKey("mGameDto")) {
                gameDto = ((GameDto) Parcels.unwrap(args.getParcelable("mGameDto")));
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<GameModeDetailFragment_.FragmentBuilder_, GameModeDetailFragment>
    {


        @Override
        public GameModeDetailFragment build() {
            GameModeDetailFragment_ fragment_ = new GameModeDetailFragment_();
            // build only attaches the collected arguments, and no field is set until onCreate
            // reads them back.
            fragment_.setArguments(args);
            return fragment_;
        }

        public GameModeDetailFragment_.FragmentBuilder_ mGameDto(GameDto mGameDto) {
            args.putParcelable("mGameDto", Parcels.wrap(mGameDto));
            return this;
        }

        public GameModeDetailFragment_.FragmentBuilder_ mValuesDto(QuestionValuesDto mValuesDto) {
            args.putParcelable("mValuesDto", Parcels.wrap(mValuesDto));
            return this;
        }

    }

}
