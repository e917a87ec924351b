/*
 * Attribute whose value is a Set of strings, kept by reference, so later changes to that set show
 * through.
 */
package com.drabenex.useranalytics.attribute;

import java.util.Set;

public class AttributeSet extends Attribute<Set<String>> {

    public AttributeSet(String name, Set<String> value) {
        super(name, value);
    }

    @Override
    public void addTo(AttributeVisitor visitor) {
        visitor.addAttribute(this);
    }
}
