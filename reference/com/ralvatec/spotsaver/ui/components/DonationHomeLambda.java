/*
 * Function2 over a composer and an Integer that holds two Function0 actions and a changed mask.
 * classId 0 forwards them to DonationComponentsKt.recomposeDonationDialog, and any other value to
 * HomeScreenKt.recomposeSupportAnnouncementDialog. Both receive the same argument order and the
 * unboxed Integer last.
 */
package com.ralvatec.spotsaver.ui.components;

import K.l_2;

import com.ralvatec.spotsaver.ui.home.HomeScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DonationHomeLambda implements Function2 {
    // Selects which lambda body this instance runs.
    public final int classId;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final int changed;

    /**
     * changed comes first here but is forwarded third, after both actions.
     */
    public DonationHomeLambda(int changed, int classId, Function0 firstAction, Function0 secondAction) {
        this.classId = classId;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.classId;
        Function0 secondAction = this.secondAction;
        int changed = this.changed;
        l_2 composer = (l_2) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (classId) {
            case 0:
                return DonationComponentsKt.recomposeDonationDialog(this.firstAction, secondAction, changed, composer, intValue);
            default:
                return HomeScreenKt.recomposeSupportAnnouncementDialog(this.firstAction, secondAction, changed, composer, intValue);
        }
    }
}
