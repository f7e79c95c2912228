package com.ralvatec.spotsaver.ui.history;

import V3.EnumEntries;

/**
 * Declaration order is the order values() and getEntries() return.
 */
public enum TrackSortOrder {
    NEWEST("Newest"),
    OLDEST("Oldest"),
    NAME("A - Z"),
    ARTIST("Artist"),
    SIZE("Size");

    private static final EnumEntries $ENTRIES = a.a_2.p(values());
    /**
     * Display text; NAME's label differs from its constant name, so use this rather than name()
     * for UI text.
     */
    private final String label;

    TrackSortOrder(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
