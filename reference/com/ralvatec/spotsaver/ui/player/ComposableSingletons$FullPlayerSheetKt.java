/*
 * Holds the three icon lambdas of the full player sheet as static n_2 wrappers, built once when
 * the class loads and handed out through getters. Each getter returns the same object on every
 * call, so callers share one instance per icon.
 */
package com.ralvatec.spotsaver.ui.player;

import K.l_2;

import O3.q_2;

import S.n_2;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$FullPlayerSheetKt {
    public static final ComposableSingletons$FullPlayerSheetKt INSTANCE = new ComposableSingletons$FullPlayerSheetKt();

    /**
     * lambda_1 wraps the close icon, lambda_2 the previous icon and lambda_3 the next icon,
     * following the $1, $2 and $3 classes; each n_2 gets its own integer.
     */
    private static Function2<l_2, Integer, q_2> lambda_1 = new n_2(1922172367, ComposableSingletons$FullPlayerSheetKt$1.INSTANCE, false);

    private static Function2<l_2, Integer, q_2> lambda_2 = new n_2(231091300, ComposableSingletons$FullPlayerSheetKt$2.INSTANCE, false);

    private static Function2<l_2, Integer, q_2> lambda_3 = new n_2(1456757093, ComposableSingletons$FullPlayerSheetKt$3.INSTANCE, false);

    public final Function2<l_2, Integer, q_2> getLambda_1$app_release() {
        return lambda_1;
    }

    public final Function2<l_2, Integer, q_2> getLambda_2$app_release() {
        return lambda_2;
    }

    public final Function2<l_2, Integer, q_2> getLambda_3$app_release() {
        return lambda_3;
    }
}
