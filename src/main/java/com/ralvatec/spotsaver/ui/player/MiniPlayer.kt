package com.ralvatec.spotsaver.ui.player

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ralvatec.spotsaver.service.AudioPlayerManager

@Composable
fun MiniPlayer(manager: AudioPlayerManager, onExpand: () -> Unit, modifier: Modifier = Modifier) {
}
