package com.drabenex.useranalytics.tracker.decorator;

import com.drabenex.useranalytics.attribute.AttributeSet;

/**
 * Adds the set attribute to the collector's result only after trackIfSampled lets its name
 * through.
 */
class AddAttributeTask implements Runnable {
    final TimeSampledTrackerDecorator.SampledAttributeCollector collector;
    final AttributeSet attribute;

    AddAttributeTask(TimeSampledTrackerDecorator.SampledAttributeCollector collector, AttributeSet attribute) {
        this.collector = collector;
        this.attribute = attribute;
    }

    @Override
    public void run() {
        this.collector.collected.add(this.attribute.name(), this.attribute.value());
    }
}
