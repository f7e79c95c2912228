/*
 * Function0 that hands its one captured d0_2 to onOpenManageStorage for variant 0, to
 * onDismissDeleteAllDialog for 1, and to onDismissManageStorage for any other value.
 */
package com.ralvatec.spotsaver.ui.history;

import K.d0_2;

import kotlin.jvm.functions.Function0;

public final class HistoryTabCallback implements Function0 {

    public final d0_2 state;

    // Selects which action this lambda runs.
    public final int variant;

    public HistoryTabCallback(d0_2 state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Every branch passes the same state object; only the callee differs.
        switch (this.variant) {
            case 0:
                return HistoryScreenKt$HistoryScreen$2.onOpenManageStorage(this.state);
            case 1:
                return HistoryScreenKt$HistoryScreen$2.onDismissDeleteAllDialog(this.state);
            default:
                return HistoryScreenKt$HistoryScreen$2.onDismissManageStorage(this.state);
        }
    }
}
