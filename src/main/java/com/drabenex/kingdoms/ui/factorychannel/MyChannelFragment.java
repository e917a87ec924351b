/*
 * Reads the channel from its arguments in onCreate, binds each button to one MyChannelCallbacks
 * call, then fills the header, domain, cover and social buttons through showChannel. Every
 * listener reads channelDto only when tapped. A successful edit result therefore swaps channelDto,
 * writes it back into the arguments and redraws, and from then on all buttons act on the edited
 * channel. The callbacks come from NavigationFragment, which gets the no-op set from
 * getDummyCallbacks.
 */
package com.drabenex.kingdoms.ui.factorychannel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.utils.KingdomsUtils;
import com.drabenex.tools.navigation.NavigationFragment;

/**
 * The owner's view of one channel, in its default language: its name and domain, and the ways on
 * from it (edit, play, suggest, the question lists, reports, translate, the channel's social
 * pages), each handed to the host as a MyChannelCallbacks call. An edit's result
 * ("channel_language_result") shows the edited channel.
 */
public class MyChannelFragment extends NavigationFragment<MyChannelCallbacks> {

    /**
     * Argument key for the channel; newInstance writes it and onCreate and onActivityResult use
     * it.
     */
    private static final String CHANNEL_ARG = "mChannelDto";

    protected ChannelDto channelDto;

    public static MyChannelFragment newInstance(ChannelDto channelDto) {
        MyChannelFragment fragment = new MyChannelFragment();
        Bundle args = new Bundle();
        // Stored as a Serializable, so the arguments hold the channel itself rather than a
        // wrapper.
        args.putSerializable(CHANNEL_ARG, channelDto);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance; with no arguments bundle getArguments() returns
        // null and this line throws.
        channelDto = (ChannelDto) getArguments().getSerializable(CHANNEL_ARG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.my_channel_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are bound before showChannel and each reads the fields at tap time, so they
        // follow a channel replaced later by onActivityResult.
        view.findViewById(R.id.edit_channel_button).setOnClickListener(v -> callbacks.onEditChannel());
        view.findViewById(R.id.edit_localization_button).setOnClickListener(v -> callbacks.onEditLocalization(channelDto, getLocalization()));
        view.findViewById(R.id.translate_button).setOnClickListener(v -> callbacks.onTranslateQuestions(getLocalization()));
        view.findViewById(R.id.play_button).setOnClickListener(v -> callbacks.onPlayChannel(channelDto));
        view.findViewById(R.id.suggest_button).setOnClickListener(v -> callbacks.onSuggestQuestion(channelDto));
        // The accepted, suggested, rejected and report lists all open in the channel's default
        // language, not in a language picked on screen.
        view.findViewById(R.id.accepted_button).setOnClickListener(v -> callbacks.onShowAcceptedQuestions(channelDto, channelDto.getDefaultLanguage()));
        view.findViewById(R.id.suggested_button).setOnClickListener(v -> callbacks.onShowSuggestedQuestions(channelDto, channelDto.getDefaultLanguage()));
        view.findViewById(R.id.rejected_button).setOnClickListener(v -> callbacks.onShowRejectedQuestions(channelDto, channelDto.getDefaultLanguage()));
        view.findViewById(R.id.reports_button).setOnClickListener(v -> callbacks.onManageReports(channelDto, channelDto.getDefaultLanguage()));
        // Passes the page string as stored; showChannel hides the button when that string is
        // empty, so a tap always carries a non-empty value.
        view.findViewById(R.id.facebook_button).setOnClickListener(v -> callbacks.onOpenFacebook(getLocalization().getFacebookPage()));
        view.findViewById(R.id.twitter_button).setOnClickListener(v -> callbacks.onOpenTwitter(getLocalization().getTwitterPage()));
        view.findViewById(R.id.instagram_button).setOnClickListener(v -> callbacks.onOpenInstagram(getLocalization().getInstagramPage()));
        showChannel(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, a missing intent, or an intent without the edited channel leaves
        // the screen unchanged.
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("channel_language_result")) {
            channelDto = (ChannelDto) data.getSerializableExtra("channel_language_result");
            // Written back so that a recreated fragment reads the edited channel in onCreate
            // rather than the one it was first given.
            getArguments().putSerializable(CHANNEL_ARG, channelDto);
            // A result can arrive while no view exists; the new channel is then shown at the next
            // onViewCreated.
            if (getView() != null) {
                showChannel(getView());
            }
        }
    }

    /**
     * Read fresh on each call from the current channelDto, never cached.
     */
    private ChannelLocalizationDto getLocalization() {
        return channelDto.getLocalization();
    }

    /**
     * Safe to call repeatedly: it only sets text, image and visibility, and binds no listeners.
     */
    private void showChannel(View view) {
        ChannelLocalizationDto localization = getLocalization();
        ((TextView) view.findViewById(R.id.header_title)).setText(localization.getName());
        ((TextView) view.findViewById(R.id.channel_domain)).setText(channelDto.getDomain());
        KingdomsUtils.loadCoverChannel((ImageView) view.findViewById(R.id.channel_cover), localization);
        // TextUtils.isEmpty is true for both null and "", so a page like "" hides its button
        // (GONE, taking no space).
        view.findViewById(R.id.facebook_button).setVisibility(TextUtils.isEmpty(localization.getFacebookPage()) ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.twitter_button).setVisibility(TextUtils.isEmpty(localization.getTwitterPage()) ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.instagram_button).setVisibility(TextUtils.isEmpty(localization.getInstagramPage()) ? View.GONE : View.VISIBLE);
    }

    /**
     * The callbacks the base class falls back to; every call on them does nothing.
     */
    @Override
    public MyChannelCallbacks getDummyCallbacks() {
        return new NoOpMyChannelCallbacks();
    }

    static class NoOpMyChannelCallbacks implements MyChannelCallbacks {
        @Override public void onEditChannel() { }
        @Override public void onTranslateQuestions(ChannelLocalizationDto localizationDto) { }
        @Override public void onEditLocalization(ChannelDto channelDto, ChannelLocalizationDto channelLocalizationDto) { }
        @Override public void onPlayChannel(ChannelDto channelDto) { }
        @Override public void onOpenFacebook(String link) { }
        @Override public void onOpenTwitter(String link) { }
        @Override public void onOpenInstagram(String link) { }
        @Override public void onShowAcceptedQuestions(ChannelDto channelDto, String language) { }
        @Override public void onShowSuggestedQuestions(ChannelDto channelDto, String language) { }
        @Override public void onShowRejectedQuestions(ChannelDto channelDto, String language) { }
        @Override public void onSuggestQuestion(ChannelDto channelDto) { }
        @Override public void onManageReports(ChannelDto channelDto, String language) { }
    }
}
