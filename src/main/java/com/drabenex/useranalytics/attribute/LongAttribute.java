/*
 * Attribute for a long; autoboxed by the constructor, so value() is never null.
 */
package com.drabenex.useranalytics.attribute;

public class LongAttribute extends Attribute<Long> {

    public LongAttribute(String name, long value) {
        super(name, value);
    }

    @Override
    public void addTo(AttributeVisitor visitor) {
        visitor.addAttribute(this);
    }
}
