package com.weldetra.domain.entity;

/**
 * Marker for the records the API sends.
 */
public interface YPYEntity {
}
