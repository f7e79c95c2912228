/*
 * Holds three untyped captures and a selector, and runs one of seven bodies when called with two
 * arguments. Cases 0, 1, 2, 3 and 5 read the first argument as a composer and the second as a
 * changed mask. They run their body unless the mask's low two bits equal 2 and B() returns true;
 * in that case only P() is called. Cases 0 to 2 share one Y()/R/p(true) sequence, case 4 updates a
 * float kept across calls, and the else branch forwards a float. Each capture is cast to the type
 * its case expects, so a mismatch throws ClassCastException when invoked.
 */
package app.ui.lambdas

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.jvm.functions.Function2

/**
 * Shared lambda body for several composable and callback sites; [caseIndex] selects
 * which one runs.
 */
class ComposeContentLambda(
    @JvmField val firstCapture: Any?,
    @JvmField val secondCapture: Any?,
    @JvmField val thirdCapture: Any?,
    @JvmField val caseIndex: Int
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {

    /**
     * Fixes caseIndex at 3, whose casts match these three types; note that the parameter list
     * takes the second capture first.
     */
    constructor(secondCaptureArg: p.b_2, firstCaptureArg: W.q_2, thirdCaptureArg: A.w_2) : this(
        firstCapture = firstCaptureArg,
        secondCapture = secondCaptureArg,
        thirdCapture = thirdCaptureArg,
        caseIndex = 3
    )

    /**
     * Any caseIndex outside 0 to 5, negatives included, reaches the else branch; every branch
     * yields Unit unless a cast throws.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any = when (caseIndex) {
        0 -> run {
            val composer: K.l_2 = arg1 as K.l_2
            val changed: Int = (arg2 as Number).toInt()
            // Example: changed = 1 gives 1 and 3 = 1, so the body runs without calling B();
            // changed = 6 gives 2, so B() decides, and true sends control to P().
            return@run if (changed and 3 != 2 || !(composer as K.p_2).B()) {
                val verticalPadding: Float = FieldDimensions.verticalPadding
                // a_2.j is applied to firstCapture first, then a_2.m, and the result is combined
                // with secondCapture by S1.v_2.v.
                val modifier: W.q_2 = S1.v_2.v(
                    androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.layout.a_2.j(firstCapture as W.q_2, 0.0f, verticalPadding, 1)
                    ),
                    secondCapture as o.A0_2
                )
                val columnPolicy: s.x_2 = s.v_2.a(s.j_2.c, W.b_2.x, composer, 0)
                val composerImpl: K.p_2 = composer as K.p_2
                // Read before Y() so it can be compared with K() after the R calls.
                val compoundKey: Int = composerImpl.P
                val localMap: K.o0_2 = composerImpl.m()
                var materialized: W.q_2 = W.a_2.d(composer, modifier)
                var factories: u0.n_2 = u0.i_2.b
                // Y() comes before both the l(factories) and h0() paths, and the R calls below
                // follow whichever path ran.
                composerImpl.Y()
                if (composerImpl.O) {
                    composerImpl.l(factories)
                } else {
                    composerImpl.h0()
                }
                // Each R call pairs a value with a u0.i_2 entry: policy with e, localMap with d,
                // and materialized with c after the key check.
                K.d_2.R(composer, columnPolicy, u0.i_2.e)
                K.d_2.R(composer, localMap, u0.i_2.d)
                var blockLambda: u0.h_2 = u0.i_2.f
                // Updates the node's composite key hash when inserting or when it changed
                if (composerImpl.O || composerImpl.K() != compoundKey) {
                    c.l_2.r(compoundKey, composerImpl, compoundKey, blockLambda)
                }
                K.d_2.R(composer, materialized, u0.i_2.c)
                (thirdCapture as S.n_2).invoke(s.z_2.a, composer, 6)
                composerImpl.p(true)
                Unit
            } else {
                (composer as K.p_2).P()
                Unit
            }
        }

        1 -> run {
            val composer: K.l_2 = arg1 as K.l_2
            val changed: Int = (arg2 as Number).toInt()
            return@run if (changed and 3 != 2 || !(composer as K.p_2).B()) {
                // Padding is added only on a side whose capture is non-null: firstCapture sets the
                // second argument and secondCapture the fourth, so null and non-null give 0f and
                // horizontalPadding.
                val modifier: W.q_2 = androidx.compose.foundation.layout.a_2.l(s.b0_2.a(),
                    if (firstCapture != null) FieldDimensions.horizontalPadding else 0f,
                    0.0f,
                    if (secondCapture != null) FieldDimensions.horizontalPadding else 0f,
                    0.0f, 10
                )
                // Passes false where case 2 passes true.
                val boxPolicy: s0.I_2 = s.o_2.e(W.b_2.i, false)
                val composerImpl: K.p_2 = composer as K.p_2
                val compoundKey: Int = composerImpl.P
                val localMap: K.o0_2 = composerImpl.m()
                var materialized: W.q_2 = W.a_2.d(composer, modifier)
                var factories: u0.n_2 = u0.i_2.b
                composerImpl.Y()
                if (composerImpl.O) {
                    composerImpl.l(factories)
                } else {
                    composerImpl.h0()
                }
                K.d_2.R(composer, boxPolicy, u0.i_2.e)
                K.d_2.R(composer, localMap, u0.i_2.d)
                var blockLambda: u0.h_2 = u0.i_2.f
                if (composerImpl.O || composerImpl.K() != compoundKey) {
                    c.l_2.r(compoundKey, composerImpl, compoundKey, blockLambda)
                }
                K.d_2.R(composer, materialized, u0.i_2.c)
                (thirdCapture as S.n_2).invoke(composer, 0)
                composerImpl.p(true)
                Unit
            } else {
                (composer as K.p_2).P()
                Unit
            }
        }

        2 -> run {
            val composer: K.l_2 = arg1 as K.l_2
            val changed: Int = (arg2 as Number).toInt()
            return@run if (changed and 3 != 2 || !(composer as K.p_2).B()) {
                val modifier: W.q_2 =
                    androidx.compose.ui.layout.a_2.c(W.n_2.i, "Container")
                // Identifies firstCapture's value getter by name and JVM descriptor, with
                // firstCapture as receiver.
                val valueReference: I.L_2 = I.L_2(
                    0,
                    0,
                    K.d0_2::class.java,
                    firstCapture as K.d0_2,
                    "value",
                    "getValue()Ljava/lang/Object;"
                )
                val spacing: Float = FieldLayout.spacing
                // Wraps the tagged modifier with an A.w_2 built from valueReference and
                // secondCapture.
                val modifier2: W.q_2 =
                    androidx.compose.ui.draw.a_2.c(
                        modifier,
                        A.w_2(valueReference, secondCapture as s.U_2, 6)
                    )
                val boxPolicy2: s0.I_2 = s.o_2.e(W.b_2.i, true)
                val composerImpl: K.p_2 = composer as K.p_2
                val compoundKey: Int = composerImpl.P
                val localMap: K.o0_2 = composerImpl.m()
                var materialized: W.q_2 = W.a_2.d(composer, modifier2)
                var factories: u0.n_2 = u0.i_2.b
                composerImpl.Y()
                if (composerImpl.O) {
                    composerImpl.l(factories)
                } else {
                    composerImpl.h0()
                }
                K.d_2.R(composer, boxPolicy2, u0.i_2.e)
                K.d_2.R(composer, localMap, u0.i_2.d)
                var blockLambda: u0.h_2 = u0.i_2.f
                if (composerImpl.O || composerImpl.K() != compoundKey) {
                    c.l_2.r(compoundKey, composerImpl, compoundKey, blockLambda)
                }
                K.d_2.R(composer, materialized, u0.i_2.c)
                (thirdCapture as Function2<Any?, Any?, Any?>).invoke(composer, 0)
                composerImpl.p(true)
                Unit
            } else {
                (composer as K.p_2).P()
                Unit
            }
        }

        3 -> run {
            val composer: K.l_2 = arg1 as K.l_2
            val changed2: Int = (arg2 as Number).toInt()
            return@run if (changed2 and 3 != 2 || !(composer as K.p_2).B()) {
                // Passes firstCapture and secondCapture straight through; the third argument comes
                // from S.o_2.b with a literal key, so that key is identical on every call.
                p.p_2.a(
                    secondCapture as p.b_2, firstCapture as W.q_2,
                    S.o_2.b(
                        1156688164,
                        C.G_2(
                            thirdCapture as A.w_2,
                            secondCapture as p.b_2,
                            4
                        ), composer
                    ), composer, 0x180
                )
                Unit
            } else {
                (composer as K.p_2).P()
                Unit
            }
        }

        4 -> run {
            val dragged: Float = (arg1 as Number).toFloat()
            (arg2 as Number).toFloat()
            // The FloatRef is shared with the creator of this lambda and keeps the consumed total
            // between calls.
            val offset: Ref.FloatRef = firstCapture as Ref.FloatRef
            // Example: offset.element = 10 and dragged = 25 give scrollDelta 15; if scrollAmount
            // is 12, offset.element becomes 22, and dragged = 30 next gives 8.
            val scrollDelta: Float = dragged - offset.element
            val scrolling: q.B0_2 = secondCapture as q.B0_2
            val scrollPx: Long = scrolling.g(scrolling.c(scrollDelta))
            val target: q.B0_2 = (thirdCapture as q.y0_2).a
            // Maps the B0_2.a result back to a Float through f and then c, the reverse direction
            // of the g(c(...)) step above.
            val scrollAmount: Float = scrolling.c(scrolling.f(q.B0_2.a(target, target.h, scrollPx, 1)))
            // Accumulate the consumed amount so the next delta is relative to it
            offset.element += scrollAmount
            Unit
        }

        5 -> run {
            val composer: K.l_2 = arg1 as K.l_2
            val changed2: Int = (arg2 as Number).toInt()
            return@run if (changed2 and 3 != 2 || !(composer as K.p_2).B()) {
                // Forwards the three captures unchanged with composer and a zero mask.
                v0.k0_2.a(
                    firstCapture as v0.t_2,
                    secondCapture as v0.b0_2,
                    thirdCapture as S.n_2, composer, 0
                )
                Unit
            } else {
                (composer as K.p_2).P()
                Unit
            }
        }

        else -> run {
            // Runs for caseIndex 6 and any other unmatched value; arg2 must still be a Number or
            // the cast throws.
            val start: Float = (arg1 as Number).toFloat()
            (arg2 as Number).toFloat()
            // start, secondCapture and thirdCapture form a new z1.u_2, passed to k4.x_2.u on
            // firstCapture with two nulls and 3.
            k4.x_2.u(
                firstCapture as k4.v_2,
                null,
                null,
                z1.u_2(
                    start,
                    secondCapture as n.e0_2,
                    thirdCapture as y1.m_2,
                    null
                ),
                3
            )
            Unit
        }
    }
}
