/*
 * Attribute holding a Date, kept by reference, so later changes to that Date object show through.
 */
package com.drabenex.useranalytics.attribute;

import java.util.Date;

public class DateAttribute extends Attribute<Date> {

    public DateAttribute(String name, Date value) {
        super(name, value);
    }

    @Override
    public void addTo(AttributeVisitor visitor) {
        visitor.addAttribute(this);
    }
}
