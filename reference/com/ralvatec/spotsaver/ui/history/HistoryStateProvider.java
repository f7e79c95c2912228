/*
 * Stateless Function0 that returns the result of HistoryScreenKt$HistoryScreen$1.noOp() on every
 * call.
 */
package com.ralvatec.spotsaver.ui.history;

import kotlin.jvm.functions.Function0;

public final class HistoryStateProvider implements Function0 {
    public HistoryStateProvider() {
    }

    @Override
    public final Object invoke() {
        return HistoryScreenKt$HistoryScreen$1.noOp();
    }
}
