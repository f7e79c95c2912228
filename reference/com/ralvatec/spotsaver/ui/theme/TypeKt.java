/*
 * Builds the app's font family and its typography set once, when the class loads: fourteen Plus
 * Jakarta Sans font resources make up one family, and nine text styles then use that family. The
 * static block must create the family first, because each style reads it. The style colors come
 * from AppColors: six use TextPrimary, and one each uses TextSecondary, TextMuted and
 * BackgroundDark. Two getters return the finished objects.
 */
package com.ralvatec.spotsaver.ui.theme;

import D0.L_2;

import H.G2_2;

import I0.G_2;
import I0.o_2;
import I0.r_2;
import I0.z_2;

import P3.m_2;

import S1.v_2;

import com.ralvatec.spotsaver.R;

import k3.u0_2;

public final class TypeKt {
    /**
     * The field is declared as o_2, but the object is created as an r_2, which is why the style
     * constructors can cast it back to r_2.
     */
    private static final o_2 PlusJakartaSans;
    private static final G2_2 AppTypography;

    static {
        // Each weight comes as an upright (style 0) and an italic (style 1) font
        PlusJakartaSans = new r_2(m_2.B(new G_2[]{v_2.a(R.font.plus_jakarta_sans_extralight, z_2.p, 0, 12), v_2.a(R.font.plus_jakarta_sans_extralight_italic, z_2.p, 1, 8), v_2.a(R.font.plus_jakarta_sans_light, z_2.q, 0, 12), v_2.a(R.font.plus_jakarta_sans_light_italic, z_2.q, 1, 8), v_2.a(R.font.plus_jakarta_sans_regular, z_2.r, 0, 12), v_2.a(R.font.plus_jakarta_sans_italic, z_2.r, 1, 8), v_2.a(R.font.plus_jakarta_sans_medium, z_2.s, 0, 12), v_2.a(R.font.plus_jakarta_sans_medium_italic, z_2.s, 1, 8), v_2.a(R.font.plus_jakarta_sans_semibold, z_2.t, 0, 12), v_2.a(R.font.plus_jakarta_sans_semibold_italic, z_2.t, 1, 8), v_2.a(R.font.plus_jakarta_sans_bold, z_2.u, 0, 12), v_2.a(R.font.plus_jakarta_sans_bold_italic, z_2.u, 1, 8), v_2.a(R.font.plus_jakarta_sans_extrabold, z_2.v, 0, 12), v_2.a(R.font.plus_jakarta_sans_extrabold_italic, z_2.v, 1, 8)}));
        // The nine sizes passed through u0_2.p are 32, 28, 22, 18, 15, 16, 14, 12 and 14. The
        // first three and the last use z_2.u, which the font list pairs with the bold files. Size
        // 18 uses z_2.t (semibold), 15 uses z_2.s (medium), and the rest use z_2.r (regular).
        AppTypography = new G2_2(new L_2(AppColors.INSTANCE.getTextPrimary_0d7_KjU(), u0_2.p(32), z_2.u, (r_2) PlusJakartaSans, 0L, 0, 0L, 16777176), new L_2(AppColors.INSTANCE.getTextPrimary_0d7_KjU(), u0_2.p(28), z_2.u, (r_2) PlusJakartaSans, 0L, 0, 0L, 16777176), new L_2(AppColors.INSTANCE.getTextPrimary_0d7_KjU(), u0_2.p(22), z_2.u, (r_2) PlusJakartaSans, 0L, 0, 0L, 16777176), new L_2(AppColors.INSTANCE.getTextPrimary_0d7_KjU(), u0_2.p(18), z_2.t, (r_2) PlusJakartaSans, 0L, 0, 0L, 16777176), new L_2(AppColors.INSTANCE.getTextPrimary_0d7_KjU(), u0_2.p(15), z_2.s, (r_2) PlusJakartaSans, 0L, 0, 0L, 16777176), new L_2(AppColors.INSTANCE.getTextPrimary_0d7_KjU(), u0_2.p(16), z_2.r, (r_2) PlusJakartaSans, 0L, 0, 0L, 16777176), new L_2(AppColors.INSTANCE.getTextSecondary_0d7_KjU(), u0_2.p(14), z_2.r, (r_2) PlusJakartaSans, 0L, 0, 0L, 16777176), new L_2(AppColors.INSTANCE.getTextMuted_0d7_KjU(), u0_2.p(12), z_2.r, (r_2) PlusJakartaSans, 0L, 0, 0L, 16777176), new L_2(AppColors.INSTANCE.getBackgroundDark_0d7_KjU(), u0_2.p(14), z_2.u, (r_2) PlusJakartaSans, 0L, 0, 0L, 16777176), 24636);
    }

    public static final G2_2 getAppTypography() {
        return AppTypography;
    }

    /**
     * Returns the same family object that every AppTypography style was built with.
     */
    public static final o_2 getPlusJakartaSans() {
        return PlusJakartaSans;
    }
}
