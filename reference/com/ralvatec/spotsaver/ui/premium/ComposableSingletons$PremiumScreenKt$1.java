/*
 * Composable body that hands X_2.a an icon from C4.l_2.p(), the label "Back", a modifier made by
 * c_2.g with 24, and the tint u_2.d; the one shared INSTANCE is reused.
 */
package com.ralvatec.spotsaver.ui.premium;

import H.X_2;

import K.l_2;
import K.p_2;

import O3.q_2;

import W.n_2;

import androidx.compose.foundation.layout.c_2;

import d0.u_2;

import j0.d_2;

import kotlin.jvm.functions.Function2;

final class ComposableSingletons$PremiumScreenKt$1 implements Function2 {
    public static final ComposableSingletons$PremiumScreenKt$1 INSTANCE = new ComposableSingletons$PremiumScreenKt$1();

    public ComposableSingletons$PremiumScreenKt$1() {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Unboxes the generic Function2 arguments and hands off to the typed overload below.
        invoke((l_2) composer, ((Number) changed).intValue());
        // Returns the shared q_2.a value as the function's result.
        return q_2.a;
    }

    public final void invoke(l_2 composer, int changed) {
        // Skip recomposition when nothing changed and the composer allows skipping
        if ((changed & 3) == 2) {
            p_2 composerImpl = (p_2) composer;
            if (composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        d_2 icon = C4.l_2.p();
        long tint = u_2.d;
        X_2.a(icon, "Back", c_2.g(n_2.i, 24), tint, composer, 3504, 0);
    }
}
