/*
 * Adds one boolean attribute's name and value to the output set of a SampledAttributeCollector;
 * one is built per attribute and run only when time sampling lets that attribute through.
 */
package com.drabenex.useranalytics.tracker.decorator;

import com.drabenex.useranalytics.attribute.BooleanAttribute;

class BooleanAttributeCollectRunnable implements Runnable {
    final TimeSampledTrackerDecorator.SampledAttributeCollector collector;
    final BooleanAttribute attribute;

    BooleanAttributeCollectRunnable(TimeSampledTrackerDecorator.SampledAttributeCollector collector, BooleanAttribute attribute) {
        this.collector = collector;
        this.attribute = attribute;
    }

    @Override
    public void run() {
        this.collector.collected.add(this.attribute.name(), this.attribute.value());
    }
}
