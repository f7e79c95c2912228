/*
 * Composable content lambda for the in-progress tab. It holds the download list, a per-item cancel
 * callback and a clear-all callback. When Compose invokes it with a Composer and a changed-flags
 * Integer, variant 0 routes to forwardInProgressTabContent and every other variant to
 * showInProgressTabContent. Both receive identical arguments in the same order.
 */
package com.ralvatec.spotsaver.ui.history;

import K.Composer;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HistoryListContent implements Function2 {

    public final Function0 onClearAll;

    /**
     * Forwarded unchanged as the flags argument, distinct from the per-call changed value unboxed
     * from p2.
     */
    public final int flags;

    public final Function1 onCancel;

    public final List downloads;

    // Selects which composable this lambda forwards to.
    public final int variant;

    public HistoryListContent(List downloads, Function1 onCancel, Function0 onClearAll, int flags, int variant) {
        this.variant = variant;
        this.downloads = downloads;
        this.onCancel = onCancel;
        this.onClearAll = onClearAll;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p2 is unboxed directly, so a null changed-flags value throws NullPointerException before
        // either callee runs.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) p1;
                int changedFlags = ((Integer) p2).intValue();
                return HistoryScreenKt.forwardInProgressTabContent(
                    this.downloads,
                    this.onCancel,
                    this.onClearAll,
                    this.flags,
                    composer,
                    changedFlags
                );
            default:
                Composer composer2 = (Composer) p1;
                int changedFlags2 = ((Integer) p2).intValue();
                return HistoryScreenKt.showInProgressTabContent(
                    this.downloads,
                    this.onCancel,
                    this.onClearAll,
                    this.flags,
                    composer2,
                    changedFlags2
                );
        }
    }
}
