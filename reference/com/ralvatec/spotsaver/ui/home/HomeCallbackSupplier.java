/*
 * Wraps a Function1 as a no-argument function that navigates to history. Flag 0 routes through the
 * handler in HomeScreenKt$HomeScreen$3 and any other flag through the one in
 * HomeScreenKt$HomeScreen$4$1$1$1$6; both receive the same stored callback.
 */
package com.ralvatec.spotsaver.ui.home;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class HomeCallbackSupplier implements Function0 {
    public final int $$delegatingFlag;
    public final Function1 callback;

    public HomeCallbackSupplier(Function1 function1, int delegatingFlag) {
        this.$$delegatingFlag = delegatingFlag;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.$$delegatingFlag) {
            case 0:
                return HomeScreenKt$HomeScreen$3.navigateToHistory(this.callback);
            default:
                return HomeScreenKt$HomeScreen$4$1$1$1$6.navigateToHistory(this.callback);
        }
    }
}
