/*
 * Adds one date attribute's name and Date value to a SampledAttributeCollector's output set; it is
 * created per attribute and run only when that attribute's sample interval has passed.
 */
package com.drabenex.useranalytics.tracker.decorator;

import com.drabenex.useranalytics.attribute.DateAttribute;

class DateAttributeCollectRunnable implements Runnable {
    final TimeSampledTrackerDecorator.SampledAttributeCollector collector;
    final DateAttribute attribute;

    DateAttributeCollectRunnable(TimeSampledTrackerDecorator.SampledAttributeCollector collector, DateAttribute attribute) {
        this.collector = collector;
        this.attribute = attribute;
    }

    @Override
    public void run() {
        this.collector.collected.add(this.attribute.name(), this.attribute.value());
    }
}
