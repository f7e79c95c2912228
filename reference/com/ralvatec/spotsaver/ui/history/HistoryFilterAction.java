/*
 * One-argument callback whose variant, fixed at construction, picks one of three HistoryScreen
 * handlers and passes it the stored target plus the call's argument, each cast to the type that
 * handler takes.
 */
package com.ralvatec.spotsaver.ui.history;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class HistoryFilterAction implements Function1 {

    // A HistoryViewModel for variants 0 and 1, a Context otherwise.
    public final Object target;

    // Selects which action this lambda runs.
    public final int variant;

    public HistoryFilterAction(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1) {
        // Variant 0 expects a String argument, variant 1 a TrackSortOrder, and any other value a
        // String again; a mismatched target or argument fails with ClassCastException.
        switch (this.variant) {
            case 0:
                return HistoryScreenKt$HistoryScreen$2.onSearchQueryChanged((HistoryViewModel) this.target, (String) p1);
            case 1:
                return HistoryScreenKt$HistoryScreen$2.onSortOrderChanged((HistoryViewModel) this.target, (TrackSortOrder) p1);
            default:
                return HistoryScreenKt$HistoryScreen$2.onCancelDownload((Context) this.target, (String) p1);
        }
    }
}
