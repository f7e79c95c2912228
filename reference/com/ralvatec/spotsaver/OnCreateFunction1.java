/*
 * Function1 that casts its argument to h_2 and passes it to one of two MainActivity$onCreate$1$1
 * builders, chosen by classId. It returns whatever that builder returns. A non-h_2 argument fails
 * with ClassCastException before any builder runs.
 */
package com.ralvatec.spotsaver;

import kotlin.jvm.functions.Function1;

import y1.h_2;

public final class OnCreateFunction1 implements Function1 {
    // Selects which lambda body this instance runs.
    public final int classId;

    public OnCreateFunction1(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object obj) {
        int classId = this.classId;
        h_2 builder = (h_2) obj;
        switch (classId) {
            case 0:
                return MainActivity$onCreate$1$1.buildNavOptions(builder);
            // Every classId other than 0, not just 1, lands here.
            default:
                return MainActivity$onCreate$1$1.buildPopNavOptions(builder);
        }
    }
}
