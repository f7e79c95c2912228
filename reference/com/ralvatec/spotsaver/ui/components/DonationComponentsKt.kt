/*
 * Builds the donation UI: a compact clickable chip, a full-width clickable card with its own
 * button, and a two-button dialog, plus a helper that fires a VIEW intent for BUY_ME_A_COFFEE_URL.
 * Each composable follows the same protocol. It folds the caller's changed and defaults bitmasks
 * into a dirty mask and skips the body when that mask and B() allow. Otherwise it opens nested
 * nodes with Y() and closes each with p(true). Finally it stores a restart lambda in the scope
 * returned by t(). The caller's onClick, onDonate and onDismiss reach the UI either through a
 * remembered handler or passed straight into button calls.
 */
package com.ralvatec.spotsaver.ui.components

import F2.g_2
import H.F2_2
import H.X_2
import H.j0_2
import H.w_2
import I0.z_2
import K.l_2
import K.p_2
import S1.v_2
import W.n_2
import W.q_2
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.ralvatec.spotsaver.ui.theme.AppColors
import com.google.common.util.concurrent.s_2
import d0.N_2
import d0.u_2
import k3.u0_2
import s.V_2
import s.Z_2
import s.b0_2
import s.o_2
import u0.i_2

// ── Buy Me a Coffee chip ────────────────────────────────────────────────────

const val BUY_ME_A_COFFEE_URL = "https://buymeacoffee.com/examplecreator"

/**
 * Compact "Buy Coffee ☕" chip.
 */
