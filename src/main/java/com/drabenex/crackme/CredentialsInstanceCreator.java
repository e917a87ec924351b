/*
 * Supplies the Credentials object given to its constructor each time run is called, returning that
 * same reference rather than a copy.
 */
package com.drabenex.crackme;

import com.drabenex.crackme.core.domain.contact.Credentials;
import com.drabenex.crackme.core.infrastructure.common.Factory;

public final class CredentialsInstanceCreator implements Factory.CreateInstance {

    private final Credentials credentials;

    public CredentialsInstanceCreator(Credentials credentials) {
        this.credentials = credentials;
    }

    @Override
    public Object run() {
        return credentials;
    }
}
