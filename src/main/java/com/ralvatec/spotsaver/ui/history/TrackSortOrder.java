/*
 * Sort options for downloaded tracks, each paired with a display label returned by getLabel.
 */
package com.ralvatec.spotsaver.ui.history;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TrackSortOrder {
    NEWEST("Newest"),
    OLDEST("Oldest"),
    NAME("A - Z"),
    ARTIST("Artist"),
    SIZE("Size");

    /**
     * Built once from values(), so it lists the constants in declaration order, NEWEST first, and
     * getEntries returns this same instance every time.
     */
    private static final EnumEntries<TrackSortOrder> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String label;

    TrackSortOrder(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }

    public static EnumEntries<TrackSortOrder> getEntries() {
        return ENTRIES;
    }
}