fun BuyMeCoffeeChip(
    onClick: () -> Unit,
    modifier: q_2?,
    composer: l_2?,
    changed: Int,
    defaults: Int
) {
    // A null composer or one of another type makes this cast throw, so callers must pass a p_2
    // instance.
    val composerImpl = composer as p_2
    // The chip, the card and the dialog each open with their own fixed key (-34178455, 541000620
    // and 1761963184), so the three never share a key.
    composerImpl.W(-34178455)
    var dirty = changed
    // Bits 1-2 of dirty describe onClick. If bit 0 of defaults says onClick was not supplied, the
    // slot is forced to 6. Otherwise it is filled only when the caller left it at 0: 4 if
    // h(onClick) returns true, 2 if it returns false.
    if ((defaults and 1) != 0) {
        dirty = dirty or 6
    } else if ((dirty and 6) == 0) {
        dirty = dirty or if (composerImpl.h(onClick)) 4 else 2
    }
    // Bit 1 of defaults marks the modifier as defaulted. Its slot (bits 4-5) uses 48 for
    // defaulted, else 32 or 16 depending on f(modifier).
    val modifierDefault = defaults and 2
    var modifier2 = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 48
    } else if ((dirty and 48) == 0) {
        dirty = dirty or if (composerImpl.f(modifier)) 32 else 16
    }
    // 19 masks both slots' low bits; 18 means onClick contributed 2 and modifier 16. Example: h
    // false and f false give 2|16 = 18, and 18 and 19 = 18, so the body is skipped if B() is true.
    // Both defaulted gives 6|48 = 54, and 54 and 19 = 18 as well. With h true, 4|16 = 20 gives 16,
    // so the body runs.
    if ((dirty and 19) == 18 && composerImpl.B()) {
        composerImpl.P()
    } else {
        // n_2.i is both the fallback for a defaulted modifier and the base chain for the inner
        // children. modifier2 is reassigned here so the restart lambda also receives the fallback.
        val emptyModifier = n_2.i
        if (modifierDefault != 0) {
            modifier2 = emptyModifier
        }
        // The chain starts from the caller's modifier with value 34f, then x.e_2.a(20f). A
        // coffeeYellow pass with 0.15f and N_2.a follows. The outer g_2.g adds width value 1f,
        // coffeeYellow with 0.6f, and the same 20f shape again.
        val chipModifier = g_2.g(
            androidx.compose.foundation.a_2.a(
                v_2.h(
                    androidx.compose.foundation.layout.c_2.d(modifier2, 34f),
                    x.e_2.a(20f)
                ),
                u_2.b(AppColors.coffeeYellow, 0.15f),
                N_2.a
            ),
            1f,
            u_2.b(AppColors.coffeeYellow, 0.6f),
            x.e_2.a(20f)
        )
        // Remembered click handler, recreated only when onClick changes
        composerImpl.U(1262997579)
        // 14 masks the onClick slot. Only the value 4, set when h(onClick) returned true, forces a
        // rebuild. A defaulted slot (6) or a 2 keeps the stored handler.
        val onClickChanged = (dirty and 14) == 4
        var clickHandler = composerImpl.K()
        // K.k_2.a is the empty-slot marker, so the first run always builds the lambda and stores
        // it with e0. Later runs reuse what K() returns unless onClick was flagged as changed.
        if (onClickChanged || clickHandler == K.k_2.a) {
            clickHandler = { onClick() }
            composerImpl.e0(clickHandler)
        }
        // p(false) closes the group opened by U(1262997579) around the remembered handler.
        composerImpl.p(false)
        val boxMeasurePolicy = o_2.e(W.b_2.p, false)
        // P is captured before the node opens. It is compared after the node opens to decide
        // whether the key hash must be written again.
        val compositeKeyHash = composerImpl.P
        val localMap = composerImpl.m()
        // The chip modifier is wrapped by a_2.e with the remembered handler and mask 7, then by
        // a_2.j with 10f, 0f and mask 2, before W.a_2.d resolves it against the composer.
        val boxModifier = W.a_2.d(
            composerImpl,
            androidx.compose.foundation.layout.a_2.j(
                androidx.compose.foundation.a_2.e(
                    chipModifier,
                    false,
                    null,
                    clickHandler as () -> Unit,
                    7
                ),
                10f,
                0f,
                2
            )
        )
        val composeUiNodeFactory = i_2.b
        // Every node below repeats this sequence in the same order: Y(); l(factory) when O is
        // true, else h0(); then R for measure policy, local map, key hash if needed, and modifier.
        // Each Y() is matched by a later p(true).
        composerImpl.Y()
        if (composerImpl.O) {
            composerImpl.l(composeUiNodeFactory)
        } else {
            composerImpl.h0()
        }
        val setMeasurePolicy = i_2.e
        K.d_2.R(composerImpl, boxMeasurePolicy, setMeasurePolicy)
        val setLocalMap = i_2.d
        K.d_2.R(composerImpl, localMap, setLocalMap)
        val setCompositeKeyHash = i_2.f
        // The key hash is written through c.l_2.r only when O is true or K() no longer equals the
        // hash captured before the node opened. Otherwise the stored value is left as is.
        if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
            c.l_2.r(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        val setModifier = i_2.c
        K.d_2.R(composerImpl, boxModifier, setModifier)
        // The row uses s.j_2.a with W.b_2.v and flag 48. Its children are the X_2.a element, a 5f
        // spacer and the label text.
        val rowMeasurePolicy = Z_2.a(s.j_2.a, W.b_2.v, composerImpl, 48)
        val rowKeyHash = composerImpl.P
        val rowLocalMap = composerImpl.m()
        val rowModifier = W.a_2.d(composerImpl, emptyModifier)
        composerImpl.Y()
        if (composerImpl.O) {
            composerImpl.l(composeUiNodeFactory)
        } else {
            composerImpl.h0()
        }
        K.d_2.R(composerImpl, rowMeasurePolicy, setMeasurePolicy)
        K.d_2.R(composerImpl, rowLocalMap, setLocalMap)
        if (composerImpl.O || composerImpl.K() != rowKeyHash) {
            c.l_2.r(rowKeyHash, composerImpl, rowKeyHash, setCompositeKeyHash)
        }
        K.d_2.R(composerImpl, rowModifier, setModifier)
        // The chip passes the string "Buy Me a Coffee" as the second argument, with size value
        // 16f. The card's matching call passes null there.
        X_2.a(
            s_2.k(),
            "Buy Me a Coffee",
            androidx.compose.foundation.layout.c_2.g(emptyModifier, 16f),
            AppColors.coffeeYellow,
            composerImpl,
            3504,
            0
        )
        s.c_2.b(
            composerImpl,
            androidx.compose.foundation.layout.c_2.k(emptyModifier, 5f)
        )
        // u0_2.p(12) and z_2.u fill the size and style slots. 200070 and 131026 are the flag words
        // that go with this particular argument layout.
        F2_2.b(
            "Buy Coffee \u2615",
            null,
            AppColors.coffeeYellow,
            u0_2.p(12),
            null,
            z_2.u,
            null,
            0L,
            null,
            null,
            0L, 0, false, 0, 0, null,
            null,
            composerImpl,
            200070,
            0,
            131026
        )
        // Two closes balance the two Y() calls: the first ends the row, the second ends the box.
        composerImpl.p(true)
        composerImpl.p(true)
    }
    // When t() returns a scope, its d gets a lambda that reruns this function. The lambda keeps
    // onClick, modifier2 (possibly already the fallback) and defaults, and passes changed with bit
    // 0 set through K.d_2.V.
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = { restartComposer: l_2?, _: Int ->
            BuyMeCoffeeChip(onClick, modifier2, restartComposer, K.d_2.V(changed or 1), defaults)
        }
    }
}

