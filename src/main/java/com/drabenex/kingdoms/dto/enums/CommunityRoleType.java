/*
 * Maps each community role to the string, drawable and color resource ids used to show it, plus a
 * numeric rank and an optional minimum-value label. The resource ids come from each constant's
 * constructor arguments, while order and roleMinValue can be changed later through setters. Enum
 * constants are process-wide singletons, so such a change is seen by every caller. get turns a
 * role name into a constant and falls back to DUMMY rather than failing.
 */
package com.drabenex.kingdoms.dto.enums;

import com.drabenex.kingdoms.R;

import java.util.Locale;

public enum CommunityRoleType {

    /**
     * Ranks run from 1 for NO_ROLE up to 5 for OWNER in declaration order. Each constant passes,
     * in order: name, tab icon, description, small image, large image, large background image,
     * background color, toolbar color, footer image, icon image and rank.
     */
    NO_ROLE(R.string.comm_chan_role_04,
            R.drawable.cc_peasent_icon_tab_community,
            R.string.comm_chan_role_txt_04,
            R.drawable.cc_role_peasent,
            R.drawable.cc_peasent_img,
            R.drawable.cc_img_shadow,
            R.color.cc_role_peasant_background,
            R.color.cc_role_peasant_header,
            R.drawable.cc_peasent_bkg,
            R.drawable.cc_peasent_icon, 1),

    COLLABORATOR(R.string.comm_chan_role_03,
            R.drawable.cc_squiere_icon_tab_community,
            R.string.comm_chan_role_txt_03,
            R.drawable.cc_role_squiere,
            R.drawable.cc_squire_img,
            R.drawable.cc_img_shadow,
            R.color.cc_role_squire_background,
            R.color.cc_role_squire_header,
            R.drawable.cc_squire_bkg,
            R.drawable.cc_squire_icon, 2),

    MODERATOR(R.string.comm_chan_role_02,
            R.drawable.cc_knight_icon_tab_community,
            R.string.comm_chan_role_txt_02,
            R.drawable.cc_role_knight,
            R.drawable.cc_knight_img,
            R.drawable.cc_img_shadow,
            R.color.cc_role_knight_background,
            R.color.cc_role_knight_header,
            R.drawable.cc_knight_bkg,
            R.drawable.cc_knight_icon, 3),

    ADMINISTRATOR(R.string.comm_chan_role_01,
            R.drawable.cc_count_icon_tab_community,
            R.string.comm_chan_role_txt_01,
            R.drawable.cc_role_count,
            R.drawable.cc_count_img,
            R.drawable.cc_img_shadow,
            R.color.cc_role_count_background,
            R.color.cc_role_count_header,
            R.drawable.cc_count_bkg,
            R.drawable.cc_count_icon, 4),

    OWNER(R.string.comm_chan_role_00,
            R.drawable.cc_king_icon_tab_community,
            R.string.comm_chan_role_txt_00bis,
            R.drawable.cc_role_king,
            R.drawable.cc_king_img,
            R.drawable.cc_img_shadow,
            R.color.cc_role_king_background,
            R.color.cc_role_king_header,
            R.drawable.cc_king_bkg,
            R.drawable.cc_king_icon, 5),

    /**
     * get returns DUMMY for null or unknown names; it fills every resource slot with placeholder
     * ids and carries rank 5, the same as OWNER.
     */
    DUMMY(R.string.yes,
            R.drawable.x,
            R.string.yes,
            R.drawable.x,
            R.drawable.x,
            R.drawable.x,
            R.color.white,
            R.color.white,
            R.drawable.x,
            R.drawable.x, 5);

    private final int roleNameResId;
    private final int roleTabIconResId;
    private int roleDescriptionResId;
    private int roleSmallImageResId;
    private int roleLargeImageResId;
    private int roleLargeBackgroundImageResId;
    private int roleBackgroundColorResId;
    private int roleToolbarColorResId;
    protected int roleFooterImageResId;
    private int roleIconImageResId;
    /**
     * Rank for comparing roles, set by the constructor but mutable through setOrder.
     */
    private int order;

    /**
     * Null until setRoleMinValue is first called.
     */
    private String roleMinValue;

    CommunityRoleType(int roleNameResId,
            int spriteResId,
            int descriptionResId,
            int smallImageResId,
            int largeImageResId,
            int largeBackgroundImageResId,
            int backgroundColorResId,
            int toolbarColorResId,
            int footerImageResId,
            int iconImageResId,
            int order) {
        this.roleNameResId = roleNameResId;
        this.roleTabIconResId = spriteResId;
        this.roleDescriptionResId = descriptionResId;
        this.roleSmallImageResId = smallImageResId;
        this.roleLargeImageResId = largeImageResId;
        this.roleLargeBackgroundImageResId = largeBackgroundImageResId;
        this.roleBackgroundColorResId = backgroundColorResId;
        this.roleToolbarColorResId = toolbarColorResId;
        this.roleFooterImageResId = footerImageResId;
        this.roleIconImageResId = iconImageResId;
        this.order = order;
    }

    public int getRoleNameResId() {
        return roleNameResId;
    }

    public int getRoleTabIconResId() {
        return roleTabIconResId;
    }

    public int getRoleDescriptionResId() {
        return roleDescriptionResId;
    }

    public int getRoleSmallImageResId() {
        return roleSmallImageResId;
    }

    public int getRoleLargeImageResId() {
        return roleLargeImageResId;
    }

    public int getRoleLargeBackgroundImageResId() {
        return roleLargeBackgroundImageResId;
    }

    public int getRoleBackgroundColorResId() {
        return roleBackgroundColorResId;
    }

    public int getRoleToolbarColorResId() {
        return roleToolbarColorResId;
    }

    public int getRoleFooterImageResId() {
        return roleFooterImageResId;
    }

    public int getRoleIconImageResId() {
        return roleIconImageResId;
    }

    /**
     * Upper-cases with Locale.ROOT, so "owner" gives OWNER whatever the device locale; a Turkish
     * locale would otherwise upper-case the "i" in "administrator" to a dotted capital. Null skips
     * the lookup and returns DUMMY. A name that matches no constant makes valueOf throw
     * IllegalArgumentException, which is caught and also yields DUMMY.
     */
    public static CommunityRoleType get(String role) {
        CommunityRoleType communityRoleType = DUMMY;

        if (role != null) {
            try {
                communityRoleType = CommunityRoleType.valueOf(role.toUpperCase(Locale.ROOT));
            } catch (Exception ex) {
                return DUMMY;
            }
        }

        return communityRoleType;
    }

    public int getOrder() {
        return order;
    }

    /**
     * Changes the rank of this constant for the whole process, not for a single user.
     */
    public void setOrder(int order) {
        this.order = order;
    }

    public String getRoleMinValue() {
        return roleMinValue;
    }

    /**
     * Stores text rather than the number: 10 becomes "10" and null becomes an empty string.
     */
    public void setRoleMinValue(Integer roleMinValue) {
        if(roleMinValue == null) {
            this.roleMinValue = "";
        }else{
            this.roleMinValue = roleMinValue.toString();
        }
    }
}
