/*
 * Function2 over a composer and an Integer that re-runs one of three composables, picked by which
 * constructor built it. The (q_2, String, int, int) form sets classId 0 for the banner, (Object,
 * q_2, int, int) sets 1 for the native card, and (int, int, Function0, Function0) sets 2 for the
 * delete-all dialog. first and second are typed Object, so each branch casts them back to what its
 * constructor stored. A mismatch only surfaces at invoke.
 */
package com.ralvatec.spotsaver.ui.components;

import K.l_2;

import W.q_2;

import com.ralvatec.spotsaver.ui.history.HistoryScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AdComponentLambda implements Function2 {
    // Selects which lambda body this instance runs.
    public final int classId;
    public final int intArg;
    public final Object first;
    public final Object second;
    public final int flags;

    /**
     * Argument order is intArg, flags, then the two actions, unlike the field order. Callers must
     * match this order.
     */
    public AdComponentLambda(int intArg, int flags, Function0 first, Function0 second) {
        classId = 2;
        this.intArg = intArg;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.classId;
        l_2 composer = (l_2) obj;
        // The second argument must be a boxed Integer. It is forwarded as the last parameter of
        // each target.
        int intValue = ((Integer) obj2).intValue();
        switch (classId) {
            case 0:
                return AdComponentsKt.recomposeAdBannerView((q_2) this.first, (String) this.second, this.intArg, this.flags, composer, intValue);
            case 1:
                // second holds the native ad and is passed first, mirroring the NativeAdCard
                // parameter order.
                return AdComponentsKt.recomposeNativeAdCard(this.second, (q_2) this.first, this.intArg, this.flags, composer, intValue);
            default:
                return HistoryScreenKt.showDeleteAllConfirmationDialog(this.intArg, (Function0) this.first, (Function0) this.second, this.flags, composer, intValue);
        }
    }

    public AdComponentLambda(q_2 first, String second, int intArg, int flags) {
        classId = 0;
        this.first = first;
        this.second = second;
        this.intArg = intArg;
        this.flags = flags;
    }

    public AdComponentLambda(Object second, q_2 first, int intArg, int flags) {
        classId = 1;
        this.second = second;
        this.first = first;
        this.intArg = intArg;
        this.flags = flags;
    }
}
