/*
 * Drives the generated ShopClient_ REST client directly, against the GameServer owned by a
 * StandInSession that starts with 0 coins and 15 crystals. Before each test the client's root URL
 * and RestTemplate are pointed at that session, so requests go to its server as its user. One test
 * buys the first coin product and checks both wallet balances. The other checks that a purchase
 * the crystals cannot cover fails with HTTP 400 and leaves the wallet as it was.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.domain.model.Product;
import com.drabenex.kingdoms.dto.KingdomsProductListDto;
import com.drabenex.kingdoms.dto.PurchaseRequestDto;
import com.drabenex.kingdoms.dto.enums.CurrencyType;
import com.drabenex.kingdoms.dto.enums.ProductCategory;
import com.drabenex.kingdoms.dto.enums.ProductType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.springframework.web.client.HttpClientErrorException;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** The shop's products and a purchase with the game's currency, through the app's REST client against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShopClientTest {

    private StandInSession session;
    private ShopClient_ client;

    @Before
    public void signIn() throws Exception {
        // 0 coins and 15 crystals: enough for the 10-crystal coin pack but not for "coins_500".
        session = new StandInSession(0, 15);
        client = new ShopClient_(RuntimeEnvironment.getApplication());
        client.setRootUrl(session.baseUrl);
        // The template comes from StandInSession, whose getCookie returns that user's session id.
        client.setRestTemplate(session.template());
    }

    @After
    public void stop() {
        session.server.stop();
    }

    @Test
    public void coinsBoughtWithCrystalsArriveAndCostTheirPrice() {
        List<KingdomsProductListDto> shop = client.getKingdomsProductListDefault(session.userId, "GOOGLE");
        assertEquals(ProductCategory.COIN_PLURAL, shop.get(0).getCategory());
        Product coins = new Product(shop.get(0).getProducts().get(0));
        assertEquals(ProductType.COINS, coins.getProductType());
        assertEquals(CurrencyType.HARD_CURRENCY, coins.getCurrencyType());
        // The localized price "10" is the crystal cost, matching the 15 − 10 = 5 checked after the
        // purchase.
        assertEquals("10", coins.getLocalizedPrice());

        client.purchaseProductWithGameCurrency(session.userId, "GOOGLE", new PurchaseRequestDto(coins.getId(), "GOOGLE", "PRODUCTS_V5"));

        // 15 − 10 = 5 crystals remain, and the pack adds 100 coins to the 0 seeded.
        assertEquals(5, session.balance("crystals"));
        assertEquals(100, session.balance("coins"));
    }

    @Test
    public void purchaseBeyondTheCrystalsIsRefused() {
        try {
            client.purchaseProductWithGameCurrency(session.userId, "GOOGLE", new PurchaseRequestDto("coins_500", "GOOGLE", "PRODUCTS_V5"));
            fail();
        } catch (HttpClientErrorException expected) {
            // The refusal reaches the caller as an HttpClientErrorException; the balances after it
            // show nothing was charged or granted.
            assertEquals(400, expected.getStatusCode().value());
        }
        assertEquals(15, session.balance("crystals"));
        assertEquals(0, session.balance("coins"));
    }
}
