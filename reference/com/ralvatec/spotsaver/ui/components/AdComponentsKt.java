/*
 * AdBannerView and NativeAdCard share one shape. Each casts the composer to p_2 and calls W with
 * its own fixed key. Then either P() runs, when bit 0 of changed is clear and B() is true, or
 * parameters flagged in defaults are swapped for fallbacks. Last, if t() returns non-null, its d
 * field gets an AdComponentLambda holding the final arguments. Invoking that lambda goes through
 * recompose* and the $lambda$ helper back into the same function, with changed ORed with 1 and
 * passed through K.d_2.V.
 */
package com.ralvatec.spotsaver.ui.components;

import K.l_2;
import K.p_2;
import K.t0_2;

import W.n_2;
import W.q_2;

public final class AdComponentsKt {
    /**
     * force is ignored. The stored defaults mask is reused unchanged, so the same fallbacks apply
     * again.
     */
    private static final O3.q_2 AdBannerView$lambda$0(q_2 modifier, String adUnitId, int changed, int defaults, l_2 composer, int force) {
        AdBannerView(modifier, adUnitId, composer, K.d_2.V(changed | 1), defaults);
        return O3.q_2.a;
    }

    private static final O3.q_2 NativeAdCard$lambda$1(Object nativeAd, q_2 modifier, int changed, int defaults, l_2 composer, int force) {
        NativeAdCard(nativeAd, modifier, composer, K.d_2.V(changed | 1), defaults);
        return O3.q_2.a;
    }

    public static final void AdBannerView(q_2 modifier, String adUnitId, l_2 composer, int changed, int defaults) {
        p_2 composerImpl = (p_2) composer;
        composerImpl.W(-1760721469);
        // Only when bit 0 of changed is set or B() is false are the defaults below applied.
        // Otherwise the arguments pass through untouched.
        if ((changed & 1) == 0 && composerImpl.B()) {
            composerImpl.P();
        } else {
            // Bit 1 of defaults replaces modifier, and bit 2 clears adUnitId. For example,
            // defaults 3 replaces both and defaults 2 only blanks the id.
            if ((defaults & 1) != 0) {
                modifier = n_2.i;
            }
            if ((defaults & 2) != 0) {
                adUnitId = "";
            }
        }
        // The lambda captures the values after substitution, so a re-run sees the fallbacks even
        // though it repeats the defaults mask.
        t0_2 scope = composerImpl.t();
        if (scope != null) {
            scope.d = new AdComponentLambda(modifier, adUnitId, changed, defaults);
        }
    }

    public static final void NativeAdCard(Object nativeAd, q_2 modifier, l_2 composer, int changed, int defaults) {
        p_2 composerImpl = (p_2) composer;
        composerImpl.W(-286353700);
        if ((changed & 1) == 0 && composerImpl.B()) {
            composerImpl.P();
        } else {
            // Here bit 1 drops nativeAd to null and bit 2 replaces modifier, the reverse of
            // AdBannerView's bit meanings.
            if ((defaults & 1) != 0) {
                nativeAd = null;
            }
            if ((defaults & 2) != 0) {
                modifier = n_2.i;
            }
        }
        t0_2 scope = composerImpl.t();
        if (scope != null) {
            scope.d = new AdComponentLambda(nativeAd, modifier, changed, defaults);
        }
    }

    /**
     * Public bridge used by AdComponentLambda to reach the private helper. force is carried along
     * but unused.
     */
    public static O3.q_2 recomposeNativeAdCard(Object nativeAd, q_2 modifier, int changed, int defaults, l_2 composer, int force) {
        return NativeAdCard$lambda$1(nativeAd, modifier, changed, defaults, composer, force);
    }

    public static O3.q_2 recomposeAdBannerView(q_2 modifier, String adUnitId, int changed, int defaults, l_2 composer, int force) {
        return AdBannerView$lambda$0(modifier, adUnitId, changed, defaults, composer, force);
    }
}
