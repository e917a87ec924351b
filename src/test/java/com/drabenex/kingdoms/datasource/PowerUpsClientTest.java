package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.dto.BuyPowerUpRequestDto;
import com.drabenex.kingdoms.dto.ConsumablePowerUpDto;
import com.drabenex.kingdoms.dto.PowerUpsListDto;
import com.drabenex.kingdoms.server.GameServer;
import com.drabenex.tools.api.datasource.APIDataSource;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestTemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** Power-ups bought with coins and listed, through the app's REST client against the game-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PowerUpsClientTest {

    /** The app's request template, carrying the signed-in user's session cookie. */
    private static class SignedIn extends APIDataSource {
        private final String cookie;

        SignedIn(String cookie) {
            this.cookie = cookie;
        }

        RestTemplate template() {
            return getRestTemplate();
        }

        @Override
        protected String getCookie() {
            return cookie;
        }

        @Override
        public boolean doRelogin() {
            return false;
        }

        @Override
        public void refreshBaseURL() {
        }
    }

    private GameServer server;
    private JsonObject user;
    private long userId;
    private PowerUpsClient_ client;

    @Before
    public void signIn() throws Exception {
        server = new GameServer();
        String baseUrl = server.start();
        user = new JsonObject();
        user.addProperty("username", "player");
        user.addProperty("coins", 25);
        server.state().addUser(user);
        userId = user.get("id").getAsLong();
        String token = server.state().openSession(userId);
        client = new PowerUpsClient_(RuntimeEnvironment.getApplication());
        client.setRootUrl(baseUrl);
        client.setRestTemplate(new SignedIn("sid=" + token).template());
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void boughtPowerUpIsPaidWithCoinsAndListed() {
        client.buyPowerUp(userId, new BuyPowerUpRequestDto("BOMB"));

        PowerUpsListDto list = client.getPowerUps(userId);
        ConsumablePowerUpDto bomb = list.getPowerUpDtos().get(0);
        assertEquals("BOMB", bomb.getName());
        assertEquals(1, bomb.getQuantity());
        assertEquals(15, user.get("coins").getAsInt());
    }

    @Test
    public void purchaseBeyondTheCoinsIsRefusedAndChangesNothing() {
        client.buyPowerUp(userId, new BuyPowerUpRequestDto("BOMB"));
        try {
            client.buyPowerUp(userId, new BuyPowerUpRequestDto("SWAP_QUESTION"));
            fail();
        } catch (HttpClientErrorException expected) {
            assertEquals(400, expected.getStatusCode().value());
        }
        assertEquals(1, client.getPowerUps(userId).getPowerUpDtos().size());
        assertEquals(15, user.get("coins").getAsInt());
    }
}
