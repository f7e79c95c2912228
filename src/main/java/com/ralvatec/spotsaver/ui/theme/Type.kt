/*
 * Defines the app's text styles on one bundled font family. PlusJakartaSans maps each weight from
 * ExtraLight to ExtraBold, upright and italic, to its own font resource, so Compose uses the
 * matching file instead of synthesising bold or italic. style() fixes that family for every entry,
 * and appTypography fills Material 3 text roles with colour, size and weight. Roles left out keep
 * the Material defaults.
 */
package com.ralvatec.spotsaver.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.ralvatec.spotsaver.R

val PlusJakartaSans = FontFamily(
    Font(R.font.plus_jakarta_sans_extralight, FontWeight.ExtraLight),
    Font(R.font.plus_jakarta_sans_extralight_italic, FontWeight.ExtraLight, FontStyle.Italic),
    Font(R.font.plus_jakarta_sans_light, FontWeight.Light),
    Font(R.font.plus_jakarta_sans_light_italic, FontWeight.Light, FontStyle.Italic),
    Font(R.font.plus_jakarta_sans_regular, FontWeight.Normal),
    Font(R.font.plus_jakarta_sans_italic, FontWeight.Normal, FontStyle.Italic),
    Font(R.font.plus_jakarta_sans_medium, FontWeight.Medium),
    Font(R.font.plus_jakarta_sans_medium_italic, FontWeight.Medium, FontStyle.Italic),
    Font(R.font.plus_jakarta_sans_semibold, FontWeight.SemiBold),
    Font(R.font.plus_jakarta_sans_semibold_italic, FontWeight.SemiBold, FontStyle.Italic),
    Font(R.font.plus_jakarta_sans_bold, FontWeight.Bold),
    Font(R.font.plus_jakarta_sans_bold_italic, FontWeight.Bold, FontStyle.Italic),
    Font(R.font.plus_jakarta_sans_extrabold, FontWeight.ExtraBold),
    Font(R.font.plus_jakarta_sans_extrabold_italic, FontWeight.ExtraBold, FontStyle.Italic),
)

/**
 * Every style built here carries PlusJakartaSans, so each entry only chooses colour, size and
 * weight.
 */
private fun style(color: Color, size: TextUnit, weight: FontWeight) =
    TextStyle(color = color, fontSize = size, fontWeight = weight, fontFamily = PlusJakartaSans)

/**
 * labelLarge, which Material 3 buttons use for their labels, is set in the background colour
 * rather than textPrimary.
 */
val appTypography = Typography(
    displayLarge = style(AppColors.textPrimary, 32.sp, FontWeight.Bold),
    displayMedium = style(AppColors.textPrimary, 28.sp, FontWeight.Bold),
    titleLarge = style(AppColors.textPrimary, 22.sp, FontWeight.Bold),
    titleMedium = style(AppColors.textPrimary, 18.sp, FontWeight.SemiBold),
    titleSmall = style(AppColors.textPrimary, 15.sp, FontWeight.Medium),
    bodyLarge = style(AppColors.textPrimary, 16.sp, FontWeight.Normal),
    bodyMedium = style(AppColors.textSecondary, 14.sp, FontWeight.Normal),
    bodySmall = style(AppColors.textMuted, 12.sp, FontWeight.Normal),
    labelLarge = style(AppColors.backgroundDark, 14.sp, FontWeight.Bold),
)
