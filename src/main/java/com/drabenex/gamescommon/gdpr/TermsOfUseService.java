package com.drabenex.gamescommon.gdpr;

/**
 * Shows the terms of use popup to a user who has not accepted them yet.
 */
public interface TermsOfUseService {

    void showPopup();
}
