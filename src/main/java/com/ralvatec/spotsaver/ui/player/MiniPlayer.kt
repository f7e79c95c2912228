/*
 * Draws the compact now-playing bar from two flows of AudioPlayerManager. The current track
 * decides whether anything is drawn and what the row shows, and the playing flag picks the play or
 * pause icon. The bar only reads state: every action goes back out through the manager (toggle,
 * skip) or through onExpand, so it stays in step with anything else driving the same manager.
 */
package com.ralvatec.spotsaver.ui.player

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.ralvatec.spotsaver.service.AudioPlayerManager
import com.ralvatec.spotsaver.ui.theme.AppColors

/**
 * The bar at the bottom of every screen. It draws nothing until a track is loaded; a tap on the
 * row opens the full player.
 */
@Composable
fun MiniPlayer(manager: AudioPlayerManager, onExpand: () -> Unit, modifier: Modifier = Modifier) {
    // Both flows are collected before the early return, so the subscriptions stay live while no
    // track is loaded and the bar appears as soon as one arrives.
    val currentTrack by manager.currentTrack.collectAsState()
    val isPlaying by manager.isPlaying.collectAsState()
    // A null track leaves the composable without emitting anything, so the bar takes no room in
    // the caller's layout.
    val track = currentTrack ?: return

    // Modifier order matters: the first padding is a margin outside the card, clip and background
    // shape the card, clickable makes the whole card tappable, and the last padding insets the
    // content.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(8.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(AppColors.surfaceDark)
            .clickable { onExpand() }
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The card background colour shows behind the image while it loads or if it fails to load.
        AsyncImage(
            model = track.thumbnailUrl,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.size(48.dp).clip(RoundedCornerShape(8.dp)).background(AppColors.cardBackground)
        )
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the text all width left after the fixed-size art and buttons, so long
        // names end in an ellipsis instead of pushing the buttons off.
        Column(modifier = Modifier.weight(1f)) {
            Text(track.name, color = AppColors.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(track.artist, color = AppColors.textSecondary, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        IconButton(onClick = { manager.togglePlayPause() }) {
            Icon(
                imageVector = if (isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                contentDescription = if (isPlaying) "Pause" else "Play",
                modifier = Modifier.size(28.dp),
                tint = AppColors.textPrimary
            )
        }
        IconButton(onClick = { manager.skipToNext() }) {
            Icon(Icons.Filled.SkipNext, contentDescription = "Next", modifier = Modifier.size(24.dp), tint = AppColors.textPrimary)
        }
    }
}
