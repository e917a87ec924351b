/*
 * Holds one companion's state: id, unlock level, lock status, selection flag, and its backgrounds
 * with their skins. The constructor takes the per-skin resource maps from a skins configuration.
 * setBackgrounds uses those maps to write preview, avatar and name resource ids into each skin
 * DTO, looked up by skin id. Status starts as LOCKED until a caller sets it.
 */
package com.drabenex.kingdoms.ui.usercompanions.companions;

import com.drabenex.kingdoms.dto.CompanionBackgroundDto;
import com.drabenex.kingdoms.dto.enums.CompanionStatus;

import com.annimon.stream.function.Predicate;
import com.annimon.stream.Stream;

import java.util.HashMap;
import java.util.List;

public class BaseCompanion implements Companion {

    private CompanionStatus status = CompanionStatus.LOCKED;
    private int requiredUserLevelToUnlock;
    protected int id;
    /**
     * The constructor replaces this with the configuration's map. The instance then shares the
     * configuration's map object and holds no copy of its own.
     */
    protected HashMap<Integer, Integer> previewDrawableIdMap = new HashMap<>();
    private int defaultAvatarResourceId;
    private boolean currentlySelected;
    protected HashMap<Integer, Integer> avatarDrawableIdMap = new HashMap<>();
    protected HashMap<Integer, Integer> nameResourceIdMap = new HashMap<>();
    private List<CompanionBackgroundDto> backgrounds;


    public BaseCompanion(int id, BaseSkinsConfiguration skinsConfiguration) {
        this.id = id;
        defaultAvatarResourceId = skinsConfiguration.getDefaultSkinDrawableId();
        previewDrawableIdMap = skinsConfiguration.getSkinPreviewDrawableIdMap();
        avatarDrawableIdMap = skinsConfiguration.getSkinAvatarDrawableIdMap();
        nameResourceIdMap = skinsConfiguration.getSkinNameResourceIdMap();
    }

    @Override
    public void setBackgrounds(List<CompanionBackgroundDto> backgrounds) {
        this.backgrounds = backgrounds;
        // The list is changed in place: every skin in every background gets its ids filled, so the
        // DTOs the caller passed in change too.
        Stream.of(getBackgrounds()).forEach(this::applySkinResources);
    }

    protected void applySkinResources(CompanionBackgroundDto backgroundDto) {
        Stream.of(backgroundDto.getSkins()).forEach(skin -> {
                int id = skin.getId();
                skin.setPreviewDrawableId(previewDrawableIdMap.get(id));
                skin.setAvatarDrawableId(avatarDrawableIdMap.get(id));
                skin.setNameResourceId(nameResourceIdMap.get(id));
        });
    }


    @Override
    public boolean equals(Object object){
        boolean returnValue = false;
        if (this == object) {
            returnValue = true;
        } else if (object != null && BaseCompanion.class == object.getClass()) {
            Companion companion = (Companion) object;
            if (getId() == companion.getId()) {
                return true;
            }
        }
        return returnValue;
    }

    @Override
    public CompanionBackgroundDto getBackgroundById(int backgroundId) {
        // single() throws when no background has that id, and also when more than one does.
        return Stream.of(backgrounds).filter((Predicate<CompanionBackgroundDto>) value -> value.getId() == backgroundId).single();
    }

    @Override
    public List<CompanionBackgroundDto> getBackgrounds() {
        return backgrounds;
    }

    @Override
    public int getDefaultAvatarResourceId() {
        return defaultAvatarResourceId;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getRequiredUserLevelToUnlock() {
        return requiredUserLevelToUnlock;
    }

    @Override
    public CompanionStatus getStatus() {
        return status;
    }

    @Override
    public boolean isCurrentlySelected() {
        return currentlySelected;
    }

    @Override
    public boolean isUnlocked() {
        // True only for UNLOCKED; every other status counts as locked.
        return CompanionStatus.UNLOCKED.equals(this.getStatus());
    }

    @Override
    public void setIsCurrentlySelected(boolean currentlyUsed) {
        this.currentlySelected = currentlyUsed;
    }

    @Override
    public void setRequiredUserLevelToUnlock(int requiredUserLevelToUnlock) {
        this.requiredUserLevelToUnlock = requiredUserLevelToUnlock;
    }

    @Override
    public void setStatus(CompanionStatus status) {
        this.status = status;
    }
}
