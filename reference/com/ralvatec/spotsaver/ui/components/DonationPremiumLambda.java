/*
 * Function2 holding an onClick action, a q_2 modifier and changed and defaults masks. It
 * re-invokes the donation button for classId 0, the donation card for 1, and the premium item for
 * anything else. Every branch passes the same five stored values plus the cast composer and
 * unboxed Integer, so only the target differs.
 */
package com.ralvatec.spotsaver.ui.components;

import K.l_2;

import W.q_2;

import com.ralvatec.spotsaver.ui.premium.PremiumScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DonationPremiumLambda implements Function2 {
    // Selects which lambda body this instance runs.
    public final int classId;
    public final Function0 onClick;
    public final q_2 modifier;
    public final int changed;
    public final int defaults;

    public DonationPremiumLambda(Function0 onClick, q_2 modifier, int changed, int defaults, int classId) {
        this.classId = classId;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                return DonationComponentsKt.recomposeDonationButton(this.onClick, this.modifier, this.changed, this.defaults, (l_2) obj, ((Integer) obj2).intValue());
            case 1:
                return DonationComponentsKt.recomposeDonationCard(this.onClick, this.modifier, this.changed, this.defaults, (l_2) obj, ((Integer) obj2).intValue());
            // Any classId other than 0 or 1, including negatives, reaches the premium item.
            default:
                return PremiumScreenKt.recomposePremiumItem(this.onClick, this.modifier, this.changed, this.defaults, (l_2) obj, ((Integer) obj2).intValue());
        }
    }
}
