/*
 * Stores every argument of one FieldLayout.render call and, when invoked with a composer, calls
 * render again with the same content, slots, enabled flag, offset, callback and paddingState.
 * Before each call the stored changedFlags get their lowest bit set, and both flag sets pass
 * through K.d_2.V.
 */
package app.ui.lambdas

import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

/**
 * Re-invokes [FieldLayout.render] with the captured arguments, e.g. on recomposition.
 */
class ComposeForwardingLambda(
    @JvmField val content: Function2<Any?, Any?, Any?>,
    @JvmField val firstSlot: S.n_2,
    @JvmField val secondSlot: S.n_2,
    @JvmField val thirdSlot: S.n_2,
    @JvmField val fourthSlot: S.n_2,
    @JvmField val fifthSlot: S.n_2,
    @JvmField val sixthSlot: S.n_2,
    @JvmField val enabled: Boolean,
    @JvmField val offsetValue: Float,
    @JvmField val callback: Function1<Any?, Any?>,
    @JvmField val seventhSlot: S.n_2,
    @JvmField val eighthSlot: S.n_2,
    @JvmField val paddingState: s.U_2,
    @JvmField val changedFlags: Int,
    @JvmField val defaultFlags: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(composer: Any?, changed: Any?): Any = run {
        val composerArg: K.l_2 = composer as K.l_2
        (changed as Number).toInt()
        // Example: changedFlags = 6 becomes 7 before V, while 7 stays 7, since or 1 only forces
        // the lowest bit on.
        val updatedChanged: Int = K.d_2.V(changedFlags or 1)
        val updatedDefaults: Int = K.d_2.V(defaultFlags)
        FieldLayout.render(
            content, firstSlot, secondSlot, thirdSlot, fourthSlot,
            fifthSlot, sixthSlot, enabled, offsetValue, callback, seventhSlot, eighthSlot,
            paddingState, composerArg, updatedChanged, updatedDefaults
        )
        Unit
    }
}