/**
 * Full-width "Buy Me a Coffee" donation card.
 */
fun BuyMeCoffeeHomeCard(
    onClick: () -> Unit,
    modifier: q_2?,
    composer: l_2?,
    changed: Int,
    defaults: Int
) {
    // Same cast precondition as the chip: a null composer or another type throws here.
    val composerImpl = composer as p_2
    composerImpl.W(541000620)
    var dirty = changed
    if ((defaults and 1) != 0) {
        dirty = dirty or 6
    } else if ((dirty and 6) == 0) {
        dirty = dirty or if (composerImpl.h(onClick)) 4 else 2
    }
    val modifierDefault = defaults and 2
    var modifier2 = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 48
    } else if ((dirty and 48) == 0) {
        dirty = dirty or if (composerImpl.f(modifier)) 32 else 16
    }
    // Same skip test as the chip: 18 means both slots reported "unchanged" or defaulted, and B()
    // must also be true.
    if ((dirty and 19) == 18 && composerImpl.B()) {
        composerImpl.P()
    } else {
        val emptyModifier = n_2.i
        if (modifierDefault != 0) {
            modifier2 = emptyModifier
        }
        // Unlike the chip, the card starts with c_2.b(modifier2, 1.0f). It fills with u_2.d at
        // 0.04f and borders with coffeeYellow at 0.35f, around the same 20f shape.
        val borderedModifier = g_2.g(
            androidx.compose.foundation.a_2.a(
                v_2.h(
                    androidx.compose.foundation.layout.c_2.b(modifier2, 1.0f),
                    x.e_2.a(20f)
                ),
                u_2.b(u_2.d, 0.04f),
                N_2.a
            ),
            1f,
            u_2.b(AppColors.coffeeYellow, 0.35f),
            x.e_2.a(20f)
        )
        // Remembered click handler, recreated only when onClick changes
        composerImpl.U(1766975118)
        // The rebuild rule is the same as the chip: only a slot value of 4 or the empty marker
        // from K() produces a new handler.
        val onClickChanged = (dirty and 14) == 4
        var clickHandler = composerImpl.K()
        if (onClickChanged || clickHandler == K.k_2.a) {
            clickHandler = { onClick() }
            composerImpl.e0(clickHandler)
        }
        composerImpl.p(false)
        // The outer box here takes W.b_2.i, whereas the chip's outer box and this card's icon box
        // take W.b_2.p.
        val boxMeasurePolicy = o_2.e(W.b_2.i, false)
        val compositeKeyHash = composerImpl.P
        val localMap = composerImpl.m()
        // The whole card surface is clickable through the remembered handler, then wrapped by
        // a_2.h with 18f.
        val cardModifier = W.a_2.d(
            composerImpl,
            androidx.compose.foundation.layout.a_2.h(
                androidx.compose.foundation.a_2.e(
                    borderedModifier,
                    false,
                    null,
                    clickHandler as () -> Unit,
                    7
                ),
                18f
            )
        )
        val composeUiNodeFactory = i_2.b
        composerImpl.Y()
        if (composerImpl.O) {
            composerImpl.l(composeUiNodeFactory)
        } else {
            composerImpl.h0()
        }
        val setMeasurePolicy = i_2.e
        K.d_2.R(composerImpl, boxMeasurePolicy, setMeasurePolicy)
        val setLocalMap = i_2.d
        K.d_2.R(composerImpl, localMap, setLocalMap)
        val setCompositeKeyHash = i_2.f
        if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
            c.l_2.r(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        val setModifier = i_2.c
        K.d_2.R(composerImpl, cardModifier, setModifier)
        val horizontalStart = s.j_2.a
        val centerVertically = W.b_2.v
        val rowMeasurePolicy = Z_2.a(
            horizontalStart,
            centerVertically,
            composerImpl,
            48
        )
        val rowKeyHash = composerImpl.P
        val rowLocalMap = composerImpl.m()
        // The row gets c_2.b(emptyModifier, 1.0f), the same call the outer card applies to
        // modifier2.
        val rowModifier = W.a_2.d(
            composerImpl,
            androidx.compose.foundation.layout.c_2.b(emptyModifier, 1.0f)
        )
        composerImpl.Y()
        if (composerImpl.O) {
            composerImpl.l(composeUiNodeFactory)
        } else {
            composerImpl.h0()
        }
        K.d_2.R(composerImpl, rowMeasurePolicy, setMeasurePolicy)
        K.d_2.R(composerImpl, rowLocalMap, setLocalMap)
        if (composerImpl.O || composerImpl.K() != rowKeyHash) {
            c.l_2.r(rowKeyHash, composerImpl, rowKeyHash, setCompositeKeyHash)
        }
        K.d_2.R(composerImpl, rowModifier, setModifier)
        // One shape value serves both the clip and the border of the 50f icon box, so the two
        // outlines match.
        val circleShape = x.e_2.a
        val iconBoxModifier = g_2.g(
            androidx.compose.foundation.a_2.a(
                v_2.h(
                    androidx.compose.foundation.layout.c_2.g(emptyModifier, 50f),
                    circleShape
                ),
                u_2.b(AppColors.coffeeYellow, 0.18f),
                N_2.a
            ),
            1f,
            u_2.b(AppColors.coffeeYellow, 0.5f),
            circleShape
        )
        // The icon box holds only the X_2.a element and is closed by the first p(true) after it.
        val iconBoxMeasurePolicy = o_2.e(W.b_2.p, false)
        val iconBoxKeyHash = composerImpl.P
        val iconBoxLocalMap = composerImpl.m()
        val iconBoxMaterialized = W.a_2.d(composerImpl, iconBoxModifier)
        composerImpl.Y()
        if (composerImpl.O) {
            composerImpl.l(composeUiNodeFactory)
        } else {
            composerImpl.h0()
        }
        K.d_2.R(composerImpl, iconBoxMeasurePolicy, setMeasurePolicy)
        K.d_2.R(composerImpl, iconBoxLocalMap, setLocalMap)
        if (composerImpl.O || composerImpl.K() != iconBoxKeyHash) {
            c.l_2.r(iconBoxKeyHash, composerImpl, iconBoxKeyHash, setCompositeKeyHash)
        }
        K.d_2.R(composerImpl, iconBoxMaterialized, setModifier)
        X_2.a(
            s_2.k(),
            null,
            androidx.compose.foundation.layout.c_2.g(emptyModifier, 26f),
            AppColors.coffeeYellow,
            composerImpl,
            3504,
            0
        )
        composerImpl.p(true)
        s.c_2.b(
            composerImpl,
            androidx.compose.foundation.layout.c_2.k(emptyModifier, 14f)
        )
        // The column uses s.j_2.c with W.b_2.x and flag 0. It holds the title row, a 2f spacer and
        // the subtitle.
        val columnMeasurePolicy = s.v_2.a(
            s.j_2.c,
            W.b_2.x,
            composerImpl,
            0
        )
        val columnKeyHash = composerImpl.P
        val columnLocalMap = composerImpl.m()
        // The column's modifier comes from b0_2.a() rather than from emptyModifier.
        val columnModifier = W.a_2.d(composerImpl, b0_2.a())
        composerImpl.Y()
        if (composerImpl.O) {
            composerImpl.l(composeUiNodeFactory)
        } else {
            composerImpl.h0()
        }
        K.d_2.R(composerImpl, columnMeasurePolicy, setMeasurePolicy)
        K.d_2.R(composerImpl, columnLocalMap, setLocalMap)
        if (composerImpl.O || composerImpl.K() != columnKeyHash) {
            c.l_2.r(columnKeyHash, composerImpl, columnKeyHash, setCompositeKeyHash)
        }
        K.d_2.R(composerImpl, columnModifier, setModifier)
        val titleRowMeasurePolicy = Z_2.a(
            horizontalStart,
            centerVertically,
            composerImpl,
            48
        )
        val titleRowKeyHash = composerImpl.P
        val titleRowLocalMap = composerImpl.m()
        val titleRowModifier = W.a_2.d(composerImpl, emptyModifier)
        composerImpl.Y()
        if (composerImpl.O) {
            composerImpl.l(composeUiNodeFactory)
        } else {
            composerImpl.h0()
        }
        K.d_2.R(composerImpl, titleRowMeasurePolicy, setMeasurePolicy)
        K.d_2.R(composerImpl, titleRowLocalMap, setLocalMap)
        if (composerImpl.O || composerImpl.K() != titleRowKeyHash) {
            c.l_2.r(titleRowKeyHash, composerImpl, titleRowKeyHash, setCompositeKeyHash)
        }
        K.d_2.R(composerImpl, titleRowModifier, setModifier)
        // The title uses u_2.d as its color, the same value that tints the card fill.
        F2_2.b(
            "Support SpotSaver",
            null,
            u_2.d,
            u0_2.p(16),
            null,
            z_2.u,
            null,
            0L,
            null,
            null,
            0L, 0, false, 0, 0, null,
            null,
            composerImpl,
            200070,
            0,
            131026
        )
        s.c_2.b(
            composerImpl,
            androidx.compose.foundation.layout.c_2.k(emptyModifier, 6f)
        )
        // The emoji passes 0L for color and null for style. This matches the flags 3078 and
        // 131062, which differ from the title's.
        F2_2.b(
            "\u2615",
            null,
            0L,
            u0_2.p(14),
            null,
            null,
            null,
            0L,
            null,
            null,
            0L, 0, false, 0, 0, null,
            null,
            composerImpl,
            3078,
            0,
            131062
        )
        // This p(true) closes the title row only. The next one closes the column.
        composerImpl.p(true)
        s.c_2.b(
            composerImpl,
            androidx.compose.foundation.layout.c_2.d(emptyModifier, 2f)
        )
        // Here the slot after the two nulls carries u0_2.p(16). The second flag word changes from
        // 0 to 6 to match it.
        F2_2.b(
            "Help cover server & development costs with a coffee",
            null,
            AppColors.textSecondary,
            u0_2.p(12),
            null,
            null,
            null,
            0L,
            null,
            null,
            u0_2.p(16),
            0, false, 0, 0, null,
            null,
            composerImpl,
            3462,
            6,
            130034
        )
        composerImpl.p(true)
        s.c_2.b(
            composerImpl,
            androidx.compose.foundation.layout.c_2.k(emptyModifier, 10f)
        )
        // coffeeYellow and coffeeDark fill the first two slots, and the remaining two are 0L. The
        // confirm button in the dialog uses the same w_2.a call.
        val yellowConfig = w_2.a(
            AppColors.coffeeYellow,
            AppColors.coffeeDark,
            0L, 0L, composerImpl, 12
        )
        val buttonShape = x.e_2.a(14f)
        // The insets are 12f on the first and third sides and 0f on the others.
        val insets = V_2(12f, 0f, 12f, 0f)
        // The button takes onClick directly, not the remembered handler, so a tap on the button
        // and a tap on the card surface both end in onClick. (dirty and 14) carries onClick's slot
        // bits into the call's flag word.
        j0_2.b(
            onClick,
            androidx.compose.foundation.layout.c_2.d(emptyModifier, 34f),
            false,
            buttonShape,
            yellowConfig,
            null,
            null,
            insets,
            null,
            `ComposableSingletons$DonationComponentsKt`.INSTANCE.`getLambda_1$app_release`(),
            composerImpl,
            (dirty and 14) or 0x30c00030,
            356
        )
        // The last two closes end the row and then the outer box, balancing all five Y() calls.
        composerImpl.p(true)
        composerImpl.p(true)
    }
    // The restart lambda reruns the card with the same onClick, modifier2 and defaults, and passes
    // changed through K.d_2.V with bit 0 set.
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = { restartComposer: l_2?, _: Int ->
            BuyMeCoffeeHomeCard(onClick, modifier2, restartComposer, K.d_2.V(changed or 1), defaults)
        }
    }
}

