/*
 * Checks ShopDataSouce against a local GameServer. A signed-in user reads the product list seeded
 * in the server, and confirming a store purchase fails with code 402. The server address is set as
 * the server URL setting once per class, before the test refreshes the application's base URL.
 */
package com.drabenex.gamescommon.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.shop.dto.ProductDTO;
import com.drabenex.gamescommon.shop.dto.ProductListDTO;
import com.drabenex.kingdoms.KingdomsApplication;
import com.drabenex.kingdoms.server.GameServer;
import com.drabenex.tools.errormapper.IErrorException;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The shop data source against the game-server stand-in: the products it offers, and store
 * purchases, which are not confirmed without a store to check them with.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopDataSourceTest {

    private static GameServer server;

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
    public void productsComeFromTheServerAndAStorePurchaseIsNotConfirmed() {
        ((KingdomsApplication) RuntimeEnvironment.getApplication()).refreshBaseURL();
        JsonObject user = new JsonObject();
        user.addProperty("username", "buyer");
        long userId = server.state().addUser(user).get("id").getAsLong();
        // Stores a session the server opened for this user as the app's credentials.
        CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication()).storeCredentials(
                "sid=" + server.state().openSession(userId), userId, null, "buyer", false, null, null, null,
                false, false, null, null, null);
        JsonObject coins = new JsonObject();
        coins.addProperty("product_id", "coins_100");
        coins.addProperty("type", "COIN_ITEM");
        coins.addProperty("coins", 100);
        JsonArray products = new JsonArray();
        products.add(coins);
        // One coin product under the key all; the assertions below expect it back as a COIN_ITEM
        // worth 100 coins.
        server.state().data("common.products").put("all", products);
        ShopDataSouce shop = ShopDataSouce_.getInstance_(RuntimeEnvironment.getApplication());

        ProductListDTO list = shop.getProductList();

        assertEquals(1, list.getList().size());
        assertEquals(ProductDTO.ProductType.COIN_ITEM, list.getList().get(0).getType());
        assertEquals(100, list.getList().get(0).getCoins());
        try {
            // fail throws an AssertionError, which is not a RuntimeException, so the catch below
            // cannot swallow a confirmed purchase.
            shop.confirmTransaction("{\"orderId\":\"1\"}", "signature");
            fail("an unverified purchase was confirmed");
        } catch (RuntimeException e) {
            // The exception must also implement IErrorException; otherwise this cast throws and
            // the test fails.
            assertEquals(402, ((IErrorException) e).getCode());
        }
    }
}
