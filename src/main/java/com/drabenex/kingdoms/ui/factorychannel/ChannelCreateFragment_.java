/*
 * Sets up ChannelCreateFragment from a FragmentBuilder_ whose setters store the channel,
 * localization and add-language flag under the three argument keys. The onCreate step swaps in
 * this fragment's own notifier so that init registers the fragment as its view listener. The
 * arguments are copied into the base class's fields and the data source, sound manager and image
 * dialog singletons are fetched, all before the base onCreate runs. Once the base class has looked
 * up its views, onViewCreated fires the notifier, and onViewChanged binds the four click targets
 * and calls setupView. Between onDestroyView and the next onCreateView, rootView is null, so every
 * lookup returns null.
 */
package com.drabenex.kingdoms.ui.factorychannel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.profile.image.ChangeImageDialog_;
import com.drabenex.gamescommon.sounds.SoundManager_;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.CanalesDataSource_;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

/**
 * Wires ChannelCreateFragment: reads the channel, localization and add-language flag from the
 * arguments, injects the beans, inflates the form, binds its clicks and then runs setupView.
 */
public final class ChannelCreateFragment_ extends ChannelCreateFragment implements HasViews, OnViewChangedListener {

    /**
     * The builder writes and injectArguments reads under these same keys, so renaming one side
     * alone drops that argument silently.
     */
    public static final String M_CHANNEL_DTO_ARG = "mChannelDto";
    public static final String M_LOCALIZATION_DTO_ARG = "mLocalizationDto";
    public static final String M_ADD_LANGUAGE_ARG = "mAddLanguage";

    /**
     * The inflated view, held from onCreateView until onDestroyView; internalFindViewById searches
     * inside it.
     */
    private View rootView;
    /**
     * Holds this fragment's view listeners; onViewCreated fires it once per created view.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so the registration made in init
        // lands on viewNotifier. The previous one is put back once this onCreate is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Runs before super.onCreate so the arguments and injected beans are already in the fields
        // when the base class's onCreate runs.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Registration must happen while viewNotifier is the current notifier, which is why init is
     * only called inside the swap in onCreate.
     */
    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectArguments();
        channelsDataSource = CanalesDataSource_.getInstance_(getActivity());
        soundManager = SoundManager_.getInstance_(getActivity());
        changeImageDialog = ChangeImageDialog_.getInstance_(getActivity());
    }

    private void injectArguments() {
        Bundle args = getArguments();
        // With no arguments bundle, or with a key absent, the matching field keeps whatever the
        // base class gave it.
        if (args != null) {
            if (args.containsKey(M_CHANNEL_DTO_ARG)) {
                // Parcels.unwrap reverses the Parcels.wrap done in FragmentBuilder_.mChannelDto.
                channelDto = Parcels.unwrap(args.getParcelable(M_CHANNEL_DTO_ARG));
            }
            if (args.containsKey(M_LOCALIZATION_DTO_ARG)) {
                localizationDto = Parcels.unwrap(args.getParcelable(M_LOCALIZATION_DTO_ARG));
            }
            if (args.containsKey(M_ADD_LANGUAGE_ARG)) {
                addLanguage = args.getBoolean(M_ADD_LANGUAGE_ARG);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class gets the first chance to supply a view; only when it returns null is the
        // channel_create_fragment layout inflated here, unattached (false), because the fragment
        // manager attaches the returned view itself.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.channel_create_fragment, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base class looks the views up first; the clicks and setupView come after.
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged with this fragment as the HasViews, after the base class's own view
        // work is done.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so lookups made after the view is gone return null instead of views from the
        // destroyed hierarchy.
        rootView = null;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any of these ids can be missing from the layout; a null result just skips that click
        // binding.
        View avatar = hasViews.internalFindViewById(R.id.image_avatar);
        View cover = hasViews.internalFindViewById(R.id.channel_cover_container);
        View info = hasViews.internalFindViewById(R.id.info_icon_btn);
        View language = hasViews.internalFindViewById(R.id.language_btn);
        if (avatar != null) {
            avatar.setOnClickListener(view -> openImagePickerForView(view));
        }
        if (cover != null) {
            cover.setOnClickListener(view -> openImagePickerForTarget(view));
        }
        if (info != null) {
            info.setOnClickListener(view -> onInfoButtonClick(view));
        }
        if (language != null) {
            language.setOnClickListener(view -> toggleDefaultLanguage());
        }
        // Called last, once all click listeners are in place, and again each time the view is
        // recreated.
        setupView();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ChannelCreateFragment> {

        @Override
        public ChannelCreateFragment build() {
            ChannelCreateFragment_ fragment = new ChannelCreateFragment_();
            // args holds everything the setters below put in, so they must be called before build.
            fragment.setArguments(args);
            return fragment;
        }

        public FragmentBuilder_ mChannelDto(ChannelDto mChannelDto) {
            args.putParcelable(M_CHANNEL_DTO_ARG, Parcels.wrap(mChannelDto));
            return this;
        }

        public FragmentBuilder_ mLocalizationDto(ChannelLocalizationDto mLocalizationDto) {
            args.putParcelable(M_LOCALIZATION_DTO_ARG, Parcels.wrap(mLocalizationDto));
            return this;
        }

        /**
         * Stored as a plain boolean; injectArguments only sets addLanguage when this key is
         * present.
         */
        public FragmentBuilder_ mAddLanguage(boolean mAddLanguage) {
            args.putBoolean(M_ADD_LANGUAGE_ARG, mAddLanguage);
            return this;
        }
    }
}
