/*
 * Key function for an indexed list: it casts index to Integer and item to DownloadedTrack, then
 * returns HistoryScreenKt.trackKey's result.
 */
package com.ralvatec.spotsaver.ui.history;

import com.ralvatec.spotsaver.model.DownloadedTrack;

import kotlin.jvm.functions.Function2;

public final class TrackItemKeyLambda implements Function2 {
    @Override
    public final Object invoke(Object index, Object item) {
        return HistoryScreenKt.trackKey(
            (Integer) index, 
            (DownloadedTrack) item
        );
    }
}
