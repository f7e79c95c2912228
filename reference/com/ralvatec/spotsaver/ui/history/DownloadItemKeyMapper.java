/*
 * Function1 that casts its argument to DownloadItem and returns whatever
 * HistoryScreenKt.downloadItemKey produces for it.
 */
package com.ralvatec.spotsaver.ui.history;

import com.ralvatec.spotsaver.model.DownloadItem;

import kotlin.jvm.functions.Function1;

public final class DownloadItemKeyMapper implements Function1 {
    public DownloadItemKeyMapper() {
    }

    @Override
    public final Object invoke(Object it) {
        return HistoryScreenKt.downloadItemKey((DownloadItem) it);
    }
}
