/*
 * Keeps the mini player's single icon lambda as a static n_2 wrapper created when the class loads,
 * so getLambda_1$app_release returns the same object on every call.
 */
package com.ralvatec.spotsaver.ui.player;

import K.l_2;

import O3.q_2;

import S.n_2;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$MiniPlayerKt {
    public static final ComposableSingletons$MiniPlayerKt INSTANCE = new ComposableSingletons$MiniPlayerKt();

    private static Function2<l_2, Integer, q_2> lambda_1 = new n_2(-1686242330, ComposableSingletons$MiniPlayerKt$1.INSTANCE, false);

    public final Function2<l_2, Integer, q_2> getLambda_1$app_release() {
        return lambda_1;
    }
}
