/*
 * A single fixed set of ARGB colours that the screens and appTypography read directly by name.
 */
package com.ralvatec.spotsaver.ui.theme

import androidx.compose.ui.graphics.Color

object AppColors {
    val primary = Color(0xFFEEDA2B)
    val primaryDark = Color(0xFFD4C01D)
    val backgroundDark = Color(0xFF102216)
    val surfaceDark = Color(0xFF1C2E22)
    val cardBackground = Color(0xFF162A1D)
    val textPrimary = Color(0xFFFFFFFF)
    val textSecondary = Color(0xFF94A3B8)
    val textMuted = Color(0xFF64748B)
    val border = Color(0x1AFFFFFF)
    val cardBorder = Color(0x26FFFFFF)
    val redAccent = Color(0xFFEF4444)
    val greenAccent = Color(0xFF10B981)
    val coffeeYellow = Color(0xFFFFDD00)
    val coffeeYellowDark = Color(0xFFE5C700)
    val coffeeDark = Color(0xFF000000)
}
