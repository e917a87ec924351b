package com.drabenex.useranalytics.attribute;

/**
 * One named, typed value of a UserInfoAttributes. addTo hands it to the visitor overload of its
 * type.
 */
public abstract class Attribute<T> {
    private final String name;
    private final T value;

    protected Attribute(String name, T value) {
        this.name = name;
        this.value = value;
    }

    public String name() {
        return name;
    }

    public T value() {
        return value;
    }

    public abstract void addTo(AttributeVisitor visitor);
}
