/*
 * Zero-argument callback shared by all four quality-menu entries, told apart only by which: 0, 1
 * and 2 pass onSelect to the low, medium and high selection helpers, and any other value passes it
 * to DismissQualityMenu.
 */
package com.ralvatec.spotsaver.ui.settings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class QualityPickerAction implements Function0 {

    public final int which;

    public final Function1 onSelect;

    /**
     * The callback comes before the code here, unlike ContextAction; for example new
     * QualityPickerAction(f, 2) selects high quality and new QualityPickerAction(f, 7) dismisses
     * the menu.
     */
    public QualityPickerAction(Function1 onSelect, int which) {
        this.which = which;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke() {
        int value = this.which;
        Function1 onSelect = this.onSelect;
        switch (value) {
            case 0:
                return SettingsScreenKt$QualityPickerItem$2$1$2$3.SelectLowQuality(onSelect);
            case 1:
                return SettingsScreenKt$QualityPickerItem$2$1$2$3.SelectMediumQuality(onSelect);
            case 2:
                return SettingsScreenKt$QualityPickerItem$2$1$2$3.SelectHighQuality(onSelect);
            default:
                return SettingsScreenKt.DismissQualityMenu(onSelect);
        }
    }
}
