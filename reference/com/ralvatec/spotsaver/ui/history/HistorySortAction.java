/*
 * No-argument callback whose variant picks one of three actions and whose two stored objects are
 * cast to whatever that action needs.
 */
package com.ralvatec.spotsaver.ui.history;

import K.d0_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class HistorySortAction implements Function0 {

    public final Object first;

    public final Object second;

    // Selects which action this lambda runs.
    public final int variant;

    public HistorySortAction(Object first, Object second, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    /**
     * Sets variant 1 and stores the view model in second and the state in first, the reverse of
     * parameter order. invoke reads them back the same way, so the two must change together.
     */
    public HistorySortAction(HistoryViewModel historyViewModel, d0_2 state) {
        this.variant = 1;
        this.second = historyViewModel;
        this.first = state;
    }

    @Override
    public final Object invoke() {
        // Variant 0 expects both slots to be d0_2. Any variant past 1 expects first to be a
        // Function1 and second a TrackSortOrder.
        switch (this.variant) {
            case 0:
                return HistoryScreenKt$HistoryScreen$2.onShowDeleteAllFromStorage((d0_2) this.first, (d0_2) this.second);
            case 1:
                return HistoryScreenKt$HistoryScreen$2.onConfirmDeleteAll((HistoryViewModel) this.second, (d0_2) this.first);
            default:
                return HistoryScreenKt.selectSortOrder((Function1) this.first, (TrackSortOrder) this.second);
        }
    }
}
