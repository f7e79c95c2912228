/*
 * Composable content callback that forwards the stored title and changed value, plus the composer
 * and change mask it gets at call time, to SectionHeaderEntry when which is 0 and to
 * BrandingSectionEntry for any other value.
 */
package com.ralvatec.spotsaver.ui.settings;

import K.l_2;

import kotlin.jvm.functions.Function2;

public final class SettingsContentLambda implements Function2 {

    public final int which;

    public final String title;

    public final int changed;

    /**
     * The argument order is title, changed, which, while fields are assigned which first; both
     * orders give the same result.
     */
    public SettingsContentLambda(String title, int changed, int which) {
        this.which = which;
        this.title = title;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object composerChanged) {
        int value = this.which;
        String title = this.title;
        switch (value) {
            case 0:
                // composerChanged must be a boxed Integer, because it is cast to Integer and not
                // to Number.
                return SettingsScreenKt.SectionHeaderEntry(title, this.changed, (l_2) composer, ((Integer) composerChanged).intValue());
            default:
                return SettingsScreenKt.BrandingSectionEntry(title, this.changed, (l_2) composer, ((Integer) composerChanged).intValue());
        }
    }
}
