/*
 * Fills the channel overview from one localization chosen in setChannel and keeps that
 * localization. The page buttons therefore later report the pages of the language shown. Button
 * clicks arrive through the package-private handlers, which reach the listener only when one is
 * set. The binding subclass assigns the views and wires the clicks.
 */
package com.drabenex.kingdoms.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.QuestionsInformationDto;
import com.drabenex.kingdoms.dto.enums.Country;

/**
 * The overview of a channel in a language: description, followers, published questions, and the
 * buttons to share it and to open its Facebook, Twitter and Instagram pages (each shown only when
 * the channel has that page).
 */
public class OverviewTabInfoView extends LinearLayout {

    protected TextView descriptionText;
    protected TextView followersText;
    protected TextView questionsText;
    protected View shareButton;
    protected View facebookButton;
    protected View twitterButton;
    protected View instagramButton;

    protected Listener listener;
    /**
     * Set only by setChannel. The Facebook, Twitter and Instagram handlers read it, so setChannel
     * must run before those buttons can be tapped.
     */
    protected ChannelLocalizationDto localization;

    public OverviewTabInfoView(Context context) {
        super(context);
    }

    public OverviewTabInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverviewTabInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * A null language shows the channel's current localization; a country without figures shows
     * the language's.
     */
    public void setChannel(ChannelDto channel, Language language, Country country) {
        localization = language != null ? channel.getLocalization(language) : channel.getLocalization();
        descriptionText.setText(localization.getDescription());
        followersText.setText(channel.getNormalizedFollowers());
        // The question count falls back in turn: the country's figures, then the localization's
        // own, then 0 when both are null.
        QuestionsInformationDto information = localization.getInformation(country);
        if (information == null) {
            information = localization.getQuestionsInformationDto();
        }
        // String.valueOf turns the number into text for the label.
        questionsText.setText(String.valueOf(information != null ? information.getNumberOfApproved() : 0));
        // TextUtils.isEmpty treats null and "" alike, so a page missing either way hides its
        // button.
        facebookButton.setVisibility(TextUtils.isEmpty(localization.getFacebookPage()) ? GONE : VISIBLE);
        twitterButton.setVisibility(TextUtils.isEmpty(localization.getTwitterPage()) ? GONE : VISIBLE);
        instagramButton.setVisibility(TextUtils.isEmpty(localization.getInstagramPage()) ? GONE : VISIBLE);
    }

    void onShareClick() {
        if (listener != null) {
            listener.onShareClicked();
        }
    }

    void onFacebookClick() {
        if (listener != null) {
            listener.onFacebookClicked(localization.getFacebookPage());
        }
    }

    void onTwitterClick() {
        if (listener != null) {
            listener.onTwitterClicked(localization.getTwitterPage());
        }
    }

    void onInstagramClick() {
        if (listener != null) {
            listener.onInstagramClicked(localization.getInstagramPage());
        }
    }

    /**
     * Each page callback gets the URL string stored in the displayed localization.
     */
    public interface Listener {
        void onShareClicked();

        void onFacebookClicked(String facebookUrl);

        void onTwitterClicked(String twitterUrl);

        void onInstagramClicked(String instagramUrl);
    }
}
