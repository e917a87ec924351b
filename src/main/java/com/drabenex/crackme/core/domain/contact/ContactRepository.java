/*
 * Stores and looks up contacts by id, returning deferred Rx results; find may complete with no
 * contact.
 */
package com.drabenex.crackme.core.domain.contact;

import io.reactivex.Completable;
import io.reactivex.Maybe;

public interface ContactRepository {

    Maybe<Contact> find(String contactId);

    Completable put(Contact contact);
}
