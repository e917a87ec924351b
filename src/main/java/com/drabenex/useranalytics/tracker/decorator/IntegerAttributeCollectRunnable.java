/*
 * Adds one integer attribute's name and value to the output set of a SampledAttributeCollector;
 * one is built per attribute and run only when time sampling lets that attribute through.
 */
package com.drabenex.useranalytics.tracker.decorator;

import com.drabenex.useranalytics.attribute.IntegerAttribute;

class IntegerAttributeCollectRunnable implements Runnable {
    final TimeSampledTrackerDecorator.SampledAttributeCollector collector;
    final IntegerAttribute attribute;

    IntegerAttributeCollectRunnable(TimeSampledTrackerDecorator.SampledAttributeCollector collector, IntegerAttribute attribute) {
        this.collector = collector;
        this.attribute = attribute;
    }

    @Override
    public void run() {
        this.collector.collected.add(this.attribute.name(), this.attribute.value());
    }
}
