/*
 * Composable content lambda shared by three entry functions: HistoryScreenKt.BrandingSectionEntry,
 * LegalScreenKt.invokeLegalScreen and SettingsScreenKt.SettingsScreenEntry. Each constructor fixes
 * the variant and packs its arguments into the generic first, second and third slots. invoke
 * unpacks those slots with casts and forwards them, together with the Composer and changed-flags
 * Integer, to the matching function. The slot layout differs per constructor, so a constructor and
 * its invoke branch must stay in step or the casts fail.
 */
package com.ralvatec.spotsaver.ui.history;

import W.Modifier;

import K.Composer;

import com.ralvatec.spotsaver.ui.settings.LegalScreenKt;
import com.ralvatec.spotsaver.ui.settings.SettingsScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SectionContentLambda implements Function2 {

    /**
     * Holds the String text for variant 0, the title for variant 1 and the Function2 content for
     * variant 2.
     */
    public final Object first;

    public final Object third;

    public final Function0 callback;

    public final Object second;

    public final int flags;

    /**
     * An int passed straight through; variant 0 sends it as the first argument, while variants 1
     * and 2 send it just before flags.
     */
    public final int number;

    // Selects which composable this lambda forwards to.
    public final int variant;

    /**
     * Variant 0: first gets the text, while second and third hold the two extra Function0 actions.
     */
    public SectionContentLambda(int number, String text, Function0 callback, Function0 secondAction, Function0 thirdAction, int flags) {
        this.variant = 0;
        this.number = number;
        this.first = text;
        this.callback = callback;
        this.second = secondAction;
        this.third = thirdAction;
        this.flags = flags;
    }

    /**
     * Variant 1: the title and text go to first and second, and the Modifier goes to third.
     */
    public SectionContentLambda(String title, String text, Function0 callback, Modifier modifier, int number, int flags) {
        this.variant = 1;
        this.first = title;
        this.second = text;
        this.callback = callback;
        this.third = modifier;
        this.number = number;
        this.flags = flags;
    }

    /**
     * Variant 2: the Function2 content goes to first even though it is the third parameter; second
     * holds the second action and third the Modifier.
     */
    public SectionContentLambda(Function0 callback, Function0 secondAction, Function2 content, Modifier modifier, int number, int flags) {
        this.variant = 2;
        this.callback = callback;
        this.second = secondAction;
        this.first = content;
        this.third = modifier;
        this.number = number;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Only the constructors set variant, and only to 0, 1 or 2, so the default branch runs
        // exactly for variant 2.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                int i = this.number;
                return HistoryScreenKt.BrandingSectionEntry(
                    i,
                    (String) this.first,
                    this.callback,
                    (Function0) this.second,
                    (Function0) this.third,
                    this.flags,
                    (Composer) composer,
                    intValue
                );
            case 1:
                Composer composer2 = (Composer) p1;
                int intValue2 = ((Integer) p2).intValue();
                String str = (String) this.first;
                String str2 = (String) this.second;
                return LegalScreenKt.invokeLegalScreen(
                    str, str2, this.callback,
                    (Modifier) this.third,
                    this.number,
                    this.flags,
                    (Composer) composer2,
                    intValue2
                );
            default:
                Composer composer3 = (Composer) p1;
                int intValue3 = ((Integer) p2).intValue();
                return SettingsScreenKt.SettingsScreenEntry(
                    this.callback,
                    (Function0) this.second,
                    (Function2) this.first,
                    (Modifier) this.third,
                    this.number,
                    this.flags,
                    (Composer) composer3,
                    intValue3
                );
        }
    }
}
