/*
 * Wraps a home-screen action that needs a Context and the HomeViewModel as a no-argument function.
 * invoke dispatches on $$delegatingFlag: 0 and 1 start a download for the stored ResolutionState
 * through two different handlers, and any other value pastes a link from the clipboard into the
 * d0_2 state holder.
 */
package com.ralvatec.spotsaver.ui.home;

import K.d0_2;

import android.app.Activity;
import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class HomeActivitySupplier implements Function0 {
    public final int $$delegatingFlag;
    public final Context context;
    public final HomeViewModel viewModel;
    // A ResolutionState or a d0_2 state holder depending on the variant
    public final Object argument;

    public HomeActivitySupplier(Context context, HomeViewModel homeViewModel, Object argument, int delegatingFlag) {
        this.$$delegatingFlag = delegatingFlag;
        this.context = context;
        this.viewModel = homeViewModel;
        this.argument = argument;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$$delegatingFlag) {
            // Cases 0 and 1 cast context to Activity, so a supplier built with flag 0 or 1 must
            // receive an Activity; a plain Context fails with ClassCastException only when
            // invoked.
            case 0: {
                ResolutionState resolutionState = (ResolutionState) this.argument;
                return HomeScreenKt$HomeScreen$4$1$1$1$3.startDownload((Activity) this.context, this.viewModel, resolutionState);
            }
            case 1: {
                ResolutionState resolutionState = (ResolutionState) this.argument;
                return HomeScreenKt$HomeScreen$4$1$1$1$4.startDownload((Activity) this.context, this.viewModel, resolutionState);
            }
            // This branch keeps context as a plain Context, so any Context is accepted.
            default: {
                d0_2 state = (d0_2) this.argument;
                return HomeScreenKt$HomeScreen$4$1$1$1$1.pasteLinkFromClipboard(this.context, this.viewModel, state);
            }
        }
    }
}
