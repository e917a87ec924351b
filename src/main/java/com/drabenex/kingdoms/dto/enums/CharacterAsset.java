/*
 * Binds each game character to the Android resources used to show it: a name color, name, title
 * and description strings, popup and board images, x-ray images, popup and board animations, a
 * popup sound and a per-character sound delay. Three private constructors differ only in argument
 * count (12, 13 or 14), so each constant's argument list picks one: the basic set, the basic set
 * plus a guide-mode arrow image, or the basic set plus a prize image and prize animation. Fields
 * that a constant's constructor does not set keep their defaults, 0 or null, and the getters
 * return them as is.
 */
package com.drabenex.kingdoms.dto.enums;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.animations.LocalAnimation;

public enum CharacterAsset {

    /**
     * Uses the 12-argument constructor with the same drawable for both x-ray images and a null
     * board animation, so getBoardAnimation returns null for KING; its arrow and prize getters
     * return 0 or null.
     */
    KING(R.color.character_name_king_color, R.string.character_name_01, R.string.character_bajada_01, R.string.game_mode_01_txt, R.drawable.king_popup_static, R.drawable.king_board_static, R.drawable.king_board_xray_box,
            R.drawable.king_board_xray_box, LocalAnimation.KING_POPUP, null, R.raw.sfx_popup_king, 100L),

    /**
     * Thirteen arguments select the guide-mode constructor: the drawable just before the sound is
     * the arrow image, and the int literal 0 is widened to the long sound delay.
     */
    TINA(R.color.character_name_guide_1_color, R.string.character_name_guide_1, R.string.character_bajada_07, R.string.game_mode_02a_txt, R.drawable.artguide_popup_static, R.drawable.artguide_board_static,
            R.drawable.artguide_board_xray, R.drawable.artguide_board_xray_box, LocalAnimation.ART_GUIDE_POPUP, LocalAnimation.ART_GUIDE_BOARD, R.drawable.artguide_flecha, R.raw.sfx_popup_tina, 0),

    /**
     * Same guide-mode constructor as TINA and TITO, the only three constants whose
     * getGuideModeArrowResId is nonzero.
     */
    AL(R.color.character_name_guide_2_color, R.string.character_name_guide_2, R.string.character_bajada_08, R.string.game_mode_02c_txt, R.drawable.sciguide_popup_static, R.drawable.sciguide_board_static,
    		R.drawable.sciguide_board_xray_static, R.drawable.sciguide_board_xray_box, LocalAnimation.SCI_GUIDE_POPUP, LocalAnimation.SCI_GUIDE_BOARD, R.drawable.sciguide_flecha, R.raw.sfx_popup_al, 450L),

    TITO(R.color.character_name_guide_3_color, R.string.character_name_guide_3, R.string.character_bajada_08, R.string.game_mode_02b_txt, R.drawable.geoguide_popup_static, R.drawable.geoguide_board_static,
            R.drawable.geoguide_board_xray, R.drawable.geoguide_board_xray_box, LocalAnimation.GEO_GUIDE_POPUP, LocalAnimation.GEO_GUIDE_BOARD, R.drawable.geoguide_flecha, R.raw.sfx_popup_tito, 1250L),

    /**
     * The five SIMPLE constants share color, name, title, description, boxed x-ray image, sound
     * and the 2000 delay; only their popup, board and x-ray images and their two animations
     * differ.
     */
    SIMPLE_1(R.color.character_name_simple_color, R.string.character_name_10, R.string.character_bajada_09, R.string.game_mode_03_txt, R.drawable.question_01_popup_static, R.drawable.question_01_board_static,
            R.drawable.question_01_board_xray, R.drawable.question_board_xray_box, LocalAnimation.QUESTION_1_POPUP, LocalAnimation.QUESTION_1_BOARD, R.raw.sfx_popup_simple, 2000L),

    SIMPLE_2(R.color.character_name_simple_color, R.string.character_name_10, R.string.character_bajada_09, R.string.game_mode_03_txt, R.drawable.question_02_popup_static, R.drawable.question_02_board_static,
            R.drawable.question_02_board_xray, R.drawable.question_board_xray_box, LocalAnimation.QUESTION_2_POPUP, LocalAnimation.QUESTION_2_BOARD, R.raw.sfx_popup_simple, 2000L),

    SIMPLE_3(R.color.character_name_simple_color, R.string.character_name_10, R.string.character_bajada_09, R.string.game_mode_03_txt, R.drawable.question_03_popup_static, R.drawable.question_03_board_static,
            R.drawable.question_03_board_xray, R.drawable.question_board_xray_box, LocalAnimation.QUESTION_3_POPUP, LocalAnimation.QUESTION_3_BOARD, R.raw.sfx_popup_simple, 2000L),

