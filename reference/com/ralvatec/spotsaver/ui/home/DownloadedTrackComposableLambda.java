/*
 * Adapts a stored value into a two-argument function that draws one of two pieces of UI. invoke
 * casts its first argument to l_2 and unboxes the second to an int, then picks a target by
 * $$delegatingFlag: 0 draws a recent item row from a DownloadedTrack, and any other value wraps
 * the stored Function2 in the app theme.
 */
package com.ralvatec.spotsaver.ui.home;

import K.l_2;

import com.ralvatec.spotsaver.model.DownloadedTrack;
import com.ralvatec.spotsaver.ui.theme.ThemeKt;

import kotlin.jvm.functions.Function2;

public final class DownloadedTrackComposableLambda implements Function2 {
    public final int $$delegatingFlag;
    // A DownloadedTrack or a Function2 content depending on the variant
    public final Object content;
    public final int changedFlags;

    public DownloadedTrackComposableLambda(Object content, int changedFlags, int delegatingFlag) {
        this.$$delegatingFlag = delegatingFlag;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int delegatingFlag = this.$$delegatingFlag;
        l_2 composer = (l_2)object;
        int flags = (Integer)object2;
        // Flag 0 needs content to be a DownloadedTrack and every other flag needs a Function2; a
        // mismatch throws ClassCastException only when the lambda is invoked, not when it is
        // built.
        switch (delegatingFlag) {
            case 0:
                return HomeScreenKt.renderRecentItemRow((DownloadedTrack)this.content, this.changedFlags, composer, flags);
            default:
                return ThemeKt.invokeSpotSaverTheme((Function2)this.content, this.changedFlags, composer, flags);
        }
    }
}
