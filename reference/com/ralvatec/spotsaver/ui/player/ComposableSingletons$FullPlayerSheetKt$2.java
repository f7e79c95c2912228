/*
 * Draws the previous-track icon at size 36 for the full player sheet. The vector is built on first
 * use from a fixed path and stored in the static v_2.c_3, so later compositions reuse that object
 * instead of rebuilding it. The same early return as the other icons applies when changed & 3 is 2
 * and B() is true.
 */
package com.ralvatec.spotsaver.ui.player;

import H.X_2;

import K.Y0_2;
import K.l_2;
import K.p_2;

import O3.q_2;

import S1.v_2;

import W.n_2;

import d0.U_2;
import d0.u_2;

import j0.c_2;
import j0.x_2;

import kotlin.jvm.functions.Function2;

final class ComposableSingletons$FullPlayerSheetKt$2 implements Function2 {
    public static final ComposableSingletons$FullPlayerSheetKt$2 INSTANCE = new ComposableSingletons$FullPlayerSheetKt$2();

    public ComposableSingletons$FullPlayerSheetKt$2() {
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
        // Builds the skip-previous icon once and caches it
        j0.d_2 imageVectorSkipPrevious = v_2.c_3;
        // The path is written with fixed coordinates in two segments, each ended by a call to a(),
        // then added to the builder with a fill made from u_2.b before b() produces the vector.
        if (imageVectorSkipPrevious == null) {
            c_2 builder = new c_2("Filled.SkipPrevious", false);
            int defaultFill = x_2.a;
            U_2 fill = new U_2(u_2.b);
            Y0_2 path = new Y0_2(1);
            path.h(6.0F, 6.0F);
            path.e(2.0F);
            path.l(12.0F);
            path.f(6.0F, 18.0F);
            path.a();
            path.h(9.5F, 12.0F);
            path.g(8.5F, 6.0F);
            path.f(18.0F, 6.0F);
            path.a();
            c_2.a(builder, path.i, fill);
            imageVectorSkipPrevious = builder.b();
            // Storing the result makes the null check above succeed only until the first build.
            v_2.c_3 = imageVectorSkipPrevious;
        }
        X_2.a(imageVectorSkipPrevious, "Previous", androidx.compose.foundation.layout.c_2.g(n_2.i, 36), u_2.d, composer, 3504, 0);
    }
}