    SIMPLE_4(R.color.character_name_simple_color, R.string.character_name_10, R.string.character_bajada_09, R.string.game_mode_03_txt, R.drawable.question_04_popup_static, R.drawable.question_04_board_static,
            R.drawable.question_04_board_xray, R.drawable.question_board_xray_box, LocalAnimation.QUESTION_4_POPUP, LocalAnimation.QUESTION_4_BOARD, R.raw.sfx_popup_simple, 2000L),

    SIMPLE_5(R.color.character_name_simple_color, R.string.character_name_10, R.string.character_bajada_09, R.string.game_mode_03_txt, R.drawable.question_05_popup_static, R.drawable.question_05_board_static,
            R.drawable.question_05_board_xray, R.drawable.question_board_xray_box, LocalAnimation.QUESTION_5_POPUP, LocalAnimation.QUESTION_5_BOARD, R.raw.sfx_popup_simple, 2000L),

    /**
     * Its delay of 2750 is the largest of any constant; the smallest is TINA's 0.
     */
    DOUBLE(R.color.character_name_double_color, R.string.character_name_08, R.string.character_bajada_09_plural, R.string.game_mode_04_txt, R.drawable.double_popup_static, R.drawable.double_board_static,
            R.drawable.double_board_xray, R.drawable.double_board_xray_box, LocalAnimation.DOUBLE_POPUP, LocalAnimation.DOUBLE_BOARD, R.raw.sfx_popup_double, 2750L),

    TWO_OF_THREE(R.color.character_name_pik_pak_pok_color, R.string.character_name_07, R.string.character_bajada_06, R.string.game_mode_05_txt, R.drawable.twoofthree_popup_static, R.drawable.twoofthree_board_static,
            R.drawable.twoofthree_board_xray, R.drawable.twoofthree_board_xray_box,
            LocalAnimation.TWO_OF_THREE_POPUP, LocalAnimation.TWO_OF_THREE_BOARD, R.raw.sfx_popup_2of3, 500L),

    NINJA(R.color.character_name_pirate_color, R.string.character_name_04, R.string.character_bajada_02, R.string.game_mode_06_txt, R.drawable.ninja_popup_static, R.drawable.ninja_board_static,
            R.drawable.ninja_board_xray, R.drawable.ninja_board_xray_box, LocalAnimation.NINJA_POPUP, LocalAnimation.NINJA_BOARD, R.raw.sfx_popup_ninja, 50L),

    VAMPIRE(R.color.character_name_ninja_color, R.string.character_name_05, R.string.character_bajada_04, R.string.game_mode_07_txt, R.drawable.vampire_popup_static, R.drawable.vampire_board_static,
            R.drawable.vampire_board_xray, R.drawable.vampire_board_xray_box, LocalAnimation.VAMPIRE_POPUP, LocalAnimation.VAMPIRE_BOARD, R.raw.sfx_popup_vampire, 775L),

    QUEEN(R.color.character_name_queen_color, R.string.character_name_title_02, R.string.game_mode_08, R.string.game_mode_08_txt, R.drawable.queen_popup_static, R.drawable.queen_board_static,
            R.drawable.queen_board_xray, R.drawable.queen_board_xray_box,
            LocalAnimation.QUEEN_POPUP, LocalAnimation.QUEEN_BOARD, R.raw.sfx_popup_queen, 250L),

    EXPERT(R.color.character_name_expert_color, R.string.character_name_06, R.string.game_mode_09, R.string.game_mode_09_txt, R.drawable.expert_popup_static, R.drawable.expert_board_static,R.drawable.expert_board_xray,
            R.drawable.expert_board_xray_box,
            LocalAnimation.EXPERT_POPUP, LocalAnimation.EXPERT_BOARD, R.raw.sfx_popup_expert, 1000L),

    /**
     * Fourteen arguments select the prize constructor: the ninth argument is the prize image, here
     * the same drawable as the board image, and PIRATE_PRIZE is the prize animation. PIRATE is the
     * only constant built this way, so it alone has a nonzero getPrizeImage and a non-null
     * getPrizeAnimation.
     */
    PIRATE(R.color.character_name_pirate_color, R.string.character_name_03, R.string.character_bajada_03, R.string.game_mode_10_txt, R.drawable.pirate_popup_static, R.drawable.pirate_board_static,R.drawable.pirate_board_xray,
            R.drawable.pirate_board_xray_box, R.drawable.pirate_board_static,
            LocalAnimation.PIRATE_POPUP, LocalAnimation.PIRATE_BOARD, LocalAnimation.PIRATE_PRIZE,
            R.raw.sfx_popup_pirate, 100L);

    /**
     * The fields have package access and are not final, so code in this package can read or
     * reassign them directly; such a change alters the one shared constant for every user.
     */
    int colorResId;
    int characterResId;
    int titleResId;
    int descriptionResId;
    int popupResId;
    int boardStaticResId;
    int xRayResId;
    int xRayBoxedResId;
    /**
     * Set only by the 14-argument constructor; 0 for every constant but PIRATE.
     */
    int boardPrizeStaticResId;
    LocalAnimation popupAnimation;
    /**
     * Null for KING, which passes null for its board animation.
     */
    LocalAnimation boardIdleAnimation;
    LocalAnimation boardPrizeAnimation;
    int popupSoundResId;
    /**
     * Ranges from 0 (TINA) to 2750 (DOUBLE) across the constants.
     */
    long soundDelay;

