package com.ralvatec.spotsaver.ui.player

import androidx.compose.runtime.Composable
import com.ralvatec.spotsaver.service.AudioPlayerManager

@Composable
fun FullPlayerSheet(manager: AudioPlayerManager, isPremium: Boolean, onDismiss: () -> Unit) {
}
