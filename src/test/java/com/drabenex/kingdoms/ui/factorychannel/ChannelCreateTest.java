/*
 * Each test opens the generated ChannelCreateActivity_ through open(), from one of three intents:
 * plain creation, getIntentAddLanguage or getIntentEditLanguage. The form is driven by setting
 * text on its inputs and clicking the ok_btn menu item. Outcomes are checked in the channel
 * records of the server behind a fresh SignedInStandIn, found by domain with channelWithDomain.
 * Setup signs a "creator" in and loads the dashboard before each test, and channels a test needs
 * beforehand are made with CanalesDataSource_.
 */
package com.drabenex.kingdoms.ui.factorychannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.CanalesDataSource_;
import com.drabenex.kingdoms.datasource.DashboardRepository_;
import com.drabenex.kingdoms.datasource.GameDataSource_;
import com.drabenex.kingdoms.datasource.SignedInStandIn;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.ui.channel.profile.ChannelProfileActivity_;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Creating a channel (a community one, confirmed), adding a language to it and editing one on
 * ChannelCreateActivity, as the profile screens open it, against the game-server stand-in; the
 * form's rules (the domain made from the name, its least length, a taken domain, the required
 * name).
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelCreateTest {

    private SignedInStandIn standIn;
    /**
     * Id of the signed-in creator, which must come back as the new channel's owner_id.
     */
    private long userId;

    @Before
    public void signInWithTheServersLanguages() throws Exception {
        standIn = new SignedInStandIn();
        userId = standIn.signIn("creator");
        DashboardRepository_.getInstance_(SignedInStandIn.app()).setUpdateDashboard(true);
        GameDataSource_.getInstance_(SignedInStandIn.app()).getDashboard();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void userCreatesAChannelThatTheServerHoldsThenSeesItsProfile() throws Exception {
        Activity activity = open(ChannelCreateActivity.getIntent(SignedInStandIn.app()));
        input(activity, R.id.input_name).setText("River Facts");
        input(activity, R.id.input_domain).setText("River_Facts");

        // Ok first shows a confirm dialog tagged "channel_create_fragment"; the channel is created
        // after its accept button is clicked.
        shadowOf(activity).clickMenuItem(R.id.ok_btn);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("channel_create_fragment");
        confirm.getDialog().findViewById(R.id.accept_button).performClick();
        SignedInStandIn.waitUntil(activity::isFinishing);

        JsonObject channel = channelWithDomain("River_Facts");
        assertEquals(userId, channel.get("owner_id").getAsLong());
        // The community box is left as the form sets it, and the server must record a community
        // channel whose first language carries the typed name.
        assertTrue(channel.get("is_community").getAsBoolean());
        assertEquals("River Facts", channel.getAsJsonArray("languages").get(0).getAsJsonObject().get("name").getAsString());
        // Once finished, the screen must have started the new channel's profile.
        assertEquals(ChannelProfileActivity_.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void domainIsMadeFromTheNameAndMustBeLongAndFree() throws Exception {
        ChannelLocalizationDto taken = new ChannelLocalizationDto();
        taken.setName("Taken");
        taken.setLanguage("EN");
        taken.setDomain("My_Rivers");
        // A channel with domain My_Rivers exists before the form opens, so the domain the form
        // derives below is already taken.
        CanalesDataSource_.getInstance_(SignedInStandIn.app()).createChannel(taken);
        Activity activity = open(ChannelCreateActivity.getIntent(SignedInStandIn.app()));
        EditText name = input(activity, R.id.input_name);
        ((CheckBox) activity.findViewById(R.id.toggle_community_channel)).setChecked(false);

        // Losing focus turns the name into a domain: " My  Rivers!! " becomes "My_Rivers", with
        // the outer spaces and the "!!" dropped and the double space made one underscore. The
        // listener is called by hand because no real focus change happens in the test.
        name.setText(" My  Rivers!! ");
        name.getOnFocusChangeListener().onFocusChange(name, false);
        assertEquals("My_Rivers", input(activity, R.id.input_domain).getText().toString());
        shadowOf(activity).clickMenuItem(R.id.ok_btn);
        // The taken domain brings up "domain_accept_dialog" in the form fragment's child manager,
        // and the screen stays open.
        SignedInStandIn.waitUntil(() -> fragment(activity).getChildFragmentManager().findFragmentByTag("domain_accept_dialog") != null);
        assertFalse(activity.isFinishing());

        // A two-letter domain is refused on ok with the chan_id_min error on the field, and the
        // server still holds only the channel made at the start.
        input(activity, R.id.input_domain).setText("ab");
        shadowOf(activity).clickMenuItem(R.id.ok_btn);
        assertEquals(activity.getString(R.string.chan_id_min), input(activity, R.id.input_domain).getError().toString());
        assertEquals(1, standIn.server.state().data("channels").size());
    }

    @Test
    public void okShowsOnlyOnceNameDomainAndLanguageAreGiven() {
        Activity activity = open(ChannelCreateActivity.getIntent(SignedInStandIn.app()));
        // The language spinner opens already past position 0, so the language is given from the
        // start and ok turns on once name and domain are both filled.
        assertTrue(((Spinner) activity.findViewById(R.id.language_spinner)).getSelectedItemPosition() > 0);
        assertFalse(okVisible(activity));
        input(activity, R.id.input_name).setText("Rivers");
        assertFalse(okVisible(activity));
        input(activity, R.id.input_domain).setText("Rivers");
        assertTrue(okVisible(activity));
    }

    @Test
    public void ownerAddsALanguageAndGetsTheChannelBack() throws Exception {
        ChannelLocalizationDto english = new ChannelLocalizationDto();
        english.setName("Rivers");
        english.setLanguage("EN");
        english.setDomain("Rivers");
        ChannelDto channel = CanalesDataSource_.getInstance_(SignedInStandIn.app()).createChannel(english);
        Activity activity = open(ChannelCreateActivity.getIntentAddLanguage(SignedInStandIn.app(), channel,
                com.drabenex.gamescommon.language.Language.ES));
        // Walks the spinner from position 1 and selects the entry that is the same object as
        // Language.ES.
        Spinner languages = activity.findViewById(R.id.language_spinner);
        for (int i = 1; i < languages.getCount(); i++) {
            if (languages.getItemAtPosition(i) == com.drabenex.gamescommon.language.Language.ES) {
                languages.setSelection(i);
            }
        }
        input(activity, R.id.input_name).setText("Ríos");

        shadowOf(activity).clickMenuItem(R.id.ok_btn);
        SignedInStandIn.waitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The screen must hand a channel back under "channel_language_result", and the server must
        // list ES second in available_languages, after the channel's EN.
        ChannelDto result = (ChannelDto) shadowOf(activity).getResultIntent().getSerializableExtra("channel_language_result");
        assertNotNull(result);
        assertEquals("ES", channelWithDomain("Rivers").getAsJsonArray("available_languages").get(1).getAsString());
    }

    @Test
    public void ownerEditsALanguageOnTheServer() throws Exception {
        ChannelLocalizationDto english = new ChannelLocalizationDto();
        english.setName("Rivers");
        english.setLanguage("EN");
        english.setDomain("Rivers");
        ChannelDto channel = CanalesDataSource_.getInstance_(SignedInStandIn.app()).createChannel(english);
        Activity activity = open(ChannelCreateActivity.getIntentEditLanguage(SignedInStandIn.app(), channel,
                channel.getLocalization(com.drabenex.gamescommon.language.Language.EN)));
        // The edit screen opens filled with the localization's current name.
        assertEquals("Rivers", input(activity, R.id.input_name).getText().toString());
        input(activity, R.id.input_name).setText("Great Rivers");

        shadowOf(activity).clickMenuItem(R.id.ok_btn);
        SignedInStandIn.waitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The edited name must replace the name of the first entry in languages on the server.
        assertEquals("Great Rivers", channelWithDomain("Rivers").getAsJsonArray("languages").get(0).getAsJsonObject().get("name").getAsString());
    }

    /**
     * Builds and sets up the generated activity, then idles so work it posted while starting runs
     * before the test looks at it.
     */
    private static Activity open(Intent intent) {
        Activity activity = Robolectric.buildActivity(ChannelCreateActivity_.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static EditText input(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * The form fragment sits in the fragment_container from com.drabenex.tools' resources; its
     * child manager holds the domain dialog.
     */
    private static Fragment fragment(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(com.drabenex.tools.R.id.fragment_container);
    }

    /**
     * Idles first so a pending menu change is applied before the ok item's visibility is read.
     */
    private static boolean okVisible(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getOptionsMenu().findItem(R.id.ok_btn).isVisible();
    }

    /**
     * Scans every channel the server holds for the given domain and fails the test with an
     * AssertionError if none matches.
     */
    private JsonObject channelWithDomain(String domain) {
        for (Object channel : standIn.server.state().data("channels").values()) {
            if (domain.equals(((JsonObject) channel).get("domain").getAsString())) {
                return (JsonObject) channel;
            }
        }
        throw new AssertionError("no channel " + domain);
    }
}
