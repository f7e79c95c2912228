/*
 * Binds the HomeViewModel and a d0_2 state holder into a no-argument action for the link input.
 * Flag 0 submits the link and any other flag clears it; both paths call handlers in
 * HomeScreenKt$HomeScreen$4$1$1$1$1 with the same two values.
 */
package com.ralvatec.spotsaver.ui.home;

import K.d0_2;

import kotlin.jvm.functions.Function0;

public final class HomeStateActionSupplier implements Function0 {
    public final int $$delegatingFlag;
    public final HomeViewModel viewModel;
    public final d0_2 state;

    public HomeStateActionSupplier(HomeViewModel homeViewModel, d0_2 state, int delegatingFlag) {
        this.$$delegatingFlag = delegatingFlag;
        this.viewModel = homeViewModel;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$$delegatingFlag) {
            case 0:
                return HomeScreenKt$HomeScreen$4$1$1$1$1.submitLink(this.viewModel, this.state);
            default:
                return HomeScreenKt$HomeScreen$4$1$1$1$1.clearLink(this.viewModel, this.state);
        }
    }
}
