/*
 * Draws a 3-unit AppColors.primary bar whose placement comes from the entry of tabPositions at the
 * index readSelectedTab returns, so the bar follows whichever tab that holder names.
 */
package com.ralvatec.spotsaver.ui.history

import C.e0_2

import H.t2_2
import H.v2_2

import K.b0_2

import com.ralvatec.spotsaver.ui.theme.AppColors

/** Tab indicator composable that draws the selection bar under the selected tab. */
internal class TabIndicatorContent(
    private val selectedTab: b0_2
) : (
    List<t2_2>,
    K.l_2,
    Int
) -> Unit {
    override fun invoke(
        tabPositions: List<t2_2>,
        composer: K.l_2,
        changed: Int
    ) {
        // The stored index must fall within tabPositions; TabRowItems only ever writes 0 or 1.
        val position = tabPositions[readSelectedTab(selectedTab)]
        v2_2.a.a(
            W.a_2.b(W.n_2.i, v0.n_2.r, e0_2(1, position)),
            3f,
            AppColors.primary,
            composer,
            48,
            0
        )
    }
}
