/*
 * Base for IQ providers whose payload is a flat list of child elements. parse reads every child
 * start tag up to the end of the provider's own element into a map from name to text. The subclass
 * then builds its IQ from that map, and it also supplies the element name.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class GenericIQProvider<T extends IQ> extends IQProvider<T> {

    protected abstract T buildFromFields(Map<String, String> fields);

    protected abstract String getElementName();

    private boolean isEndTag(String name, int eventType) {
        // The element name is compared case-insensitively here.
        return ((eventType == XmlPullParser.END_TAG && (name.equalsIgnoreCase(getElementName()))));
    }

    private boolean isStartTag(int eventType) {
        return eventType == XmlPullParser.START_TAG;
    }

    private Map<String, String> parseFields(XmlPullParser parser) {
        try {
            Map<String, String> values = new HashMap<>();

            boolean done = false;

            while (!done) {
                int eventType = parser.next();

                if (isStartTag(eventType)) {
                    String name = parser.getName();
                    // The wrapper element and any iq tag are skipped, and every other start tag
                    // becomes an entry, so a repeated name keeps only its last text.
                    if (!name.equals(getElementName()) && !name.equalsIgnoreCase("iq")) {
                        // nextText leaves the parser on the child's end tag and fails if the child
                        // holds nested elements.
                        values.put(name, parser.nextText());
                    }
                }

                // Only the end tag of the provider's own element stops the loop. Example: with
                // element name q, parsing <q><a>1</a><b>2</b></q> gives {a=1, b=2}.
                done = isEndTag(parser.getName(), eventType);
            }
            return values;
        } catch (XmlPullParserException | IOException e) {
            // Parser errors surface unchecked as IllegalArgumentException rather than as the
            // checked exceptions that parse declares.
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public T parse(XmlPullParser parser, int depth) throws XmlPullParserException, IOException, SmackException {
        // depth is unused; parsing relies on the element name alone.
        return buildFromFields(parseFields(parser));
    }

}
