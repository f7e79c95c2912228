/*
 * Carries the player manager, a boolean and a callback so that either the full player sheet or
 * only its inner content can be drawn later as a two-argument function. The caller's
 * delegatingFlag decides: 0 draws the whole sheet and any other value draws the sheet content.
 * Both targets take the same arguments in the same order, followed by changedFlags, the l_2
 * composer and the int flags.
 */
package com.ralvatec.spotsaver.ui.player;

import K.l_2;

import com.ralvatec.spotsaver.service.AudioPlayerManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FullPlayerSheetComposableLambda implements Function2 {
    public final int $$delegatingFlag;
    public final Function0 callback;
    public final AudioPlayerManager playerManager;
    public final int changedFlags;
    public final boolean flag;

    public FullPlayerSheetComposableLambda(AudioPlayerManager audioPlayerManager, boolean flag, Function0 function0, int changedFlags, int delegatingFlag) {
        this.$$delegatingFlag = delegatingFlag;
        this.playerManager = audioPlayerManager;
        this.flag = flag;
        this.callback = function0;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$$delegatingFlag) {
            case 0:
                l_2 composer = (l_2) obj;
                int flags = (Integer) obj2;
                return FullPlayerSheetKt.renderFullPlayerSheet(this.playerManager, this.flag, this.callback, this.changedFlags, composer, flags);
            default:
                l_2 composer2 = (l_2) obj;
                int flags2 = (Integer) obj2;
                return FullPlayerSheetKt.renderPlayerSheetContent(this.playerManager, this.flag, this.callback, this.changedFlags, composer2, flags2);
        }
    }
}
