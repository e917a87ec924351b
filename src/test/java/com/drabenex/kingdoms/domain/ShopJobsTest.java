/*
 * Covers the shop and power-ups through the app's interactors and repositories, against a
 * GameServer and the StoreBilling singleton. Each test signs a fresh user in and seeds wallet or
 * inventory data on the server. It then makes asynchronous calls and waits with
 * SignedInStandIn.waitUntil, which idles the main looper, before asserting. loadShop collects
 * products category by category and returns after the all-done callback. The tests cover a crystal
 * purchase and its repeat, a real-money purchase first cancelled and then paid, and a one-bomb
 * inventory used twice.
 */
package com.drabenex.kingdoms.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drabenex.gamescommon.IBillingListener;
import com.drabenex.gamescommon.helper.ProductBillingResult;
import com.drabenex.kingdoms.billing.StoreBilling;
import com.drabenex.kingdoms.datasource.SignedInStandIn;
import com.drabenex.kingdoms.domain.dependencyinjection.GetCampaignInteractorFactory_;
import com.drabenex.kingdoms.domain.interactors.DefaultGetProductsInteractor;
import com.drabenex.kingdoms.domain.interactors.GetProductsListener;
import com.drabenex.kingdoms.domain.interactors.powerups.ConsumePowerUpListener;
import com.drabenex.kingdoms.domain.interactors.powerups.DefaultConsumePowerUpInteractor;
import com.drabenex.kingdoms.domain.interactors.powerups.DefaultGetPowerUpsInventoryInteractor;
import com.drabenex.kingdoms.domain.model.ConsumablePowerUp;
import com.drabenex.kingdoms.domain.model.ConsumablePowerUpFactory;
import com.drabenex.kingdoms.domain.model.ConsumePowerUpRequestFactory;
import com.drabenex.kingdoms.domain.model.Product;
import com.drabenex.kingdoms.domain.repositories.ProductsRepository;
import com.drabenex.kingdoms.dto.enums.PowerUp;
import com.drabenex.kingdoms.dto.enums.ProductCategory;
import com.drabenex.kingdoms.infrastructure.repositories.DefaultPowerUpRepository_;
import com.drabenex.kingdoms.infrastructure.repositories.ProductsRemoteRepository_;
import com.drabenex.kingdoms.utils.KingdomsShopManager_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The shop and the power-up inventory as the screens' interactors and repositories reach them,
 * against the game-server stand-in and the store billing stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    private SignedInStandIn standIn;
    private long userId;

    @Before
    public void signIn() throws Exception {
        standIn = new SignedInStandIn();
        userId = standIn.signIn("shopper");
    }

    @After
    public void stop() {
        standIn.stop();
    }

    /**
     * Collects the shop as a category → products map, built with the campaign interactor and the
     * products repository.
     */
    private Map<ProductCategory, List<Product>> loadShop() throws Exception {
        Map<ProductCategory, List<Product>> shop = new EnumMap<>(ProductCategory.class);
        AtomicInteger done = new AtomicInteger();
        new DefaultGetProductsInteractor(GetCampaignInteractorFactory_.getInstance_(SignedInStandIn.app()).createGetCampaignInteractor(),
                ProductsRemoteRepository_.getInstance_(SignedInStandIn.app())).execute(new GetProductsListener() {
            @Override
            public void onAllProductsRetrieved() {
                done.incrementAndGet();
            }

            @Override
            public void onCategoryProductsRetrieved(ProductCategory category, List<Product> products) {
                // Each category's list is stored as it arrives; a repeated category would replace
                // the earlier list.
                shop.put(category, products);
            }
        });
        // Returns once exactly one all-retrieved call has come in; a call that never arrives ends
        // in waitUntil's timeout.
        SignedInStandIn.waitUntil(() -> done.get() == 1);
        return shop;
    }

    @Test
    public void productsArriveByCategoryAndCoinsAreBoughtWithCrystals() throws Exception {
        // 15 crystals: the first 10-crystal pack leaves 5, too few for the repeat purchase, which
        // must fail.
        standIn.wallet(userId).addProperty("crystals", 15);
        Product coins = loadShop().get(ProductCategory.COIN_PLURAL).get(0);
        assertEquals("coins_100", coins.getId());
        AtomicReference<Product> bought = new AtomicReference<>();
        AtomicInteger failures = new AtomicInteger();
        ProductsRepository.PurchaseProductsRepositoryListener listener = new ProductsRepository.PurchaseProductsRepositoryListener() {
            @Override
            public void onPurchaseSuccessful(Product product) {
                bought.set(product);
            }

            @Override
            public void onPurchaseFailed() {
                failures.incrementAndGet();
            }
        };

        // Each purchase is awaited before the next: first the success, then the failure count
        // reaching 1.
        ProductsRemoteRepository_.getInstance_(SignedInStandIn.app()).purchaseProductWithGameCurrency(coins, listener);
        SignedInStandIn.waitUntil(() -> bought.get() != null);
        ProductsRemoteRepository_.getInstance_(SignedInStandIn.app()).purchaseProductWithGameCurrency(coins, listener);
        SignedInStandIn.waitUntil(() -> failures.get() == 1);

        // 15 − 10 = 5 crystals and 0 + 100 = 100 coins, so only one purchase was charged.
        assertEquals(5, standIn.wallet(userId).get("crystals").getAsInt());
        assertEquals(100, standIn.wallet(userId).get("coins").getAsInt());
    }

    @Test
    public void realMoneyPurchaseIsUnpaidUnlessTheStoreSaysPaid() throws Exception {
        Product crystals = loadShop().get(ProductCategory.HARD_CURRENCY_NAME_PLURAL).get(0);
        // KingdomsShopManager_ must already know the crystal product before it is bought.
        assertTrue(KingdomsShopManager_.getInstance_(SignedInStandIn.app()).getProduct("crystals_50") != null);
        List<String> outcomes = new ArrayList<>();
        IBillingListener billing = new IBillingListener() {
            @Override
            public void onPurchaseSucceded(String productId) {
                outcomes.add("paid " + productId);
            }

            @Override
            public void onPurchaseError(ProductBillingResult errorResult) {
                outcomes.add("error " + errorResult.getResponse());
            }

            @Override
            public void onBillingUnsupported() {
            }

            @Override
            public void onApiVerificationException(Exception e) {
            }
        };

        // No response has been set, so StoreBilling answers this purchase with user-cancelled,
        // which reaches the listener as an error.
        ProductsRemoteRepository_.getInstance_(SignedInStandIn.app()).purchaseProduct(crystals, billing);
        SignedInStandIn.waitUntil(() -> outcomes.size() == 1);
        // The response is set on the singleton, so it must come before the purchase it applies to.
        StoreBilling.getInstance().setNextPurchaseResponse(StoreBilling.RESPONSE_OK);
        ProductsRemoteRepository_.getInstance_(SignedInStandIn.app()).purchaseProduct(crystals, billing);
        SignedInStandIn.waitUntil(() -> outcomes.size() == 2);

        assertEquals("error " + StoreBilling.RESPONSE_USER_CANCELED, outcomes.get(0));
        assertEquals("paid crystals_50", outcomes.get(1));
    }

    @Test
    public void powerUpFromTheInventoryIsUsedUntilNoneIsLeft() throws Exception {
        // Seeds one BOMB into this user's server inventory, copied into a LinkedHashMap because
        // Collections.singletonMap cannot be changed.
        standIn.server.state().data("kingdoms.powerups.inventory").put(userId, new java.util.LinkedHashMap<>(java.util.Collections.singletonMap("BOMB", 1)));
        // The inventory and consume interactors share DefaultPowerUpRepository_.
        DefaultGetPowerUpsInventoryInteractor inventory = new DefaultGetPowerUpsInventoryInteractor(new ConsumablePowerUpFactory(),
                DefaultPowerUpRepository_.getInstance_(SignedInStandIn.app()));
        DefaultConsumePowerUpInteractor consume = new DefaultConsumePowerUpInteractor(new ConsumePowerUpRequestFactory(),
                DefaultPowerUpRepository_.getInstance_(SignedInStandIn.app()));
        AtomicReference<ConsumablePowerUp> bomb = new AtomicReference<>();
        List<String> uses = new ArrayList<>();
        ConsumePowerUpListener listener = new ConsumePowerUpListener() {
            @Override
            public void notEnoughPowerUps() {
                uses.add("none left");
            }

            @Override
            public void onPowerUpConsumed() {
                uses.add("used");
            }
        };

        // BOMB is picked by id; findFirst().get() throws if the inventory has no BOMB entry.
        inventory.execute(powerUps -> bomb.set(powerUps.filter(p -> p.getId() == PowerUp.BOMB.getId()).findFirst().get()));
        SignedInStandIn.waitUntil(() -> bomb.get() != null);
        assertEquals(1, bomb.get().getQuantity());
        // Two uses against one bomb: the first reports "used", the second "none left".
        consume.execute(PowerUp.BOMB.name(), listener);
        consume.execute(PowerUp.BOMB.name(), listener);
        // Cleared so the final check reads the reloaded inventory, not the first load.
        bomb.set(null);
        inventory.execute(powerUps -> bomb.set(powerUps.filter(p -> p.getId() == PowerUp.BOMB.getId()).findFirst().get()));

        // The listener calls are recorded in the order of the two consume calls.
        assertEquals("[used, none left]", uses.toString());
        assertEquals(0, bomb.get().getQuantity());
    }
}
