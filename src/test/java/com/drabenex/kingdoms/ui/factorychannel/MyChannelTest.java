/*
 * Builds MyChannelActivity_ from the intent that MyChannelActivity.createIntent makes for one
 * channel, then clicks the two buttons in turn. After each click it reads the launched intent from
 * the Robolectric shadow's queue of started activities.
 */
package com.drabenex.kingdoms.ui.factorychannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.ui.factory.suggest.SuggestQuestionActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The owner's channel screen (MyChannelActivity) hands its buttons on: edit opens the channel
 * editor in edit mode, suggest the question editor.
 */
@RunWith(RobolectricTestRunner.class)
public class MyChannelTest {

    @Test
    public void buttonsOpenTheEditorAndTheQuestionEditor() {
        // The channel gets one localization whose language equals its default language, EN, and
        // the screen is built from that channel through createIntent.
        ChannelLocalizationDto localization = new ChannelLocalizationDto();
        localization.setLanguage("EN");
        localization.setName("Rivers");
        ChannelDto channel = new ChannelDto();
        channel.setId(5);
        channel.setDomain("Rivers");
        channel.setDefaultLanguage("EN");
        channel.addLocalization(localization);
        // setup() runs the activity through create, start and resume, so the buttons exist before
        // they are clicked.
        Activity activity = Robolectric.buildActivity(MyChannelActivity_.class,
                MyChannelActivity.createIntent(RuntimeEnvironment.getApplication(), channel)).setup().get();

        activity.findViewById(R.id.edit_channel_button).performClick();
        // getNextStartedActivity takes the oldest unread started intent, so each intent is read
        // before the next click to keep the pairs in order.
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChannelCreateActivity_.class.getName(), edit.getComponent().getClassName());
        // The default is false, so the check fails both when the extra is missing and when it is
        // false.
        assertTrue(edit.getBooleanExtra(ChannelCreateActivity_.M_MODE_EDIT_EXTRA, false));
        activity.findViewById(R.id.suggest_button).performClick();
        assertEquals(SuggestQuestionActivity_.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
