/*
 * Function0 that carries one D controller and a classId, and on invoke forwards the controller to
 * one of seven static navigate or navigateBack methods spread over the
 * MainActivity$onCreate$1$1$1$1$1$N classes. The result is returned as is. The controller is fixed
 * at construction, so every invoke acts on the same instance.
 */
package com.ralvatec.spotsaver;

import kotlin.jvm.functions.Function0;

import y1.D;

public final class OnCreateTaskThunk implements Function0 {
    // Selects which lambda body this instance runs.
    public final int classId;
    /**
     * Passed unchanged to whichever target classId selects, and never replaced after construction.
     */
    public final D navController;

    public OnCreateTaskThunk(D navController, int classId) {
        this.classId = classId;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        switch (classId) {
            case 0:
                return MainActivity$onCreate$1$1$1$1$1$1.navigate(navController);
            case 1:
                return MainActivity$onCreate$1$1$1$1$1$1.navigateBack(navController);
            case 2:
                return MainActivity$onCreate$1$1$1$1$1$3.navigate(navController);
            case 3:
                return MainActivity$onCreate$1$1$1$1$1$4.navigate(navController);
            case 4:
                return MainActivity$onCreate$1$1$1$1$1$4.navigateBack(navController);
            case 5:
                return MainActivity$onCreate$1$1$1$1$1$5.navigate(navController);
            // Catches every classId outside 0 to 5, including negatives, so an unexpected id
            // quietly runs the $7 navigate rather than failing.
            default:
                return MainActivity$onCreate$1$1$1$1$1$7.navigate(navController);
        }
    }
}
