/*
 * Zero-argument settings callback that picks its action by which: 0 opens the coffee link, 1 sends
 * the support email, and any other value runs InvokeSettingTap.
 */
package com.ralvatec.spotsaver.ui.settings;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class ContextAction implements Function0 {

    public final int which;

    /**
     * The type of target must match which: a Context for 0 or 1, and a Function0 for anything
     * else, or the cast in invoke throws ClassCastException.
     */
    public final Object target;

    public ContextAction(int which, Object target) {
        this.which = which;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.which) {
            case 0:
                return SettingsScreenKt$SettingsScreen$2.OpenBuyMeACoffee((Context) this.target);
            case 1:
                return SettingsScreenKt$SettingsScreen$2.SendSupportEmail((Context) this.target);
            default:
                return SettingsScreenKt.InvokeSettingTap((Function0) this.target);
        }
    }
}
