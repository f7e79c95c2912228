/*
 * Function0 that holds one d0_2 state and a classId. On invoke it passes that state to resetState
 * when classId is 0 and to applyState for any other value, returning the callee's result.
 */
package com.ralvatec.spotsaver;

import K.d0_2;

import kotlin.jvm.functions.Function0;

public final class OnCreateThunk implements Function0 {
    // Selects which lambda body this instance runs.
    public final int classId;
    public final d0_2 state;

    public OnCreateThunk(d0_2 state, int classId) {
        this.classId = classId;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (classId) {
            case 0:
                return MainActivity$onCreate$1$1.resetState(state);
            default:
                return MainActivity$onCreate$1$1.applyState(state);
        }
    }
}
