/*
 * Carries the arguments for one of two list items: a playlist card on the home screen or a quality
 * picker item on the settings screen. Each constructor fixes $$delegatingFlag, 0 for the playlist
 * and 1 for the label, so the casts in invoke match what was stored. The shared fields hold
 * different types per variant, and the two callbacks reach each target in a different order.
 */
package com.ralvatec.spotsaver.ui.home;

import K.l_2;

import com.ralvatec.spotsaver.ui.settings.SettingsScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlaylistComposableLambda implements Function2 {
    public final int $$delegatingFlag;
    // A ResolutionState.Playlist or a String depending on the variant
    public final Object subject;
    public final boolean flag;
    // A Function0 or a Function1 depending on the variant
    public final O3.c_2 secondCallback;
    public final Function1 callback;
    public final int changedFlags;

    public PlaylistComposableLambda(ResolutionState.Playlist playlist, boolean flag, Function0 secondCallback, Function1 callback, int changedFlags) {
        this.$$delegatingFlag = 0;
        this.subject = playlist;
        this.flag = flag;
        this.secondCallback = secondCallback;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.$$delegatingFlag) {
            // The playlist card receives secondCallback, cast to Function0, before callback.
            case 0: {
                l_2 composer = (l_2)object;
                int flags = (Integer)object2;
                return HomeScreenKt.renderPlaylistCard((ResolutionState.Playlist)this.subject, this.flag, (Function0)this.secondCallback, this.callback, this.changedFlags, composer, flags);
            }
            // The quality picker receives callback before secondCallback, which is cast to
            // Function1 here; swapping the two would hand each handler to the other parameter.
            default: {
                l_2 composer = (l_2)object;
                int flags = (Integer)object2;
                Function1 function1 = (Function1)this.secondCallback;
                return SettingsScreenKt.renderQualityPickerItem((String)this.subject, this.flag, this.callback, function1, this.changedFlags, composer, flags);
            }
        }
    }

    /**
     * Both callbacks in this variant are Function1, and the fourth parameter lands in
     * secondCallback, the field that invoke passes last.
     */
    public PlaylistComposableLambda(String label, boolean flag, Function1 callback, Function1 secondCallback, int changedFlags) {
        this.$$delegatingFlag = 1;
        this.subject = label;
        this.flag = flag;
        this.callback = callback;
        this.secondCallback = secondCallback;
        this.changedFlags = changedFlags;
    }
}
