package com.drabenex.kingdoms.chat;

import com.drabenex.crackme.core.domain.contact.Contact;
import com.drabenex.crackme.core.domain.contact.Credentials;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;

/**
 * The chat's view of the signed-in player (CrackMe.contactProvider): the user id, the session
 * cookie's value as chat password and the whole cookie for attachment uploads, as SplashActivity
 * passes them to CrackMe.connect.
 */
public class ChatCredentials implements Credentials {

    private final CredentialsManager credentialsManager;

    public ChatCredentials(CredentialsManager credentialsManager) {
        this.credentialsManager = credentialsManager;
    }

    @Override
    public boolean hasCredentials() {
        return credentialsManager.isUserSignedIn() && credentialsManager.getCookie().contains("=");
    }

    @Override
    public String userId() {
        return String.valueOf(credentialsManager.getUserId());
    }

    @Override
    public String cookie() {
        return credentialsManager.getCookie().split("=")[1];
    }

    @Override
    public String attachmentPassword() {
        return credentialsManager.getCookie();
    }

    @Override
    public Contact me() {
        return new Contact(userId(), credentialsManager.getUsername(), credentialsManager.getFacebookName(),
                credentialsManager.getFacebookId(), credentialsManager.getPhotoUrl(), System.currentTimeMillis(),
                false, false, true, credentialsManager.getFbShowPicture());
    }
}
