/*
 * Function1 that forwards to onPlayTrack or to populateTrackList depending on its variant. The two
 * stored objects change type and meaning with the variant.
 */
package com.ralvatec.spotsaver.ui.history;

import K.Z0_2;

import com.ralvatec.spotsaver.service.AudioPlayerManager;

import java.util.List;

import kotlin.jvm.functions.Function1;

import t.p_2;

public final class HistoryPlayerLambda implements Function1 {

    public final Object first;

    public final Object second;

    // Selects which action this lambda runs.
    public final int variant;

    public HistoryPlayerLambda(Object first, Object second, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object p1) {
        // Variant 0 reads first as AudioPlayerManager, second as Z0_2 and the argument as an
        // Integer that is unboxed, so null throws. Other variants read first as a List, second as
        // a Function1 and the argument as a p_2.
        switch (this.variant) {
            case 0:
                return HistoryScreenKt$HistoryScreen$2.onPlayTrack(
                    (AudioPlayerManager) this.first,
                    (Z0_2) this.second,
                    ((Integer) p1).intValue()
                );
            default: {
                p_2 scope = (p_2) p1;
                return HistoryScreenKt.populateTrackList((List) this.first, (Function1) this.second, scope);
            }
        }
    }
}
