/*
 * Applies the app's fixed dark Material 3 color scheme and typography to composable content and
 * matches the system bars to it. SpotSaverTheme wraps content in MaterialTheme with
 * DarkColorScheme and appTypography, and after each successful composition runs
 * configureSystemBars through SideEffect, which reaches the hosting Activity's window.
 */
package com.ralvatec.spotsaver.ui.theme

import android.app.Activity
import android.view.View
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

/**
 * Secondary roles reuse the primary colors, so components that pick either role look the same.
 */
private val DarkColorScheme = darkColorScheme(
    primary = AppColors.primary,
    onPrimary = AppColors.backgroundDark,
    primaryContainer = AppColors.surfaceDark,
    onPrimaryContainer = AppColors.textPrimary,

    secondary = AppColors.primary,
    onSecondary = AppColors.backgroundDark,

    background = AppColors.backgroundDark,
    onBackground = AppColors.textPrimary,
    surface = AppColors.surfaceDark,
    onSurface = AppColors.textPrimary,
    surfaceVariant = AppColors.cardBackground,
    onSurfaceVariant = AppColors.textSecondary,
    surfaceTint = AppColors.primary,

    outline = AppColors.border
)

@Composable
fun SpotSaverTheme(content: @Composable () -> Unit) {
    val view = LocalView.current
    // isInEditMode is true in layout previews, so the Activity cast and window calls are skipped
    // there.
    if (!view.isInEditMode) {
        SideEffect { configureSystemBars(view) }
    }

    MaterialTheme(
            colorScheme = DarkColorScheme,
            typography = appTypography,
            content = content
    )
}

// Paints the status and navigation bars in the app background with light icons.
private fun configureSystemBars(view: View) {
    // The view's context must be the Activity itself for this cast to succeed.
    val activity = view.context as Activity
    val window = activity.window

    window.statusBarColor = AppColors.backgroundDark.toArgb()
    window.navigationBarColor = AppColors.backgroundDark.toArgb()

    val insetsController = WindowCompat.getInsetsController(window, view)
    insetsController.isAppearanceLightStatusBars = false
    insetsController.isAppearanceLightNavigationBars = false
}
