/*
 * Calls the generated REST client PowerUpsClient_ directly against a local game server session.
 * Before each test, a new StandInSession is created, and the client gets its base URL and
 * RestTemplate. The tests buy power-ups, list them, and read the coin balance from the session.
 * They check that a purchase the coins don't cover is refused with status 400 and leaves the list
 * and balance unchanged.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.dto.BuyPowerUpRequestDto;
import com.drabenex.kingdoms.dto.ConsumablePowerUpDto;
import com.drabenex.kingdoms.dto.PowerUpsListDto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.springframework.web.client.HttpClientErrorException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** Power-ups bought with coins and listed, through the app's REST client against the game-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PowerUpsClientTest {

    private StandInSession session;
    private PowerUpsClient_ client;

    @Before
    public void signIn() throws Exception {
        // A new session per test, so purchases and balances start over.
        session = new StandInSession(25, 0);
        client = new PowerUpsClient_(RuntimeEnvironment.getApplication());
        client.setRootUrl(session.baseUrl);
        // Requests go out through the session's template, reaching its server as its signed-in
        // user.
        client.setRestTemplate(session.template());
    }

    @After
    public void stop() {
        session.server.stop();
    }

    @Test
    public void boughtPowerUpIsPaidWithCoinsAndListed() {
        client.buyPowerUp(session.userId, new BuyPowerUpRequestDto("BOMB"));

        PowerUpsListDto list = client.getPowerUps(session.userId);
        ConsumablePowerUpDto bomb = list.getPowerUpDtos().get(0);
        assertEquals("BOMB", bomb.getName());
        // One bomb bought, so the quantity is 1.
        assertEquals(1, bomb.getQuantity());
        // The bomb purchase leaves 15 coins.
        assertEquals(15, session.balance("coins"));
    }

    @Test
    public void purchaseBeyondTheCoinsIsRefusedAndChangesNothing() {
        // The first purchase succeeds and leaves 15 coins, as in the test above.
        client.buyPowerUp(session.userId, new BuyPowerUpRequestDto("BOMB"));
        try {
            client.buyPowerUp(session.userId, new BuyPowerUpRequestDto("SWAP_QUESTION"));
            // Reached only if the second purchase is not refused.
            fail();
        } catch (HttpClientErrorException expected) {
            // A 4xx answer reaches the caller as Spring's HttpClientErrorException; the refusal is
            // a 400.
            assertEquals(400, expected.getStatusCode().value());
        }
        // Only the bomb is listed and the coins are still 15: the refused purchase changed
        // nothing.
        assertEquals(1, client.getPowerUps(session.userId).getPowerUpDtos().size());
        assertEquals(15, session.balance("coins"));
    }
}
