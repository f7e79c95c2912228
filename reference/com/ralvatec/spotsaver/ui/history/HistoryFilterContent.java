/*
 * Composable content lambda that captures the whole all-tracks tab state: the track list, selected
 * index, search query, sort order, enabled flag and four callbacks. When Compose calls it with a
 * Composer and a changed-flags Integer, it forwards everything to one of three HistoryScreenKt
 * functions. The variant chosen at construction decides which function runs, and all three receive
 * the same arguments in the same order. Every field is final, so an instance always replays
 * exactly the state it was built with.
 */
package com.ralvatec.spotsaver.ui.history;

import K.Composer;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HistoryFilterContent implements Function2 {

    public final Function0 onClearQuery;

    public final TrackSortOrder sortOrder;

    public final List tracks;

    public final boolean enabled;

    public final String searchQuery;

    public final int selectedIndex;

    /**
     * Passed through unchanged as the flags argument, separate from the per-call changed flags
     * that arrive as the Integer in invoke.
     */
    public final int flags;

    public final Function1 onQueryChange;

    public final Function1 onSortOrderChange;

    public final Function1 onItemClick;

    // Selects which composable this lambda forwards to.
    public final int variant;

    /**
     * Parameter order here differs from field declaration order, so callers must follow this
     * signature; each field is set only here.
     */
    public HistoryFilterContent(List tracks, int selectedIndex, String searchQuery, TrackSortOrder sortOrder, Function1 onQueryChange, Function0 onClearQuery, Function1 onSortOrderChange, boolean enabled, Function1 onItemClick, int flags, int variant) {
        this.variant = variant;
        this.tracks = tracks;
        this.selectedIndex = selectedIndex;
        this.searchQuery = searchQuery;
        this.sortOrder = sortOrder;
        this.onQueryChange = onQueryChange;
        this.onClearQuery = onClearQuery;
        this.onSortOrderChange = onSortOrderChange;
        this.enabled = enabled;
        this.onItemClick = onItemClick;
        this.flags = flags;
    }

    /**
     * p1 must be a Composer and p2 a non-null Integer; unboxing a null p2 throws
     * NullPointerException before any callee runs.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        // Variant 0 calls showAllTracksTabContent, 1 calls forwardAllTracksTabContentAlt, and
        // every other value reaches forwardAllTracksTabContent.
        switch (this.variant) {
            case 0:
                Composer c = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                return HistoryScreenKt.showAllTracksTabContent(
                    this.tracks,
                    this.selectedIndex,
                    this.searchQuery,
                    this.sortOrder,
                    this.onQueryChange,
                    this.onClearQuery,
                    this.onSortOrderChange,
                    this.enabled,
                    (Function1) this.onItemClick,
                    this.flags,
                    (Composer) c,
                    changed
                );
            case 1:
                Composer c2 = (Composer) p1;
                int changed2 = ((Integer) p2).intValue();
                return HistoryScreenKt.forwardAllTracksTabContentAlt(
                    this.tracks,
                    this.selectedIndex,
                    this.searchQuery,
                    this.sortOrder,
                    this.onQueryChange,
                    this.onClearQuery,
                    this.onSortOrderChange,
                    this.enabled,
                    (Function1) this.onItemClick,
                    this.flags,
                    (Composer) c2,
                    changed2
                );
            // Any variant other than 0 or 1 lands here, so an out-of-range value is not rejected.
            default:
                Composer c3 = (Composer) p1;
                int changed3 = ((Integer) p2).intValue();
                return HistoryScreenKt.forwardAllTracksTabContent(
                    this.tracks,
                    this.selectedIndex,
                    this.searchQuery,
                    this.sortOrder,
                    this.onQueryChange,
                    this.onClearQuery,
                    this.onSortOrderChange,
                    this.enabled,
                    (Function1) this.onItemClick,
                    this.flags,
                    (Composer) c3,
                    changed3
                );
        }
    }
}
