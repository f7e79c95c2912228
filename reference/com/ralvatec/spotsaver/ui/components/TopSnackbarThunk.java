/*
 * Function0 that wraps one callback and, on invoke, hands it to
 * TopSnackbarKt$TopSnackbar$4.invokeDismiss for classId 0, DonationComponentsKt.invokeAction for
 * 1, or invokeDismissAction for any other value. It returns that helper's result.
 */
package com.ralvatec.spotsaver.ui.components;

import kotlin.jvm.functions.Function0;

public final class TopSnackbarThunk implements Function0 {
    // Selects which lambda body this instance runs.
    public final int classId;
    public final Function0 callback;

    public TopSnackbarThunk(Function0 callback, int classId) {
        this.classId = classId;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        int classId = this.classId;
        Function0 callback = this.callback;
        switch (classId) {
            case 0:
                return TopSnackbarKt$TopSnackbar$4.invokeDismiss(callback);
            case 1:
                return DonationComponentsKt.invokeAction(callback);
            default:
                return DonationComponentsKt.invokeDismissAction(callback);
        }
    }
}
