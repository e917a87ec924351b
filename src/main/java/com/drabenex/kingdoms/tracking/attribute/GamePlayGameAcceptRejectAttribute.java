/*
 * Attributes holding where an accept or reject came from; NOTIFICATION is the only referal.
 */
package com.drabenex.kingdoms.tracking.attribute;

public class GamePlayGameAcceptRejectAttribute extends BaseAttributes {

    public enum Referal {
        NOTIFICATION
    }

    public GamePlayGameAcceptRejectAttribute(Referal referal) {
        attributes.add("referal", referal.name());
    }
}
