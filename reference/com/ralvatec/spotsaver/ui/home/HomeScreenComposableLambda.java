/*
 * Draws one of two pieces of UI that need no data beyond changedFlags. invoke casts its first
 * argument to l_2 and unboxes the second to an int; flag 0 draws the skeleton for a recent item,
 * and any other value draws the already-premium view from the premium screen.
 */
package com.ralvatec.spotsaver.ui.home;

import K.l_2;

import com.ralvatec.spotsaver.ui.premium.PremiumScreenKt;

import kotlin.jvm.functions.Function2;

public final class HomeScreenComposableLambda implements Function2 {
    public final int $$delegatingFlag;
    public final int changedFlags;

    public HomeScreenComposableLambda(int changedFlags, int delegatingFlag) {
        this.$$delegatingFlag = delegatingFlag;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int delegatingFlag = this.$$delegatingFlag;
        l_2 composer = (l_2)object;
        int flags = (Integer)object2;
        switch (delegatingFlag) {
            case 0:
                return HomeScreenKt.renderRecentItemSkeleton(this.changedFlags, composer, flags);
            default:
                return PremiumScreenKt.alreadyPremiumViewUpdate(this.changedFlags, composer, flags);
        }
    }
}
