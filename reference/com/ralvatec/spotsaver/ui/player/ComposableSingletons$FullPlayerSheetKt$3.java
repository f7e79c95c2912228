/*
 * Draws the next-track icon at size 36 for the full player sheet, using the j0.d_2 returned by
 * D.l() rather than building a path locally. Like the other icons, it calls P() and draws nothing
 * when changed & 3 is 2 and B() on the p_2 composer returns true.
 */
package com.ralvatec.spotsaver.ui.player;

import H.X_2;

import K.l_2;
import K.p_2;

import O3.q_2;

import R1.D;

import W.n_2;

import androidx.compose.foundation.layout.c_2;

import d0.u_2;

import kotlin.jvm.functions.Function2;

final class ComposableSingletons$FullPlayerSheetKt$3 implements Function2 {
    public static final ComposableSingletons$FullPlayerSheetKt$3 INSTANCE = new ComposableSingletons$FullPlayerSheetKt$3();

    public ComposableSingletons$FullPlayerSheetKt$3() {
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        invoke((l_2) obj, ((Number) obj2).intValue());
        return q_2.a;
    }

    public final void invoke(l_2 composer, int changed) {
        if ((changed & 3) == 2) {
            p_2 composerImpl = (p_2) composer;
            if (composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        j0.d_2 nextIcon = D.l();
        X_2.a(nextIcon, "Next", c_2.g(n_2.i, 36), u_2.d, composer, 3504, 0);
    }
}
