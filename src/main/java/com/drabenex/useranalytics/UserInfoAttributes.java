/*
 * Collection of named, typed analytics attributes. Each add overload wraps the value in the
 * matching Attribute type and stores it under its name, so adding a name twice keeps only the last
 * value, whatever its type. Entries can be read singly, as a copied list, or by passing a visitor
 * to addAttributesTo, which calls addTo on each attribute.
 */
package com.drabenex.useranalytics;

import com.drabenex.useranalytics.attribute.Attribute;
import com.drabenex.useranalytics.attribute.AttributeSet;
import com.drabenex.useranalytics.attribute.AttributeVisitor;
import com.drabenex.useranalytics.attribute.BooleanAttribute;
import com.drabenex.useranalytics.attribute.DateAttribute;
import com.drabenex.useranalytics.attribute.FloatAttribute;
import com.drabenex.useranalytics.attribute.IntegerAttribute;
import com.drabenex.useranalytics.attribute.LongAttribute;
import com.drabenex.useranalytics.attribute.StringAttribute;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UserInfoAttributes {

    /**
     * A HashMap, so addAttributesTo, getAllAttributes and toString follow hash order, not
     * insertion order.
     */
    Map<String, Attribute> attributesByName = new HashMap<>();

    public void add(String name, int value) {
        attributesByName.put(name, new IntegerAttribute(name, value));
    }

    public void addAttributesTo(AttributeVisitor visitor) {
        for (Attribute attribute : attributesByName.values()) {
            attribute.addTo(visitor);
        }
    }

    public Attribute get(String attributeName) {
        return attributesByName.get(attributeName);
    }

    public List<Attribute> getAllAttributes() {
        // Returns a new list on each call. Changing the list leaves the map untouched, although
        // the attribute objects themselves are shared.
        return new ArrayList<>(attributesByName.values());
    }

    public boolean isEmpty() {
        return attributesByName.isEmpty();
    }

    /**
     * Returns the removed attribute, or null when the name is absent.
     */
    public Attribute remove(String attributeName) {
        return attributesByName.remove(attributeName);
    }

    @Override
    public String toString() {
        // Builds "[name:value, name:value]" from name() and value() of each attribute in map
        // order. An empty set gives "[]".
        boolean first = true;
        String result = "[";
        for (Attribute attribute : attributesByName.values()) {
            if (!first)
                result += ", ";
            else
                first = false;
            result += attribute.name() + ":" + attribute.value();
        }
        result += "]";
        return result;
    }

    public void add(String name, String value) {
        attributesByName.put(name, new StringAttribute(name, value));
    }

    public void add(String name, float value) {
        attributesByName.put(name, new FloatAttribute(name, value));
    }

    public void add(String name, long value) {
        attributesByName.put(name, new LongAttribute(name, value));
    }

    public void add(String name, boolean value) {
        attributesByName.put(name, new BooleanAttribute(name, value));
    }

    public void add(String name, Date value) {
        attributesByName.put(name, new DateAttribute(name, value));
    }

    public void add(String name, Set<String> value) {
        attributesByName.put(name, new AttributeSet(name, value));
    }

}
