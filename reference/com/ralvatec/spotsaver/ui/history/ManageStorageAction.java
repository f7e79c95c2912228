/*
 * Function0 that wraps one callback and passes it to one of five helpers chosen by variant.
 */
package com.ralvatec.spotsaver.ui.history;

import kotlin.jvm.functions.Function0;

public final class ManageStorageAction implements Function0 {

    public final Function0 callback;

    // Selects which action this lambda runs.
    public final int variant;

    public ManageStorageAction(Function0 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Variants 0 to 3 map to cancelAll, invokeOpenFolderCallback, invokeDeleteAllCallback and
        // runAction in turn. Variant 4 and any other value go to runConfirmAction. The callback
        // itself is never invoked directly here.
        switch (this.variant) {
            case 0:
                return HistoryScreenKt$InProgressTabContent$3$1$1.cancelAll(this.callback);
            case 1:
                return HistoryScreenKt$ManageStorageSheet$1.invokeOpenFolderCallback(this.callback);
            case 2:
                return HistoryScreenKt$ManageStorageSheet$1.invokeDeleteAllCallback(this.callback);
            case 3:
                return HistoryScreenKt.runAction(this.callback);
            default:
                return HistoryScreenKt.runConfirmAction(this.callback);
        }
    }
}
