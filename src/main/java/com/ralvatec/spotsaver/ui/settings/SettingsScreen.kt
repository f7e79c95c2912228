package com.ralvatec.spotsaver.ui.settings

import androidx.compose.runtime.Composable

@Composable
fun SettingsScreen(onBack: () -> Unit, onPremium: () -> Unit, onLegal: (String, String) -> Unit) {
}