// ── Helper ──────────────────────────────────────────────────────────────────

fun openBuyMeACoffee(context: Context) {
    // Any Exception from building the intent or from startActivity is caught and dropped, for
    // example when no app can handle the VIEW action. The caller gets no signal either way.
    try {
        val buyMeCoffeeIntent = Intent("android.intent.action.VIEW", Uri.parse(BUY_ME_A_COFFEE_URL))
        // This flag is set on the intent before it is started. The context passed in need not be
        // an activity for the call to be made.
        buyMeCoffeeIntent.addFlags(268435456)
        context.startActivity(buyMeCoffeeIntent)
    } catch (e: Exception) {
        // Silently ignore
    }
}

/**
 * Donation dialog with a donate button and a dismiss button.
 */
fun DonationDialog(
    onDismiss: () -> Unit,
    onDonate: () -> Unit,
    composer: l_2?,
    changed: Int
) {
    val composer_impl = composer as p_2
    composer_impl.W(1761963184)
    val dirty = changed
    // The onDismiss slot is filled only when bits 1-2 of changed are 0: 4 if h(onDismiss) is true,
    // else 2. The dialog has no defaults mask, so neither slot can be marked defaulted.
    var calculatedDirty = if ((changed and 6) == 0) {
        (if (composer_impl.h(onDismiss)) 4 else 2) or dirty
    } else {
        dirty
    }
    // The test reads changed, not calculatedDirty. The two agree on bits 4-5 because the previous
    // step only touched bits 1-2.
    if ((changed and 48) == 0) {
        calculatedDirty = calculatedDirty or if (composer_impl.h(onDonate)) 32 else 16
    }

    // The skip needs onDismiss to report 2 and onDonate 16. Either callback reporting a change
    // runs the body.
    if ((calculatedDirty and 19) == 18 && composer_impl.B()) {
        composer_impl.P()
    } else {
        // This fixed Long becomes the dialog's color argument, paired with the 24f shape.
        val color = N_2.d(4279642653L)
        val shape = x.e_2.a(24f)
        // The confirm content is wrapped by S.o_2.b under key 312779624. It runs later with its
        // own composer and flags, not with composer_impl's.
        val confirmButton = S.o_2.b(312779624, confirm@{ buttonComposer: l_2?, buttonChanged: Int ->
            if ((buttonChanged and 3) == 2) {
                val buttonComposerImpl = buttonComposer as p_2
                if (buttonComposerImpl.B()) {
                    buttonComposerImpl.P()
                    return@confirm
                }
            }
            val buttonConfig = w_2.a(
                AppColors.coffeeYellow,
                AppColors.coffeeDark,
                0L, 0L, buttonComposer, 12
            )
            val b = x.e_2.a(14f)
            // The width-fill call from the card row comes first, then value 44f, so this button
            // fills the row at a fixed 44f.
            val e = androidx.compose.foundation.layout.c_2.d(
                androidx.compose.foundation.layout.c_2.b(n_2.i, 1.0f),
                44f
            )
            // onDonate is the only callback given here. This function sets no state of its own, so
            // any closing after a donation is left to the caller's onDonate.
            j0_2.b(
                onDonate,
                e,
                false,
                b,
                buttonConfig,
                null,
                null,
                null,
                null,
                `ComposableSingletons$DonationComponentsKt`.INSTANCE.`getLambda_2$app_release`(),
                buttonComposer,
                805306416,
                484
            )
        }, composer_impl)
        // The dismiss content is wrapped under its own key, -116878682, and follows the same skip
        // rule as the confirm content.
        val dismissButton = S.o_2.b(-116878682, dismiss@{ buttonComposer: l_2?, buttonChanged: Int ->
            if ((buttonChanged and 3) == 2) {
                val buttonComposerImpl = buttonComposer as p_2
                if (buttonComposerImpl.B()) {
                    buttonComposerImpl.P()
                    return@dismiss
                }
            }
            j0_2.f(
                onDismiss,
                androidx.compose.foundation.layout.c_2.b(n_2.i, 1.0f),
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                `ComposableSingletons$DonationComponentsKt`.INSTANCE.`getLambda_3$app_release`(),
                buttonComposer,
                805306416,
                508
            )
        }, composer_impl)
        val donationDialogKt = `ComposableSingletons$DonationComponentsKt`.INSTANCE
        // onDismiss reaches j0_2.a twice: as the first argument and inside the dismiss button.
        // lambda 4 and lambda 5 fill the two remaining content slots. (calculatedDirty and 14)
        // forwards onDismiss's slot bits.
        j0_2.a(
            onDismiss, confirmButton,
            null, dismissButton,
            null,
            donationDialogKt.`getLambda_4$app_release`(),
            donationDialogKt.`getLambda_5$app_release`(),
            shape, color,
            0L, 0L, 0L, 0.0f,
            null,
            composer_impl,
            (calculatedDirty and 14) or 0x61b0c30, 0
        )
    }
    // The restart lambda keeps both callbacks and passes changed with bit 0 set through K.d_2.V.
    // The dialog has no defaults to carry over.
    val scope = composer_impl.t()
    if (scope != null) {
        scope.d = { restartComposer: l_2?, _: Int ->
            DonationDialog(onDismiss, onDonate, restartComposer, K.d_2.V(changed or 1))
        }
    }
}
