package com.drabenex.useranalytics.tracker;

import com.drabenex.useranalytics.attribute.AttributeVisitor;

/**
 * A visitor that turns the attributes it is given into one tracker's own form.
 */
public interface TrackerAttributes<T> extends AttributeVisitor {
    T getAttributes();
}
