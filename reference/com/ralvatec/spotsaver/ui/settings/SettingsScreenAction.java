/*
 * Zero-argument callback that opens one of four legal links by handing onOpen to a SettingsScreen
 * helper: which 0 is terms, 1 is privacy, 2 is the disclaimer, and any other value is licenses.
 */
package com.ralvatec.spotsaver.ui.settings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsScreenAction implements Function0 {

    public final int which;

    public final Function2 onOpen;

    /**
     * Any which outside 0 to 2, negatives included, falls through to the licenses link.
     */
    public SettingsScreenAction(Function2 onOpen, int which) {
        this.which = which;
        this.onOpen = onOpen;
    }

    @Override
    public final Object invoke() {
        int value = this.which;
        Function2 onOpen = this.onOpen;
        switch (value) {
            case 0:
                return SettingsScreenKt$SettingsScreen$2.OpenTermsLink(onOpen);
            case 1:
                return SettingsScreenKt$SettingsScreen$2.OpenPrivacyLink(onOpen);
            case 2:
                return SettingsScreenKt$SettingsScreen$2.OpenDisclaimerLink(onOpen);
            default:
                return SettingsScreenKt$SettingsScreen$2.OpenLicensesLink(onOpen);
        }
    }
}
