package com.ralvatec.spotsaver.ui.premium

import androidx.compose.runtime.Composable

@Composable
fun PremiumScreen(onBack: () -> Unit) {
}
