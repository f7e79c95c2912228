/*
 * Function0 that passes its captured b0_2 to selectAllTab for variant 0 and to selectInProgressTab
 * for any other variant.
 */
package com.ralvatec.spotsaver.ui.history;

import K.b0_2;

import kotlin.jvm.functions.Function0;

public final class StorageSheetAction implements Function0 {

    /**
     * Both variants use the same object; this class only chooses which helper receives it.
     */
    public final b0_2 tabState;

    // Selects which tab this lambda selects.
    public final int variant;

    public StorageSheetAction(b0_2 tabState, int variant) {
        this.variant = variant;
        this.tabState = tabState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return HistoryScreenKt$HistoryScreen$2$1$1$2.selectAllTab(this.tabState);
            default:
                return HistoryScreenKt$HistoryScreen$2$1$1$2.selectInProgressTab(this.tabState);
        }
    }
}
