/*
 * Fixed catalogue of the game's animations. Each constant pairs the asset folder name used under
 * animation/ with a numeric id, and the comments assign id ranges to board, popup, global, eyes
 * and tutorial animations. Every constant reports XXHDPI as its maximum density, so
 * AnimationsLoader passes XXHDPI when it builds image paths and views.
 */
package com.drabenex.kingdoms.animations;

import com.drabenex.gamescommon.resources.ResourceManager;

public enum LocalAnimation implements ILocalAnimation {
    /* Cada animación de tableros tiene que estar a partir del 1000 */
    QUESTION_1_BOARD("question_1_board", 1001),
    QUESTION_2_BOARD("question_2_board", 1002),
    QUESTION_3_BOARD("question_3_board", 1003),
    QUESTION_4_BOARD("question_4_board", 1004),
    QUESTION_5_BOARD("question_5_board", 1005),
    DOUBLE_BOARD("double_board", 1006),
    ART_GUIDE_BOARD("artguide_board", 1007),
    GEO_GUIDE_BOARD("geoguide_board", 1008),
    SCI_GUIDE_BOARD("sciguide_board", 1009),
    EXPERT_BOARD("expert_board", 1010),
    NINJA_BOARD("ninja_board", 1011),
    PIRATE_BOARD("pirate_board", 1012),
    TWO_OF_THREE_BOARD("twoofthree_board", 1013),
    VAMPIRE_BOARD("vampire_board", 1014),
    QUEEN_BOARD("queen_board", 1015),
    EXPLOSION("explosion", 1016),
    /**
     * The folder name differs from the constant name, so asset lookups have to use getName rather
     * than name().
     */
    RESET("reinicio_viento", 1017),
    /* Cada animación de popups tiene que estar a partir del 1100 */
    QUESTION_1_POPUP("question_1_popup", 1101),
    QUESTION_2_POPUP("question_2_popup", 1102),
    QUESTION_3_POPUP("question_3_popup", 1103),
    QUESTION_4_POPUP("question_4_popup", 1104),
    QUESTION_5_POPUP("question_5_popup", 1105),
    DOUBLE_POPUP("double_popup", 1106),
    ART_GUIDE_POPUP("artguide_popup", 1107),
    GEO_GUIDE_POPUP("geoguide_popup", 1108),
    /**
     * This folder is named scienceguide, while the board counterpart uses sciguide.
     */
    SCI_GUIDE_POPUP("scienceguide_popup", 1109),
    EXPERT_POPUP("expert_popup", 1110),
    NINJA_POPUP("ninja_popup", 1111),
    PIRATE_POPUP("pirate_popup", 1112),
    TWO_OF_THREE_POPUP("twoofthree_popup", 1113),
    VAMPIRE_POPUP("vampire_popup", 1114),
    QUEEN_POPUP("queen_popup", 1115),
    KING_POPUP("king_popup", 1116),
    /* Cada animación de global tiene que estar a partir del 1200 */
    PIRATE_PRIZE("pirate_prize", 1201),
    MURCIELAGO("murcielago", 1202),
    /* Cada animación para ojos tiene que estar a partir del 1300 */
    EYES_01("ojos_01", 1301),
    EYES_02("ojos_02", 1302),
    EYES_03("ojos_03", 1303),
    EYES_04("ojos_04", 1304),
    EYES_05("ojos_05", 1305),
    EYES_06("ojos_06", 1306),
    EYES_07("ojos_07", 1307),
    EYES_08("ojos_08", 1308),
    EYES_09("ojos_09", 1309),
    /*Cada animación para los TUTORIALES tiene que estar a partir del 1500*/
    TUTORIAL_DASHBOARD_NEW_GAME("tutorial_01",1500),
    TUTORIAL_DASHBOARD_TAB("tutorial_05",1501),
    TUTORIAL_CHANNEL_RECOMMENDED("tutorial_02",1052),
    TUTORIAL_NEW_GAME("tutorial_06",1503),
    TUTORIAL_CHANNEL_FOLLOW_BUTTON("tutorial_03",1504),
    TUTORIAL_GAMEBOARD("tutorial_07",1505),
    
    /**
     * Its id, 1601, lies outside every range named in the comments above.
     */
    VAPORIZE("vaporize", 1601),
    ;

    /**
     * Asset folder name: loadAnimation reads animation/<name>/animation.xml and the frame images
     * beneath that folder.
     */
    private String name;
    /**
     * Returned by getId. The enum does not enforce the id ranges or uniqueness.
     */
    private long id;

    private LocalAnimation(String name, long id) {
        this.name = name;
        this.id = id;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public ResourceManager.ScreenDensity getMaxScreenDensity() {
        // The same density for every constant. loadAnimation uses it to pick the image prefix, and
        // getAnimatedView passes it to the manager.
        return ResourceManager.ScreenDensity.XXHDPI;
    }

}
