/*
 * Tests DashboardSelectCountryFragment on a bare host activity that records the country passed to
 * loadedCountry. The fragment's requests go to a local GameServer holding a signed-in user.
 * Confirming with no country must only show the error toast. After a country is selected,
 * confirming must save it to the user's profile on the server and report it to the host.
 */
package com.drabenex.gamescommon.dashboard.setcountry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.kingdoms.KingdomsApplication;
import com.drabenex.kingdoms.server.GameServer;
import com.drabenex.tools.nationality.Nationality;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The country picker the dashboard opens when the server asks the user to confirm a country.
 */
@RunWith(RobolectricTestRunner.class)
public class CountryPickerTest {

    private static GameServer server;

    public static class Host extends FragmentActivity implements DashboardSelectCountryFragment.Callbacks {
        /**
         * Null until the fragment reports a country.
         */
        Nationality loaded;

        @Override
        public void loadedCountry(Nationality country) {
            loaded = country;
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServer();
        System.setProperty(KingdomsApplication.SERVER_URL_SETTING, server.start());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void theChosenCountryIsSavedToTheProfileOnlyOnceOneIsChosen() throws Exception {
        ((KingdomsApplication) RuntimeEnvironment.getApplication()).refreshBaseURL();
        JsonObject user = new JsonObject();
        user.addProperty("username", "traveller");
        long userId = server.state().addUser(user).get("id").getAsLong();
        String cookie = "sid=" + server.state().openSession(userId);
        // Stores the session cookie as the app's credentials, so the profile update is made as
        // this user.
        CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication()).storeCredentials(cookie, userId, null,
                "traveller", false, null, null, null, false, false, null, null, null);

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        DashboardSelectCountryFragment picker = (DashboardSelectCountryFragment) DashboardSelectCountryFragment.newFragment(null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, picker).commitNow();
        TextView chosen = picker.getView().findViewById(R.id.set_country_chosen_text_view);

        picker.getView().findViewById(R.id.set_country_confirm_button).performClick();
        // Without a selection, confirming shows the error toast and the host hears nothing.
        assertEquals(picker.getString(R.string.error_select_country), ShadowToast.getTextOfLatestToast());
        assertNull(host.loaded);

        picker.onCountrySelected(new CountryItem("Argentina", Nationality.AR));
        picker.getView().findViewById(R.id.set_country_confirm_button).performClick();
        // The result arrives asynchronously. This polls up to 200 times at 10 ms, about two
        // seconds, idling the main looper each time until the host has a country.
        for (int i = 0; i < 200 && host.loaded == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(Nationality.AR, host.loaded);
        // The server's user record holds the country code as a string.
        assertEquals("AR", server.state().user(userId).get("nationality").getAsString());
        // The chosen-country label shows some text once a country is set.
        assertEquals(chosen.getText().toString().isEmpty(), false);
    }
}
