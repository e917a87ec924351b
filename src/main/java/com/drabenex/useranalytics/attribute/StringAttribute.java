/*
 * Attribute holding a String; unlike the numeric kinds, its value is null when given null.
 */
package com.drabenex.useranalytics.attribute;

public class StringAttribute extends Attribute<String> {

    public StringAttribute(String name, String value) {
        super(name, value);
    }

    @Override
    public void addTo(AttributeVisitor visitor) {
        visitor.addAttribute(this);
    }
}
