/*
 * Attribute for a boolean; the primitive argument is autoboxed, so value() never returns null.
 */
package com.drabenex.useranalytics.attribute;

public class BooleanAttribute extends Attribute<Boolean> {

    public BooleanAttribute(String name, boolean value) {
        super(name, value);
    }

    @Override
    public void addTo(AttributeVisitor visitor) {
        visitor.addAttribute(this);
    }
}
