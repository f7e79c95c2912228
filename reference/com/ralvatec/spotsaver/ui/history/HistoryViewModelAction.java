/*
 * No-argument counterpart of HistoryFilterAction: the variant picks a handler, and the single
 * target is cast to the type that handler needs.
 */
package com.ralvatec.spotsaver.ui.history;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class HistoryViewModelAction implements Function0 {

    // A HistoryViewModel for variants 0 and 1, a Context otherwise.
    public final Object target;

    // Selects which action this lambda runs.
    public final int variant;

    public HistoryViewModelAction(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Variants 0 and 1 route the view model to onDismissSnackbar and onClearSearchQuery. Any
        // other value routes the Context to onClearDownloadQueue, so a wrong target type throws
        // ClassCastException.
        switch (this.variant) {
            case 0:
                return HistoryScreenKt$HistoryScreen$2.onDismissSnackbar((HistoryViewModel) this.target);
            case 1:
                return HistoryScreenKt$HistoryScreen$2.onClearSearchQuery((HistoryViewModel) this.target);
            default:
                return HistoryScreenKt$HistoryScreen$2.onClearDownloadQueue((Context) this.target);
        }
    }
}
