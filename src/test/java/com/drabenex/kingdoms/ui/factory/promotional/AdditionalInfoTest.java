/*
 * Builds AdditionalInfoActivity from an intent holding a fixed question and a ChannelDto made in
 * the test, with no server. The first test types info and checks that the preview area shows and
 * the link field is hidden on a plain channel. It then swaps to the preview fragment and back,
 * saves from the menu and reads the question from the result intent. The second test uses a
 * channel parsed as owned by a creator partner and enters a link that is not a URL. It expects
 * saving to be blocked, with an error on the link field.
 */
package com.drabenex.kingdoms.ui.factory.promotional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.views.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A question's additional info written on AdditionalInfoActivity (as the suggest screen opens
 * it): previewed as typed and in the question's preview, handed back on save; a partner owner's
 * link must be a web address.
 */
@RunWith(RobolectricTestRunner.class)
public class AdditionalInfoTest {

    @Test
    public void typedInfoIsPreviewedAndHandedBackOnSave() {
        AdditionalInfoActivity activity = open(channel(false));
        ((TextInputLayout) activity.findViewById(R.id.additional_info_input)).getEditText().setText("The Nile is 6650 km long");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.preview_container).getVisibility());
        // The plain channel hides the link input; the other test types into it on a partner-owner
        // channel.
        assertEquals(View.GONE, activity.findViewById(R.id.additional_info_link_input).getVisibility());
        activity.findViewById(R.id.preview_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Preview replaces the current fragment and closing it brings back AdditionalInfoFragment;
        // each swap needs the looper idled for its transaction to commit.
        assertTrue(activity.getCurrentFragment() instanceof AdditionalInfoPreviewFragment);
        activity.getCurrentFragment().getView().findViewById(R.id.button_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getCurrentFragment() instanceof AdditionalInfoFragment);

        // Saving finishes the activity without any idling and returns the edited QuestionDTO under
        // RESULT_QUESTION.
        shadowOf(activity).clickMenuItem(R.id.save);

        assertTrue(activity.isFinishing());
        QuestionDTO result = (QuestionDTO) shadowOf(activity).getResultIntent().getSerializableExtra(AdditionalInfoActivity.RESULT_QUESTION);
        assertEquals("The Nile is 6650 km long", result.getAdditionalInfo());
    }

    @Test
    public void linkThatIsNoWebAddressIsRefused() {
        Activity activity = open(channel(true));
        TextInputLayout link = activity.findViewById(R.id.additional_info_link_input);
        // The link text is filled too, so the address is the only invalid input.
        link.getEditText().setText("not a link");
        ((TextInputLayout) activity.findViewById(R.id.additional_info_link_text_input)).getEditText().setText("More");

        shadowOf(activity).clickMenuItem(R.id.save);

        // The activity stays open and the error sits on the EditText, matching web_must_be_url.
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.web_must_be_url), link.getEditText().getError().toString());
    }

    private static AdditionalInfoActivity open(ChannelDto channel) {
        QuestionDTO question = new QuestionDTO();
        question.setText("Longest river?");
        // The null is cast to String to pick that getIntent overload.
        return Robolectric.buildActivity(AdditionalInfoActivity_.class, AdditionalInfoActivity.getIntent(RuntimeEnvironment.getApplication(),
                channel, channel.getLocalization(), question, (String) null)).setup().get();
    }

    private static ChannelDto channel(boolean partnerOwner) {
        // Both variants share id 5, EN and one localization; the partner owner's channel comes
        // from JSON through Gson because is_owner and is_creator_partner are set only that way
        // here.
        ChannelLocalizationDto localization = new ChannelLocalizationDto();
        localization.setLanguage("EN");
        localization.setName("Rivers");
        ChannelDto channel = new ChannelDto();
        channel.setId(5);
        channel.setDefaultLanguage("EN");
        channel.addLocalization(localization);
        if (partnerOwner) {
            com.google.gson.JsonObject json = new com.google.gson.JsonObject();
            json.addProperty("is_owner", true);
            json.addProperty("is_creator_partner", true);
            json.addProperty("id", 5);
            json.addProperty("default_language", "EN");
            ChannelDto partner = new com.google.gson.Gson().fromJson(json, ChannelDto.class);
            partner.addLocalization(localization);
            return partner;
        }
        return channel;
    }
}
