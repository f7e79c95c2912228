/*
 * Builds the full-width header row on AppColors.backgroundDark, holding a 40-unit back button that
 * calls onNavigateBack, the "Download History" title and a 40-unit trailing button whose click
 * does nothing. The row's node is set up first: l(factory) or h0() is chosen, then the measure
 * policy, locals, modifier and key hash are applied through K.d_2.R and c.l_2.r. Only after that
 * are the three children emitted in order, and impl.p(true) follows the last one.
 */
package com.ralvatec.spotsaver.ui.history

import H.F2_2
import H.j0_2

import I0.z_2

import S1.v_2

import s.Z_2
import s.b0_2

import androidx.compose.foundation.layout.c_2

import com.ralvatec.spotsaver.ui.theme.AppColors

import d0.N_2
import d0.u_2

import k3.u0_2

import u0.i_2

import x.e_2

/** Top bar row with the back button, the "Download History" title and a trailing button. */
internal class HistoryHeaderContent(
    private val onNavigateBack: () -> Unit
) : (K.l_2, Int) -> Unit {
    override fun invoke(composer: K.l_2, changed: Int) {
        if ((changed and 3) == 2) {
            val skipComposer = composer as K.p_2
            if (skipComposer.B()) {
                skipComposer.P()
                return
            }
        }
        val modifier = W.n_2.i
        val fullWidth = c_2.b(modifier, 1f)
        val background = AppColors.backgroundDark
        val shape = N_2.a
        val rowModifier = s.c_2.f(androidx.compose.foundation.a_2.a(fullWidth, background, shape))
        val spacing = 12f
        // Padding values are 16 and spacing; spacing (12) is also passed to e_2.a for the back
        // button, so changing it affects both.
        val paddedModifier = androidx.compose.foundation.layout.a_2.i(rowModifier, 16f, spacing)
        val alignment = W.b_2.v
        val measurePolicy = Z_2.a(s.j_2.a, alignment, composer, 48)
        val impl = composer as K.p_2
        val keyHash = impl.P
        val locals = impl.m()
        val materialized = W.a_2.d(composer, paddedModifier)
        val factory = i_2.b
        impl.Y()
        // The same impl.O flag that picks l(factory) over h0() also forces the key-hash write
        // below.
        if (impl.O) {
            impl.l(factory)
        } else {
            impl.h0()
        }
        K.d_2.R(composer, measurePolicy, i_2.e)
        K.d_2.R(composer, locals, i_2.d)
        val setKeyHash = i_2.f
        // The key hash is written when impl.O is true or when K() returns something other than
        // keyHash, so an unchanged value is not written again.
        if (impl.O || impl.K() != keyHash) {
            c.l_2.r(keyHash, impl, keyHash, setKeyHash)
        }
        K.d_2.R(composer, materialized, i_2.c)
        val buttonSize = 40f
        // The back button background is u_2.d at 0.1f alpha, drawn with the same shape N_2.a as
        // the row.
        val backModifier = androidx.compose.foundation.a_2.a(
            v_2.h(c_2.g(modifier, buttonSize), e_2.a(spacing)),
            u_2.b(u_2.d, 0.1f),
            shape
        )
        j0_2.d(
            onNavigateBack, backModifier, false, null, null,
            HistoryScreenSingletons.backButtonContent, composer, 196608, 28
        )
        val textColor = AppColors.textPrimary
        val weight = z_2.u
        val fontSize = u0_2.p(18)
        F2_2.b(
            "Download History", b0_2.a(), textColor, fontSize, null, weight, null, 0L, null, O0.i_2(3), 0L, 0,
            false, 0, 0, null, null, composer, 199686, 0, 130512
        )
        // The empty trailing lambda is built only when K() returns the K.k_2.a sentinel and is
        // stored with e0, so later passes reuse the same instance.
        impl.U(1605960198)
        var onTrailingClick = impl.K()
        if (onTrailingClick === K.k_2.a) {
            onTrailingClick = {}
            impl.e0(onTrailingClick)
        }
        @Suppress("UNCHECKED_CAST")
        val trailingClick = onTrailingClick as () -> Unit
        impl.p(false)
        j0_2.d(
            trailingClick, c_2.g(modifier, buttonSize), false, null, null,
            HistoryScreenSingletons.trailingButtonContent, composer, 196662, 28
        )
        impl.p(true)
    }
}
