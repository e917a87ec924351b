/*
 * Records which option a guest picked at logout, passing an OPTIONS_SELECTED value as the
 * "option_selected" parameter.
 */
package com.drabenex.gamescommon.analyticsevent;

public class LogoutGuestEvent extends CommonBaseEvent {
    public static final String OPTIONS_SELECTED_FB = "link_with_facebook";
    public static final String OPTIONS_SELECTED_EMAIL = "email_signup";
    public static final String OPTIONS_SELECTED_CANCEL = "cancel";
    public static final String OPTIONS_SELECTED_LOGOUT = "logout";

    /**
     * getEventId always returns "logout_guest", whatever id setEventId may have stored.
     */
    @Override
    public String getEventId() {
        return "logout_guest";
    }

    public void setOptionsSelected(String selected) {
        this.setParameter("option_selected", selected);
    }
}
