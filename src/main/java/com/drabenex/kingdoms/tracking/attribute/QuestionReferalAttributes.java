/*
 * Attributes holding a question referal, TOP_MENU or HEADER, sent by name under referal.
 */
package com.drabenex.kingdoms.tracking.attribute;

public class QuestionReferalAttributes extends BaseAttributes {

    public enum QuestionReferal {
        TOP_MENU,
        HEADER
    }

    public QuestionReferalAttributes(QuestionReferal referal) {
        attributes.add("referal", referal.name());
    }
}
