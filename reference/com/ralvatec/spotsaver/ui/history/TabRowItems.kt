/*
 * Emits the two tabs through s2_2.b, each with a selected flag from readSelectedTab and a click
 * lambda that calls writeSelectedTab with 0 or 1 on the same selectedTab holder. The tab labels
 * and the indicator read that same holder, so they all show the value the clicks wrote.
 */
package com.ralvatec.spotsaver.ui.history

import H.s2_2

import K.b0_2

/** Tab row content with "All Tracks" and "In Progress" toggle tabs. */
internal class TabRowItems(
    private val selectedTab: b0_2
) : (
    K.l_2,
    Int
) -> Unit {
    override fun invoke(
        composer: K.l_2,
        changed: Int
    ) {
        if ((changed and 3) == 2) {
            val skipComposer = composer as K.p_2
            if (skipComposer.B()) {
                skipComposer.P()
                return
            }
        }
        val allSelected = readSelectedTab(selectedTab) == 0
        val impl = composer as K.p_2
        impl.U(1750407541)
        val allTab = selectedTab
        var onAllClick = impl.K()
        val empty = K.k_2.a
        // The click lambda is created only when K() returns the K.k_2.a sentinel, then stored with
        // e0 and reused; it captures allTab, the constructor's holder.
        if (onAllClick === empty) {
            onAllClick = { writeSelectedTab(allTab, 0) }
            impl.e0(onAllClick)
        }
        @Suppress("UNCHECKED_CAST")
        val selectAll = onAllClick as () -> Unit
        impl.p(false)
        s2_2.b(
            allSelected, selectAll, null, false,
            S.o_2.b(-2033473753, AllTracksTabLabel(selectedTab), impl), null, 0L,
            0L, null, impl, 24624
        )
        // The holder is read again here rather than reusing allSelected, so the second tab sees
        // the value read after the first tab was emitted.
        val inProgressSelected = readSelectedTab(selectedTab) == 1
        impl.U(1750424789)
        val inProgressTab = selectedTab
        var onInProgressClick = impl.K()
        if (onInProgressClick === empty) {
            onInProgressClick = { writeSelectedTab(inProgressTab, 1) }
            impl.e0(onInProgressClick)
        }
        @Suppress("UNCHECKED_CAST")
        val selectInProgress = onInProgressClick as () -> Unit
        impl.p(false)
        // The label is wrapped by S.o_2.b with its own numeric key, distinct from the first tab's
        // key.
        s2_2.b(
            inProgressSelected, selectInProgress, null, false,
            S.o_2.b(-1847651298, InProgressTabLabel(selectedTab), impl), null, 0L,
            0L, null, impl, 24624
        )
    }
}
