/*
 * Draws the next-track icon of the mini player at size 24, coloured with the primary text colour
 * from AppColors instead of the fixed u_2.d used on the full sheet. It calls P() and returns early
 * when changed & 3 equals 2 and B() on the p_2 composer is true.
 */
package com.ralvatec.spotsaver.ui.player;

import H.X_2;

import K.l_2;
import K.p_2;

import O3.q_2;

import R1.D;

import W.n_2;

import androidx.compose.foundation.layout.c_2;

import com.ralvatec.spotsaver.ui.theme.AppColors;

import kotlin.jvm.functions.Function2;

final class ComposableSingletons$MiniPlayerKt$1 implements Function2 {
    public static final ComposableSingletons$MiniPlayerKt$1 INSTANCE = new ComposableSingletons$MiniPlayerKt$1();

    public ComposableSingletons$MiniPlayerKt$1() {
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
        X_2.a(D.l(), "Next", c_2.g(n_2.i, 24), AppColors.INSTANCE.getTextPrimary_0d7_KjU(), composer, 3504, 0);
    }
}
