/*
 * Function2 that re-invokes either the top snackbar or the mini player with the same stored
 * callback, modifier, changed and defaults. target is typed Object and cast to TopSnackbarData
 * when classId is 0, or to AudioPlayerManager for any other value. A wrong target type therefore
 * only fails when invoke runs, not when the lambda is built.
 */
package com.ralvatec.spotsaver.ui.components;

import K.l_2;

import W.q_2;

import com.ralvatec.spotsaver.service.AudioPlayerManager;
import com.ralvatec.spotsaver.ui.player.MiniPlayerKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SnackbarPlayerLambda implements Function2 {
    // Selects which lambda body this instance runs.
    public final int classId;
    /**
     * Its required type depends on classId, as the casts in invoke show.
     */
    public final Object target;
    public final Function0 callback;
    public final q_2 modifier;
    public final int changed;
    public final int defaults;

    public SnackbarPlayerLambda(Object target, Function0 callback, q_2 modifier, int changed, int defaults, int classId) {
        this.classId = classId;
        this.target = target;
        this.callback = callback;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.classId;
        Function0 callback = this.callback;
        q_2 modifier = this.modifier;
        int defaults = this.defaults;
        l_2 composer = (l_2) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (classId) {
            case 0:
                return TopSnackbarKt.recomposeTopSnackbar((TopSnackbarData) this.target, callback, modifier, this.changed, defaults, composer, intValue);
            default:
                return MiniPlayerKt.recomposeMiniPlayer((AudioPlayerManager) this.target, callback, modifier, this.changed, defaults, composer, intValue);
        }
    }
}
