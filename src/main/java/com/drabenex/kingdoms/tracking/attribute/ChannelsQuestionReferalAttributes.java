/*
 * Attributes holding only the referal, sent as its constant's name, such as PUBLISH.
 */
package com.drabenex.kingdoms.tracking.attribute;

public class ChannelsQuestionReferalAttributes extends BaseAttributes {

    public enum Referal {
        PUBLISH,
        SUGGESTED,
        DISABLED
    }

    public ChannelsQuestionReferalAttributes(Referal referal) {
        attributes.add("referal", referal.name());
    }
}
