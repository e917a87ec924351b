/*
 * Attribute for a float, autoboxed to Float by the constructor, so its value is never null.
 */
package com.drabenex.useranalytics.attribute;

public class FloatAttribute extends Attribute<Float> {

    public FloatAttribute(String name, float value) {
        super(name, value);
    }

    @Override
    public void addTo(AttributeVisitor visitor) {
        visitor.addAttribute(this);
    }
}
