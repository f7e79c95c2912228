/*
 * Turns a HomeViewModel into one of four no-argument actions chosen by $$delegatingFlag. Flags 0
 * and 3 both open the donation dialog through handlers in different enclosing scopes; 1 dismisses
 * that dialog and 2 dismisses the snackbar. Since the last branch is default, any other flag, such
 * as 7, also opens the donation dialog.
 */
package com.ralvatec.spotsaver.ui.home;

import kotlin.jvm.functions.Function0;

public final class HomeViewModelSupplier implements Function0 {
    public final int $$delegatingFlag;
    public final HomeViewModel viewModel;

    public HomeViewModelSupplier(HomeViewModel homeViewModel, int delegatingFlag) {
        this.$$delegatingFlag = delegatingFlag;
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.$$delegatingFlag) {
            case 0:
                return HomeScreenKt$HomeScreen$3.openDonationDialog(this.viewModel);
            case 1:
                return HomeScreenKt$HomeScreen$4.onDonationDialogDismissed(this.viewModel);
            case 2:
                return HomeScreenKt$HomeScreen$4.onSnackbarDismissed(this.viewModel);
            default:
                return HomeScreenKt$HomeScreen$4$1$1$1$5.openDonationDialog(this.viewModel);
        }
    }
}
