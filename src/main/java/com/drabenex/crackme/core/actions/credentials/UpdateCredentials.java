/*
 * Copies the injected credentials into the static Configuration when execute runs, but only if
 * hasCredentials reports them present; otherwise the configuration keeps whatever values it
 * already held.
 */
package com.drabenex.crackme.core.actions.credentials;

import com.drabenex.crackme.core.configuration.Configuration;
import com.drabenex.crackme.core.domain.contact.Credentials;

public class UpdateCredentials {
    private Credentials credentials;

    public UpdateCredentials(Credentials credentials) {
        this.credentials = credentials;
    }

    public void execute() {
        if(credentials.hasCredentials()) {
            Configuration.setCredentials(credentials.userId(), credentials.cookie(), credentials.attachmentPassword());
        }
    }
}
