/*
 * Builds Companion objects from server DTOs and picks each companion's skin resource tables by
 * looking its id up in an id-to-configuration-class map. getFromId is the shared step: it checks
 * that the id is known and creates a BaseCompanion with a fresh configuration instance. The other
 * entry points copy level, selection and backgrounds onto it. They also mark as available the
 * skins found in the owned data, matching backgrounds and companions by list position.
 */
package com.drabenex.kingdoms.ui.usercompanions.companions;

import androidx.annotation.NonNull;

import com.drabenex.kingdoms.dto.CompanionBackgroundDto;
import com.drabenex.kingdoms.dto.CompanionDto;
import com.drabenex.kingdoms.dto.UserCompanionSelectionsDto;
import com.drabenex.kingdoms.dto.UserCompanionsDto;
import com.drabenex.kingdoms.ui.usercompanions.CompanionSkinDrawableFactory;
import com.drabenex.kingdoms.ui.usercompanions.CompanionSkinIdToDrawableIdMapping;

import com.annimon.stream.function.Predicate;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.drabenex.kingdoms.dto.enums.CompanionStatus.UNLOCKED;
import static com.drabenex.kingdoms.utils.Preconditions.checkArgument;
import static com.drabenex.kingdoms.utils.Preconditions.checkNotNull;

public class CompanionFactory {

    public static final int DEFAULT_ID = 1;
    /**
     * Created once when the class loads, so this configuration's table setup runs at that point.
     */
    public static final BaseSkinsConfiguration DEFAULT_SKIN_CONFIG = new MarkSkinsConfiguration();
    private Map<Integer, Class<? extends BaseSkinsConfiguration>> companionClasses = new HashMap<>();

    public CompanionFactory(CompanionIdToCompanionMapping companionIdtoCompanionMapping) {
        checkNotNull(companionIdtoCompanionMapping);
        // Keeps the mapping's own map object, so later changes to that map change which ids this
        // factory accepts.
        this.companionClasses = companionIdtoCompanionMapping.getMapping();
    }

    public Companion getFromSelection(UserCompanionSelectionsDto dto) {
        checkNotNull(dto);

        // The result has one background holding only the selected skin, and it keeps the default
        // LOCKED status and an unset selection flag.
        Companion companion = getFromId(dto.getSelectedCompanionId());
        companion.setBackgrounds(createBackgroundList(dto));
        return companion;
    }

    @NonNull
    private List<CompanionSkinDto> createSkinList(UserCompanionSelectionsDto dto) {
        List<CompanionSkinDto> skinList = new ArrayList<>();
        CompanionSkinDrawableFactory drawableFactory = new CompanionSkinDrawableFactory(new CompanionSkinIdToDrawableIdMapping());
        int drawableId = drawableFactory.getCompanionSkinDrawableIdById(dto.getSelectedSkinId());
        skinList.add(new CompanionSkinDto(dto.getSelectedSkinId(), drawableId));
        return skinList;
    }

    @NonNull
    private List<CompanionBackgroundDto> createBackgroundList(UserCompanionSelectionsDto dto) {
        List<CompanionBackgroundDto> backgroundList = new ArrayList<>();
        backgroundList.add(new CompanionBackgroundDto(dto.getSelectedBackgroundId(), createSkinList(dto)));
        return backgroundList;
    }

    public Companion getFromDto(CompanionDto companionDto) {
        checkNotNull(companionDto);
        Companion companion = getFromId(companionDto.getId());
        companion.setRequiredUserLevelToUnlock(companionDto.getRequiredUserLevelToUnlock());
        companion.setBackgrounds(companionDto.getBackgrounds());
        companion.setStatus(UNLOCKED);
        // Both arguments are the same list, because setBackgrounds stored companionDto's list.
        // Each skin is therefore compared with itself, and every skin in the list is marked
        // available.
        markAvailableBackgroundSkins(companion.getBackgrounds(), companionDto.getBackgrounds());
        return companion;
    }

    public List<Companion> getFromDtoList(List<CompanionDto> allCompanions, UserCompanionsDto userCompanionsDto) {

        checkNotNull(allCompanions);
        checkNotNull(userCompanionsDto);
        checkNotNull(userCompanionsDto.getUserCompanionSelectionsDto());
        // The selected companion must be a known id; the call fails here before any companion is
        // built.
        checkArgument(companionClasses.containsKey(userCompanionsDto.getUserCompanionSelectionsDto().getSelectedCompanionId()));

        List<Companion> companionsFromDto = new ArrayList<>();

        for (int i = 0; i < allCompanions.size(); i++) {
            CompanionDto allCompanionDto = allCompanions.get(i);
            Companion companion = getFromId(allCompanionDto.getId());
            companion.setRequiredUserLevelToUnlock(allCompanionDto.getRequiredUserLevelToUnlock());
            companion.setIsCurrentlySelected(companion.getId() == userCompanionsDto.getUserCompanionSelectionsDto().getSelectedCompanionId());
            companion.setBackgrounds(allCompanionDto.getBackgrounds());

            // Pairing is by position: the i-th user entry is taken to belong to the i-th catalog
            // companion. With three catalog companions and two user entries, the first two become
            // UNLOCKED and the third stays LOCKED.
            if (userCompanionsDto.getCompanions().size() > i) {
                CompanionDto userCompanionDto = userCompanionsDto.getCompanions().get(i);
                companion.setStatus(UNLOCKED);
                markAvailableBackgroundSkins(companion.getBackgrounds(), userCompanionDto.getBackgrounds());
            }

            companionsFromDto.add(companion);
        }
        return companionsFromDto;
    }

    @NonNull
    public Companion getFromId(int id) {
        checkArgument(companionClasses.containsKey(id));
        // newInstance needs an accessible no-argument constructor on the configuration class. Any
        // failure is rethrown as an unchecked exception without its cause.
        try {
            return new BaseCompanion(id, companionClasses.get(id).newInstance());

        } catch (Exception e) {
            throw new RuntimeException("Something went wrong instantiating the companion");
        }
    }

    private void markAvailableBackgroundSkins(List<CompanionBackgroundDto> allBackgrounds, List<CompanionBackgroundDto> userBackgrounds) {
        // Walks only as far as the shorter list. With three catalog backgrounds and one owned
        // background, only the first pair is compared.
        for(int availableBackgroundIndex = 0; availableBackgroundIndex < allBackgrounds.size() && userBackgrounds.size() > availableBackgroundIndex; availableBackgroundIndex++) {
            CompanionBackgroundDto allBackground = allBackgrounds.get(availableBackgroundIndex);
            CompanionBackgroundDto userBackground = userBackgrounds.get(availableBackgroundIndex);
            markAvailableSkins(allBackground.getSkins(), userBackground.getSkins());
        }
    }

    private void markAvailableSkins(List<CompanionSkinDto> allSkins, List<CompanionSkinDto> ownedSkins) {
        // A skin counts as owned when the owned list contains an equal skin, going by
        // CompanionSkinDto's equals.
        Stream.of(allSkins).filter((Predicate<CompanionSkinDto>) ownedSkins::contains).forEach(CompanionSkinDto::setAsAvailable);
    }
}
