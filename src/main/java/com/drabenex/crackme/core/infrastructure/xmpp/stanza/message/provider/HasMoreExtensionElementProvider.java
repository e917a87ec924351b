/*
 * Parses a paging extension that reports whether more items exist. Time and total are read as
 * numbers from the first start tag encountered. Head and tail child texts are added, and parsing
 * returns at the closing more tag or the end of the document.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.provider;

import com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.extension.HasMoreExtensionElement;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HasMoreExtensionElementProvider extends ExtensionElementProvider<HasMoreExtensionElement> {

    boolean done;

    /**
     * Long.parseLong and Integer.parseInt throw NumberFormatException when an attribute is missing
     * or not numeric, so both attributes are required on the first start tag.
     */
    private HasMoreExtensionElement createElement(XmlPullParser parser) {
        HasMoreExtensionElement element = new HasMoreExtensionElement();
        element.setTime(Long.parseLong(parser.getAttributeValue("", "time")));
        element.setTotal(Integer.parseInt(parser.getAttributeValue("", "total")));
        return element;
    }

    @Override
    public HasMoreExtensionElement parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException {
        HasMoreExtensionElement element = null;

        // Starting on the more tag takes time and total from it; otherwise the first child start
        // tag must carry them.
        if (parser.getEventType() == XmlPullParser.START_TAG) {
            element = createElement(parser);
        }

        int eventType = parser.next();
        while (!done) {
            switch (eventType) {

                case XmlPullParser.START_TAG:
                    String name = parser.getName();
                    if (element == null) {
                        element = createElement(parser);
                    }

                    // nextText leaves the parser on the child's end tag, which the END_TAG case
                    // then passes over because its name is not "more".
                    switch (name) {
                        case "head":
                            element.setHead(parser.nextText());
                            break;

                        case "tail":
                            element.setTail(parser.nextText());
                            break;
                    }
                    break;

                case XmlPullParser.END_TAG:
                    String tag = parser.getName();
                    // Only the more end tag finishes parsing; for <more time="5"
                    // total="2"><head>a</head><tail>b</tail></more> the result has time 5, total
                    // 2, head "a" and tail "b".
                    if (tag.equals("more")) {
                        return element;
                    }
                    break;

                case XmlPullParser.END_DOCUMENT:
                    return element;
            }

            eventType = parser.next();
        }
        return element;
    }

}