    /**
     * Set only by the 13-argument constructor, so it is nonzero for TINA, AL and TITO and 0 for
     * every other constant.
     */
    int guideModeArrowResId;

    /**
     * Returns the idle board animation; this is null for KING, so callers must handle a missing
     * animation.
     */
    public LocalAnimation getBoardAnimation() {
        return boardIdleAnimation;
    }

    public int getBoardImage() {
        return boardStaticResId;
    }

    public int getCharacterId() {
        return characterResId;
    }

    public int getColorResId() {
        return colorResId;
    }

    public int getDescriptionId() {
        return descriptionResId;
    }

    /**
     * Returns 0 for constants without a guide arrow; 0 is not a valid Android resource id, so
     * callers can test for it before loading the image.
     */
    public int getGuideModeArrowResId() {
        return guideModeArrowResId;
    }

    public LocalAnimation getPopupAnimation() {
        return popupAnimation;
    }

    public int getPopupImage() {
        return popupResId;
    }

	public int getPopupSoundResId() {
		return popupSoundResId;
	}

    /**
     * Non-null only for PIRATE; every other constant returns null.
     */
    public LocalAnimation getPrizeAnimation() {
        return boardPrizeAnimation;
    }

    /**
     * Returns 0 for every constant except PIRATE, whose prize image is its board image.
     */
    public int getPrizeImage() {
        return boardPrizeStaticResId;
    }

    public long getSoundDelay() {
        return soundDelay;
    }
    
    public int getTitleId() {
        return titleResId;
    }


    public int getXRayBoxedImage() {
        return xRayBoxedResId;
    }

    public int getXRayImage() {
        return xRayResId;
    }

    /**
     * Basic form, used by twelve of the sixteen constants; it leaves the arrow field and both
     * prize fields at 0 or null.
     */
    private CharacterAsset(int colorResId, int characterId, int titleId, int descriptionId, int popup, int board, int xRay, int xRayBoxed, LocalAnimation popupAnimation,
            LocalAnimation boardAnimation, int popupSoundResId, long soundDelay) {
        this.colorResId = colorResId;
        this.characterResId = characterId;
        this.titleResId = titleId;
        this.descriptionResId = descriptionId;
        this.popupResId = popup;
        this.boardStaticResId = board;
        this.xRayResId = xRay;
        this.xRayBoxedResId = xRayBoxed;
        this.popupAnimation = popupAnimation;
        this.boardIdleAnimation = boardAnimation;
		this.popupSoundResId = popupSoundResId;
        this.soundDelay = soundDelay;
    }

	/**
	 * Guide-mode form for TINA, AL and TITO: the basic set plus the arrow image, placed between
	 * the board animation and the sound; the prize fields stay at 0 or null.
	 */
	private CharacterAsset(int colorResId, int characterId, int titleId, int descriptionId, int popup, int board, int xRay, int xRayBoxed, LocalAnimation popupAnimation,
                          LocalAnimation boardAnimation, int guideModeArrowResId, int popupSoundResId, long soundDelay) {
        this.colorResId = colorResId;
        this.characterResId = characterId;
        this.titleResId = titleId;
        this.descriptionResId = descriptionId;
        this.popupResId = popup;
        this.boardStaticResId = board;
        this.xRayResId = xRay;
        this.xRayBoxedResId = xRayBoxed;
        this.popupAnimation = popupAnimation;
        this.boardIdleAnimation = boardAnimation;
        this.guideModeArrowResId = guideModeArrowResId;
		this.popupSoundResId = popupSoundResId;
        this.soundDelay = soundDelay;
    }

    /**
     * Prize form, used only by PIRATE: the prize image comes after the boxed x-ray image and the
     * prize animation after the board animation; the arrow field stays 0.
     */
    private CharacterAsset(int colorResId, int characterId, int titleId, int descriptionId, int popup, int board, int xRay, int xRayBoxed, int boardPrize, LocalAnimation popupAnimation,
            LocalAnimation boardAnimation, LocalAnimation boardPrizeAnimation, int popupSoundResId, long soundDelay) {
        this.colorResId = colorResId;
        this.characterResId = characterId;
        this.titleResId = titleId;
        this.descriptionResId = descriptionId;
        this.popupResId = popup;
        this.boardStaticResId = board;
        this.xRayResId = xRay;
        this.xRayBoxedResId = xRayBoxed;
        this.boardPrizeStaticResId = boardPrize;
        this.popupAnimation = popupAnimation;
        this.boardIdleAnimation = boardAnimation;
        this.boardPrizeAnimation = boardPrizeAnimation;
		this.popupSoundResId = popupSoundResId;
        this.soundDelay = soundDelay;
    }
}
