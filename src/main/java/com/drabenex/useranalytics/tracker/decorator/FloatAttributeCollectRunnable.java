/*
 * Adds one float attribute's name and value to a SampledAttributeCollector's output set; it is
 * created per attribute and run only when that attribute's sample interval has passed.
 */
package com.drabenex.useranalytics.tracker.decorator;

import com.drabenex.useranalytics.attribute.FloatAttribute;

class FloatAttributeCollectRunnable implements Runnable {
    final TimeSampledTrackerDecorator.SampledAttributeCollector collector;
    final FloatAttribute attribute;

    FloatAttributeCollectRunnable(TimeSampledTrackerDecorator.SampledAttributeCollector collector, FloatAttribute attribute) {
        this.collector = collector;
        this.attribute = attribute;
    }

    @Override
    public void run() {
        this.collector.collected.add(this.attribute.name(), this.attribute.value());
    }
}
