/*
 * Shows the "In Progress" tab text at size 14 with weight z_2.u, using AppColors.primary only
 * while readSelectedTab gives 1 and u_2.c for any other value.
 */
package com.ralvatec.spotsaver.ui.history

import H.F2_2

import I0.z_2

import K.b0_2

import com.ralvatec.spotsaver.ui.theme.AppColors

import d0.u_2

import k3.u0_2

/** Composable label for the "In Progress" tab. */
internal class InProgressTabLabel(
    private val selectedTab: b0_2
) : (
    K.l_2,
    Int
) -> Unit {
    override fun invoke(
        composer: K.l_2,
        changed: Int
    ) {
        // If changed has 2 in its low two bits and B() is true, P() is called and nothing is drawn
        // on this pass.
        if ((changed and 3) == 2) {
            val skipComposer = composer as K.p_2
            if (skipComposer.B()) {
                skipComposer.P()
                return
            }
        }
        val weight = z_2.u
        val color = if (readSelectedTab(selectedTab) == 1) {
            AppColors.primary
        } else {
            u_2.c
        }
        F2_2.b(
            "In Progress", null, color, u0_2.p(14), null, weight, null, 0L, null, null, 0L, 0, false, 0, 0,
            null, null, composer, 199686, 0, 131026
        )
    }
}
