/*
 * Draws the close icon of the full player sheet at size 32 with the u_2.d colour, as a stateless
 * lambda shared through INSTANCE.
 */
package com.ralvatec.spotsaver.ui.player;

import H.X_2;

import K.l_2;
import K.p_2;

import O3.q_2;

import W.n_2;

import android.support.v4.media.session.b_2;

import androidx.compose.foundation.layout.c_2;

import d0.u_2;

import kotlin.jvm.functions.Function2;

final class ComposableSingletons$FullPlayerSheetKt$1 implements Function2 {
    public static final ComposableSingletons$FullPlayerSheetKt$1 INSTANCE = new ComposableSingletons$FullPlayerSheetKt$1();

    public ComposableSingletons$FullPlayerSheetKt$1() {
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        invoke((l_2) obj, ((Number) obj2).intValue());
        return q_2.a;
    }

    public final void invoke(l_2 composer, int changed) {
        // When the low two bits of changed equal 2 and B() on the p_2 composer is true, P() is
        // called and nothing is drawn; for example changed 6 gives 6 & 3 = 2 and reaches that
        // check, while 7 gives 3 and always draws.
        if ((changed & 3) == 2) {
            p_2 composerImpl = (p_2) composer;
            if (composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        X_2.a(b_2.l(), "Close", c_2.g(n_2.i, 32), u_2.d, composer, 3504, 0);
    }
}
