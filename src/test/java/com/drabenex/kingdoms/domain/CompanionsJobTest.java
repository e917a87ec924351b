/*
 * Checks, without a server, the companion state that the companions screen writes and the game
 * reads back. CompanionsModel stores its selections through CompanionsLocalRepository_, and
 * GetMyCompanionInteractor reads them back. CompanionFactory with CompanionIdToCompanionMapping
 * gives the skins of each background their drawables once backgrounds are set. The quote
 * interactors step through the dashboard strings. The first test expects no companion to be chosen
 * when it starts.
 */
package com.drabenex.kingdoms.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.domain.dependencyinjection.CompanionsInteractorFactory_;
import com.drabenex.kingdoms.domain.interactors.GetCompanionQuoteInteractor;
import com.drabenex.kingdoms.domain.interactors.GetMyCompanionInteractor;
import com.drabenex.kingdoms.domain.interactors.SetupNextCompanionQuoteInteractor;
import com.drabenex.kingdoms.dto.CompanionBackgroundDto;
import com.drabenex.kingdoms.infrastructure.repositories.CompanionsLocalRepository_;
import com.drabenex.kingdoms.ui.usercompanions.CompanionsModel;
import com.drabenex.kingdoms.ui.usercompanions.companions.Companion;
import com.drabenex.kingdoms.ui.usercompanions.companions.CompanionFactory;
import com.drabenex.kingdoms.ui.usercompanions.companions.CompanionIdToCompanionMapping;
import com.drabenex.kingdoms.ui.usercompanions.companions.CompanionSkinDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The companion the user picks on the companions screen (its model over CompanionsLocalRepository_)
 * is the one the question screen's CompanionsInteractorFactory_ reads back for the reward, the skins
 * of each of a companion's backgrounds get their pictures, and the dashboard quote moves on one at a
 * time.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanionsJobTest {

    /**
     * Robolectric's application, used for every factory and repository here.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void companionChosenOnTheCompanionsScreenIsTheOneTheGameReads() {
        GetMyCompanionInteractor mine = CompanionsInteractorFactory_.getInstance_(app).createGetMyCompanionSkinInteractor();
        // Nothing is chosen yet: the Optional getter is empty, while the callback form still
        // reports skin 1.
        assertFalse(mine.getSkin().isPresent());
        AtomicInteger skinId = new AtomicInteger();
        mine.getSkin(skin -> skinId.set(skin.getId()));
        assertEquals(1, skinId.get());

        // Background 3 holds skin 2, built with a button drawable; the avatar checked below is the
        // one the mapping gives skin 2.
        CompanionBackgroundDto background = new CompanionBackgroundDto(3, Collections.singletonList(new CompanionSkinDto(2, R.drawable.btn_student)));
        Companion companion = new CompanionFactory(new CompanionIdToCompanionMapping()).getFromId(2);
        companion.setBackgrounds(Collections.singletonList(background));
        // Only the local repository is supplied; the selections below are written through it.
        CompanionsModel model = new CompanionsModel(null, null, CompanionsLocalRepository_.getInstance_(app));
        model.setCurrentlySelectedCompanion(companion);
        model.setCurrentlySelectedBackground(background);
        model.setCurrentlySelectedSkin(background.getDefaultSkin());

        // The interactor created before the selections reads companion 2, background 3 and skin
        // 2's avatar.
        assertEquals(2, mine.getCompanion().get().getId());
        assertEquals(3, mine.getBackground().get().getId());
        assertEquals(R.drawable.companion_pikpakpok_skin_02_avatar, mine.getSkin().get().getAvatarDrawableId());
    }

    @Test
    public void theSkinsOfEveryBackgroundOfACompanionGetTheirPictures() {
        // Skin 3 sits in companion 1's second background.
        CompanionSkinDto secondBackgroundsSkin = new CompanionSkinDto(3, R.drawable.btn_college);
        Companion companion = new CompanionFactory(new CompanionIdToCompanionMapping()).getFromId(1);
        companion.setBackgrounds(Arrays.asList(
                new CompanionBackgroundDto(1, Collections.singletonList(new CompanionSkinDto(1, R.drawable.btn_underware))),
                new CompanionBackgroundDto(2, Collections.singletonList(secondBackgroundsSkin))));

        // After setBackgrounds, the skin in the second background gets companion 1's skin-03
        // preview and avatar, matching its id 3.
        assertEquals(R.drawable.companion_mark_skin_03_preview, secondBackgroundsSkin.getPreviewDrawableId());
        assertEquals(R.drawable.companion_mark_skin_03_avatar, secondBackgroundsSkin.getAvatarDrawableId());
    }

    @Test
    public void dashboardQuoteMovesOnAndWrapsAfterTheLast() {
        CompanionsInteractorFactory_ factory = CompanionsInteractorFactory_.getInstance_(app);
        GetCompanionQuoteInteractor quote = factory.createGetCompanionQuoteInteractor();
        SetupNextCompanionQuoteInteractor next = factory.createSetupNextCompanionQuoteInteractor();

        // The quote starts at 01 and one step gives 02. Five more steps, six in all, bring it back
        // to 01.
        assertEquals(R.string.companions_dashboard_01, quote.execute());
        next.execute();
        assertEquals(R.string.companions_dashboard_02, quote.execute());
        for (int i = 0; i < 5; i++) {
            next.execute();
        }
        assertEquals(R.string.companions_dashboard_01, quote.execute());
    }
}
