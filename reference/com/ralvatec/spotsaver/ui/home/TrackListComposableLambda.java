/*
 * Holds a track or a track list with a boolean and a callback, and draws it when invoked as a
 * two-argument function. The caller picks the variant: flag 0 treats data as one TrackMetadata and
 * draws a single track item, and any other flag treats data as a List and draws the whole list.
 * Because data is stored as Object, the flag and the value must agree or the cast throws when the
 * UI is drawn.
 */
package com.ralvatec.spotsaver.ui.home;

import K.l_2;

import com.ralvatec.spotsaver.model.TrackMetadata;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TrackListComposableLambda implements Function2 {
    public final int $$delegatingFlag;
    public final int changedFlags;
    public final Function0 callback;
    public final Object data;
    public final boolean flag;

    public TrackListComposableLambda(Object data, boolean flag, Function0 callback, int changedFlags, int delegatingFlag) {
        this.$$delegatingFlag = delegatingFlag;
        this.data = data;
        this.flag = flag;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int flags;
        switch (this.$$delegatingFlag) {
            case 0:
                l_2 composer = (l_2) obj;
                flags = (Integer) obj2;
                return HomeScreenKt.renderTrackItem((TrackMetadata) this.data, this.flag, this.callback, this.changedFlags, composer, flags);
            default:
                l_2 composer2 = (l_2) obj;
                flags = (Integer) obj2;
                return HomeScreenKt.renderTrackList((List) this.data, this.flag, this.callback, this.changedFlags, composer2, flags);
        }
    }
}
