/*
 * Declares one addAttribute overload per attribute type, so an implementation handles each kind of
 * attribute through its own typed method.
 */
package com.drabenex.useranalytics.attribute;

public interface AttributeVisitor {
    void addAttribute(IntegerAttribute integerAttribute);

    void addAttribute(StringAttribute stringAttribute);

    void addAttribute(FloatAttribute floatAttribute);

    void addAttribute(LongAttribute longAttribute);

    void addAttribute(BooleanAttribute booleanAttribute);

    void addAttribute(DateAttribute dateAttribute);

    void addAttribute(AttributeSet attributeSet);
}
