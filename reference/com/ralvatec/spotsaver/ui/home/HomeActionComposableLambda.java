/*
 * Holds two actions, a payload and changedFlags so that one class can draw either a
 * premium-required dialog or a container app bar. The constructor chosen fixes $$delegatingFlag:
 * the one taking a String sets 0 and the one taking three Function0 values sets 1. Because the
 * variant comes from the constructor, the cast of payload in invoke always matches what was
 * stored.
 */
package com.ralvatec.spotsaver.ui.home;

import K.l_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HomeActionComposableLambda implements Function2 {
    public final int $$delegatingFlag;
    // A String for the dialog variant, a Function0 for the app bar variant
    public final Object payload;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final int changedFlags;

    public HomeActionComposableLambda(Function0 firstAction, Function0 secondAction, int changedFlags, String text) {
        this.$$delegatingFlag = 0;
        this.payload = text;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.$$delegatingFlag) {
            // The String payload goes first, then the two actions and changedFlags, followed by
            // the composer and flags supplied at call time.
            case 0: {
                l_2 composer = (l_2)object;
                int flags = (Integer)object2;
                return HomeScreenKt.renderPremiumRequiredDialog((String)this.payload, this.firstAction, this.secondAction, this.changedFlags, composer, flags);
            }
            default: {
                l_2 composer = (l_2)object;
                int flags = (Integer)object2;
                Function0 function0 = (Function0)this.payload;
                return HomeScreenKt.renderContainerAppBar(this.firstAction, this.secondAction, function0, this.changedFlags, composer, flags);
            }
        }
    }

    /**
     * The third action is kept in payload, and invoke passes it after firstAction and
     * secondAction, so the app bar receives the three actions in this constructor's parameter
     * order.
     */
    public HomeActionComposableLambda(Function0 firstAction, Function0 secondAction, Function0 thirdAction, int changedFlags) {
        this.$$delegatingFlag = 1;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.payload = thirdAction;
        this.changedFlags = changedFlags;
    }
}
