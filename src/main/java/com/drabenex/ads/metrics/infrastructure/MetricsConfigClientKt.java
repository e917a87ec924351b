/*
 * Converts between the JSON representation of the metrics client config and its domain form,
 * copying the three processor settings both ways and ttl only when reading.
 */
package com.drabenex.ads.metrics.infrastructure;

import com.drabenex.ads.metrics.domain.MetricsClientConfig;
import com.drabenex.ads.metrics.domain.ProcessorConfig;

public final class MetricsConfigClientKt {
    public static final MetricsClientConfig toMetricsConfig(MetricsClientConfigRepresentation representation) {
        // A representation whose processor_config is null fails here with NullPointerException.
        return new MetricsClientConfig(representation.getTtl(),
                new ProcessorConfig(representation.getProcessor_config().getBatch_size(),
                representation.getProcessor_config().getMax_publish_interval_in_millis(),
                representation.getProcessor_config().getProcess_interval_in_millis()));
    }

    public static final ProcessorConfigRepresentation toRepresentation(ProcessorConfig processorConfig) {
        return new ProcessorConfigRepresentation(processorConfig.getBatchSize(),
                processorConfig.getMaxPublishIntervalInMillis(),
                processorConfig.getProcessIntervalInMillis());
    }

    public static final MetricsClientConfigRepresentation toResponse(MetricsClientConfig config) {
        // ttl stays at the representation's default value
        return new MetricsClientConfigRepresentation(60L * 1000, toRepresentation(config.getProcessorConfig()));
    }
}
