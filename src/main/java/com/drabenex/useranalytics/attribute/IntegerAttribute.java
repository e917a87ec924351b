/*
 * Attribute for an int; the constructor takes a primitive, so value() always returns a non-null
 * Integer.
 */
package com.drabenex.useranalytics.attribute;

public class IntegerAttribute extends Attribute<Integer> {

    public IntegerAttribute(String name, int value) {
        super(name, value);
    }

    @Override
    public void addTo(AttributeVisitor visitor) {
        visitor.addAttribute(this);
    }
}
