/*
 * Composable content lambda for a single history element. It stores one item, one action callback
 * and a flags value. When invoked with a Composer and a changed-flags Integer, it passes them to
 * either the storage-info banner function or the track-row function in HistoryScreenKt. The item
 * is typed Object so one class can serve both.
 */
package com.ralvatec.spotsaver.ui.history;

import com.ralvatec.spotsaver.model.DownloadedTrack;
import com.ralvatec.spotsaver.model.StorageInfo;

import K.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HistoryItemContent implements Function2 {

    public final Function0 action;

    public final int flags;

    /**
     * StorageInfo for variant 0 and DownloadedTrack for any other variant; anything else makes the
     * cast in invoke throw ClassCastException.
     */
    public final Object item;

    // Selects which composable this lambda forwards to.
    public final int variant;

    public HistoryItemContent(Object item, Function0 action, int flags, int variant) {
        this.variant = variant;
        this.item = item;
        this.action = action;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Only variant 0 reaches the banner; every other value, not just 1, renders a track row.
        switch (this.variant) {
            case 0:
                int c = ((Integer) p2).intValue();
                return HistoryScreenKt.showStorageInfoBanner(
                    (StorageInfo) this.item, 
                    this.action, 
                    this.flags, 
                    (Composer) p1, 
                    c
                );
            default:
                int c2 = ((Integer) p2).intValue();
                return HistoryScreenKt.showHistoryTrackRow(
                    (DownloadedTrack) this.item, 
                    this.action, 
                    this.flags, 
                    (Composer) p1, 
                    c2
                );
        }
    }
}
