/*
 * Builds, once at class load, a wrapped form of the back-icon lambda by passing it to S.n_2 with a
 * fixed integer and false, and returns that one object from its getter.
 */
package com.ralvatec.spotsaver.ui.premium;

import K.l_2;

import O3.q_2;

import S.n_2;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$PremiumScreenKt {
    public static final ComposableSingletons$PremiumScreenKt INSTANCE = new ComposableSingletons$PremiumScreenKt();
    private static Function2<l_2, Integer, q_2> lambda_1 = new n_2(-1574989583, ComposableSingletons$PremiumScreenKt$1.INSTANCE, false);

    public final Function2<l_2, Integer, q_2> getLambda_1$app_release() {
        return lambda_1;
    }
}
