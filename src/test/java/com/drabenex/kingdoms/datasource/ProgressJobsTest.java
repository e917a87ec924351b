/*
 * Exercises book unlocking, companion-skin purchase and rewarded-video lives end to end. Each test
 * signs a fresh user into a newly started GameServer through SignedInStandIn and seeds that user's
 * wallet or server data directly. It then calls the app's process-wide data sources or the
 * give-life interactor, and checks both the returned DTOs and the server-side wallet. The @Before
 * and @After pair gives each test its own server and clears the stored credentials when it ends.
 */
package com.drabenex.kingdoms.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.drabenex.kingdoms.domain.dependencyinjection.GiveLivesRemoteInteractorFactory_;
import com.drabenex.kingdoms.domain.interactors.GiveLifeOnEmptyInteractor;
import com.drabenex.kingdoms.dto.BookDto;
import com.drabenex.kingdoms.dto.enums.BookStatus;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Books, companions and lives as the screens ask for them (CanalesDataSource_, SocialDatasource_,
 * the give-life interactor), against the game-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgressJobsTest {

    /**
     * Channel id used by every seeded book and every CanalesDataSource call; the server's "books"
     * data is keyed by "userId:channel".
     */
    private static final long CHANNEL = 77;

    private SignedInStandIn standIn;
    private long userId;

    @Before
    public void signIn() throws Exception {
        standIn = new SignedInStandIn();
        userId = standIn.signIn("reader");
    }

    @After
    public void stop() {
        standIn.stop();
    }

    /**
     * Writes a LOCKED book straight into the server's "books" data under "userId:77", creating the
     * array on first use. The open time is 2 × 3,600,000 = 7,200,000 ms, so the book cannot finish
     * unlocking during the test. The 30 base coins are what opening it credits.
     */
    private void holdBook(int bookId) {
        JsonObject book = new JsonObject();
        book.addProperty("book_id", bookId);
        book.addProperty("channel_id", CHANNEL);
        book.addProperty("book_status", "LOCKED");
        book.addProperty("total_milliseconds_to_open", 2 * 3_600_000L);
        book.addProperty("base_coins", 30);
        ((JsonArray) standIn.server.state().data("books").computeIfAbsent(userId + ":" + CHANNEL, key -> new JsonArray())).add(book);
    }

    @Test
    public void bookUnlocksOneAtATimeOpensEarlyForCrystalsAndGivesItsCoins() {
        holdBook(1);
        holdBook(2);
        // Five crystals: enough for the 2-crystal force-open checked below, which then reports 5 −
        // 2 = 3 remaining.
        standIn.wallet(userId).addProperty("crystals", 5);
        CanalesDataSource books = CanalesDataSource_.getInstance_(SignedInStandIn.app());

        BookDto unlocking = books.unlockBook(CHANNEL, 1).getActionBook();
        assertEquals(BookStatus.UNLOCKING, unlocking.getBookStatus());
        // Book 1 is already unlocking, so starting book 2 in the same channel must throw.
        try {
            books.unlockBook(CHANNEL, 2);
            fail("a second book started unlocking");
        } catch (RuntimeException expected) {
        }
        // Unlocking has just begun, so opening book 1 with its time still running must throw as
        // well.
        try {
            books.openBook(CHANNEL, 1);
            fail("a book opened before its time");
        } catch (RuntimeException expected) {
        }

        // Quoted cost first, then the force itself: 5 seeded crystals minus the 2 quoted leaves
        // the 3 that forceBookOpening returns.
        assertEquals(2, books.getRequiredCrystalsToUnlockBook(CHANNEL, 1).getCrystalsNeeded());
        assertEquals(3, books.forceBookOpening(CHANNEL, 1).getRemainingCrystals());
        // Once forced, opening succeeds and credits the book's 30 base coins to a wallet that had
        // none.
        assertEquals(BookStatus.OPENED, books.openBook(CHANNEL, 1).getActionBook().getBookStatus());
        assertEquals(30, standIn.wallet(userId).get("coins").getAsInt());
    }

    @Test
    public void companionSkinIsBoughtWithCoinsOnce() {
        // Sixty coins; buying skin 2 of companion 1 leaves 10, so the skin costs 50.
        standIn.wallet(userId).addProperty("coins", 60);
        SocialDatasource social = SocialDatasource_.getInstance_(SignedInStandIn.app());

        assertEquals(1, social.getCompanionsInformation().get(0).getId());
        assertFalse(social.purchaseCompanionSkin(1, 2).shouldUnlockGiftSkin());
        assertEquals(10, standIn.wallet(userId).get("coins").getAsInt());
        // A repeat purchase of the same skin must fail, and the balance check after it shows
        // nothing was charged.
        try {
            social.purchaseCompanionSkin(1, 2);
            fail("a skin was bought twice");
        } catch (RuntimeException expected) {
        }
        assertEquals(10, standIn.wallet(userId).get("coins").getAsInt());
    }

    @Test
    public void rewardedVideoTokenGivesOneLife() throws Exception {
        // Lives start at zero so the reward shows as 0 → 1.
        standIn.wallet(userId).getAsJsonObject("lives").addProperty("quantity", 0);
        GiveLifeOnEmptyInteractor giveLife = GiveLivesRemoteInteractorFactory_.getInstance_(SignedInStandIn.app()).createGiveLifeOnEmptyInteractor();
        AtomicBoolean tokenGot = new AtomicBoolean();
        AtomicBoolean lifeGiven = new AtomicBoolean();

        giveLife.getToken(new GiveLifeOnEmptyInteractor.GetTokenListener() {
            @Override
            public void onSuccess(String token) {
                tokenGot.set(true);
            }

            @Override
            public void onFail() {
            }
        });
        // The token listener runs when waitUntil idles the main looper; the token must have
        // arrived before giveLife is called.
        SignedInStandIn.waitUntil(tokenGot::get);
        giveLife.giveLife(new GiveLifeOnEmptyInteractor.GiveLifeListener() {
            @Override
            public void onSuccess() {
                lifeGiven.set(true);
            }

            @Override
            public void onFail() {
            }
        });
        SignedInStandIn.waitUntil(lifeGiven::get);

        assertEquals(1, standIn.wallet(userId).getAsJsonObject("lives").get("quantity").getAsInt());
        // After the life is given, the server's store of video reward tokens is left empty.
        assertTrue(standIn.server.state().data("video_reward_tokens").isEmpty());
    }
}
