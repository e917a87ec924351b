package com.drabenex.ads.metrics.domain.mapper;

/**
 * Responsible for mapping booleans to compressed value
 */
public final class BooleanMapper {
    public static final BooleanMapper INSTANCE = new BooleanMapper();

    private BooleanMapper() {}

    /**
     * Single-letter values keep payloads short: true becomes "t" and false becomes "f".
     */
    public final String map(boolean value) {
        return value ? "t" : "f";
    }
}
