/*
 * Supplies the King companion's drawable and string ids for each skin. It fills one field and
 * three maps inherited from BaseSkinsConfiguration.
 */
package com.drabenex.kingdoms.ui.usercompanions.companions;

import com.drabenex.kingdoms.R;

/**
 * Resources of the King companion's skins, by skin id (1 to 5, as in CompanionSkinIdToDrawableIdMapping).
 */
public class KingSkinsConfiguration extends BaseSkinsConfiguration {

    @Override
    protected void setDefaultSkinDrawableId() {
        // Skin 1's avatar serves as the default, matching the avatar map's entry for key 1.
        defaultSkinDrawableId = R.drawable.companion_king_skin_01_avatar;
    }

    @Override
    protected void createSkinPreviewDrawableMapId() {
        // Skin ids 1 to 5 are the keys, so id 2 yields companion_king_skin_02_preview. Any other
        // id finds nothing here.
        skinPreviewDrawableIdMap.put(1, R.drawable.companion_king_skin_01_preview);
        skinPreviewDrawableIdMap.put(2, R.drawable.companion_king_skin_02_preview);
        skinPreviewDrawableIdMap.put(3, R.drawable.companion_king_skin_03_preview);
        skinPreviewDrawableIdMap.put(4, R.drawable.companion_king_skin_04_preview);
        skinPreviewDrawableIdMap.put(5, R.drawable.companion_king_skin_05_preview);
    }

    @Override
    protected void populateAvatarDrawableIds() {
        // The keys match the preview map's, so a skin's preview and avatar share one number.
        skinAvatarDrawableIdMap.put(1, R.drawable.companion_king_skin_01_avatar);
        skinAvatarDrawableIdMap.put(2, R.drawable.companion_king_skin_02_avatar);
        skinAvatarDrawableIdMap.put(3, R.drawable.companion_king_skin_03_avatar);
        skinAvatarDrawableIdMap.put(4, R.drawable.companion_king_skin_04_avatar);
        skinAvatarDrawableIdMap.put(5, R.drawable.companion_king_skin_05_avatar);
    }

    @Override
    protected void populateSkinNameResourceIds() {
        // Name strings under the same keys; putting a key twice keeps only the later value.
        skinNameResourceIdMap.put(1, R.string.companion_king_skin_01);
        skinNameResourceIdMap.put(2, R.string.companion_king_skin_02);
        skinNameResourceIdMap.put(3, R.string.companion_king_skin_03);
        skinNameResourceIdMap.put(4, R.string.companion_king_skin_04);
        skinNameResourceIdMap.put(5, R.string.companion_king_skin_05);
    }
}
