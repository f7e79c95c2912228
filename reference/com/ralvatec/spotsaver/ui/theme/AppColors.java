/*
 * Fixed palette shared by the theme, with every color built once from a packed integer literal and
 * returned as a raw long by its own getter. TypeKt reads the text colors and BackgroundDark
 * through these getters when it builds its text styles.
 */
package com.ralvatec.spotsaver.ui.theme;

import d0.N_2;

public final class AppColors {
    public static final int $stable = 0;
    public static final AppColors INSTANCE = new AppColors();
    /**
     * All colors are static finals set during class loading, so each getter returns the same value
     * on every call.
     */
    private static final long Primary = N_2.d(4293843499L);
    private static final long PrimaryDark = N_2.d(4292132893L);
    private static final long BackgroundDark = N_2.d(4279247382L);
    private static final long SurfaceDark = N_2.d(4280036898L);
    private static final long CardBackground = N_2.d(4279642653L);
    private static final long TextPrimary = N_2.d(4294967295L);
    private static final long TextSecondary = N_2.d(4287931320L);
    private static final long TextMuted = N_2.d(4284773515L);
    /**
     * Border and CardBorder are built with N_2.c from int literals, while every other color uses
     * N_2.d with a long literal.
     */
    private static final long Border = N_2.c(452984831);
    private static final long CardBorder = N_2.c(654311423);
    private static final long RedAccent = N_2.d(4293870660L);
    private static final long GreenAccent = N_2.d(4279286145L);
    private static final long CoffeeYellow = N_2.d(4294958336L);
    private static final long CoffeeYellowDark = N_2.d(4293248768L);
    private static final long CoffeeDark = N_2.d(4278190080L);

    /**
     * The private constructor leaves INSTANCE as the only object, and every getter is reached
     * through it.
     */
    private AppColors() {
    }

    /**
     * Each getter is an instance method that reads a static field, so callers go through
     * AppColors.INSTANCE.
     */
    public final long getBackgroundDark_0d7_KjU() {
        return BackgroundDark;
    }

    public final long getBorder_0d7_KjU() {
        return Border;
    }

    public final long getCardBackground_0d7_KjU() {
        return CardBackground;
    }

    public final long getCardBorder_0d7_KjU() {
        return CardBorder;
    }

    public final long getCoffeeDark_0d7_KjU() {
        return CoffeeDark;
    }

    public final long getCoffeeYellow_0d7_KjU() {
        return CoffeeYellow;
    }

    public final long getCoffeeYellowDark_0d7_KjU() {
        return CoffeeYellowDark;
    }

    public final long getGreenAccent_0d7_KjU() {
        return GreenAccent;
    }

    public final long getPrimary_0d7_KjU() {
        return Primary;
    }

    public final long getPrimaryDark_0d7_KjU() {
        return PrimaryDark;
    }

    public final long getRedAccent_0d7_KjU() {
        return RedAccent;
    }

    public final long getSurfaceDark_0d7_KjU() {
        return SurfaceDark;
    }

    public final long getTextMuted_0d7_KjU() {
        return TextMuted;
    }

    public final long getTextPrimary_0d7_KjU() {
        return TextPrimary;
    }

    public final long getTextSecondary_0d7_KjU() {
        return TextSecondary;
    }
}
