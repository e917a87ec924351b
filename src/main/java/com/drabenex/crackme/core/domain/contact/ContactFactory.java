/*
 * Wires the contact parts together. One process-wide subject carries contacts from the XMPP
 * contact service to the processor that saves them into the repository. A second processor reads
 * the messages stream to update contacts' last activity. The repository and the XMPP service are
 * shared instances obtained through Factory.instance, while each processor provider returns a new
 * object on every call.
 */
package com.drabenex.crackme.core.domain.contact;

import com.drabenex.crackme.core.domain.message.factory.MessagesFactory;
import com.drabenex.crackme.core.infrastructure.common.Factory;
import com.drabenex.crackme.core.infrastructure.contact.SQLiteContactRepository;
import com.drabenex.crackme.core.infrastructure.xmpp.factory.ConnectionFactory;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.contact.ContactStanzaProcessor;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.contact.ContactXmppService;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.contact.SmackContactXmppService;
import com.drabenex.crackme.core.processor.contact.SaveContactWhenContactArrives;
import com.drabenex.crackme.core.processor.contact.UpdateContactLastActivityFromNewMessages;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class ContactFactory {

    /**
     * Created once when the class loads; the XMPP contact service publishes into it, and the save
     * processor reads this same object through provideContactObservable.
     */
    private static final PublishSubject<Contact> contactPublishSubject = PublishSubject.create();

    public static Credentials provideCredentials() {
        return Factory.get(Credentials.class);
    }

    public static PublishSubject<Contact> provideContactPublishSubject() {
        return contactPublishSubject;
    }

    public static Observable<Contact> provideContactObservable() {
        // The same subject as provideContactPublishSubject, typed as an Observable so that readers
        // cannot emit into it.
        return contactPublishSubject;
    }

    public static SQLiteContactRepository provideSQLiteContactRepository() {
        return Factory.instance(SQLiteContactRepository.class, SQLiteContactRepository::new);
    }

    public static ContactRepository provideContactRepository() {
        // The repository is the SQLite one, so this and provideSQLiteContactRepository return the
        // same shared instance.
        return provideSQLiteContactRepository();
    }

    public static ContactXmppService provideContactXmppService() {
        return Factory.instance(ContactXmppService.class, () -> new SmackContactXmppService(ConnectionFactory.provideConnection(),
                ConnectionFactory.provideSender(), new ContactStanzaProcessor(ConnectionFactory.provideSender()), contactPublishSubject));
    }

    public static SaveContactWhenContactArrives provideSaveContactWhenContactArrives() {
        return new SaveContactWhenContactArrives(provideContactRepository(), provideContactObservable());
    }

    public static UpdateContactLastActivityFromNewMessages provideUpdateLastActivityFromNewMessages() {
        return new UpdateContactLastActivityFromNewMessages(MessagesFactory.provideMessagesObservable(), provideContactXmppService());
    }
}
