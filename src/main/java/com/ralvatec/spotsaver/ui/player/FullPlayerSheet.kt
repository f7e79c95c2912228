/*
 * Shows the expanded player as a full-height modal sheet whose text and controls come only from
 * AudioPlayerManager's state flows. Every button sends its press straight back to the manager. The
 * sheet keeps no playback state of its own: when a flow changes, the readers recompose and the
 * icons, tints and text follow what the manager reports. The sheet stays on screen for as long as
 * the caller composes it, so the caller must stop composing it when onDismiss fires.
 */
package com.ralvatec.spotsaver.ui.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Repeat
import androidx.compose.material.icons.filled.RepeatOne
import androidx.compose.material.icons.filled.Shuffle
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.common.Player
import coil.compose.AsyncImage
import com.ralvatec.spotsaver.service.AudioPlayerManager
import com.ralvatec.spotsaver.ui.theme.AppColors

/** The expanded player. Dismissing it by drag, back or the Close button calls onDismiss. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FullPlayerSheet(manager: AudioPlayerManager, isPremium: Boolean, onDismiss: () -> Unit) {
    // skipPartiallyExpanded opens the sheet straight to full height with no half-open stop. With
    // dragHandle null there is no handle at the top, which leaves the Close button as the visible
    // way out.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = AppColors.backgroundDark,
        dragHandle = null
    ) {
        PlayerSheetContent(manager, isPremium, onDismiss)
    }
}

/** Cover, title and artist, then shuffle, previous, play/pause, next and repeat. */
@Composable
private fun PlayerSheetContent(manager: AudioPlayerManager, isPremium: Boolean, onDismiss: () -> Unit) {
    // Each collectAsState subscribes while this content is composed. track can be null, in which
    // case the texts fall back to empty strings and the image model is null.
    val track by manager.currentTrack.collectAsState()
    val isPlaying by manager.isPlaying.collectAsState()
    val shuffleEnabled by manager.shuffleEnabled.collectAsState()
    val repeatMode by manager.repeatMode.collectAsState()

    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            IconButton(onClick = onDismiss) {
                Icon(Icons.Filled.Close, contentDescription = "Close", modifier = Modifier.size(32.dp), tint = Color.White)
            }
        }
        Spacer(Modifier.height(16.dp))
        // aspectRatio(1f) keeps the cover square at full width. Because clip comes before
        // background, the placeholder colour is rounded too, and it shows on its own when the
        // model is null or still loading.
        AsyncImage(
            model = track?.thumbnailUrl,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxWidth().aspectRatio(1f).clip(RoundedCornerShape(16.dp)).background(AppColors.cardBackground)
        )
        Spacer(Modifier.height(24.dp))
        // Two lines with an ellipsis keep a long title from pushing the controls further down the
        // sheet.
        Text(
            text = track?.name.orEmpty(),
            color = AppColors.textPrimary,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text = track?.artist.orEmpty(),
            color = AppColors.textSecondary,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        Spacer(Modifier.height(32.dp))
        // SpaceBetween spreads the five buttons from edge to edge, placing play/pause in the
        // middle.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The tint is the only sign of shuffle state: primary when it is on, secondary when it
            // is off.
            IconButton(onClick = { manager.toggleShuffle() }) {
                Icon(Icons.Filled.Shuffle, contentDescription = "Shuffle", tint = if (shuffleEnabled) AppColors.primary else AppColors.textSecondary)
            }
            IconButton(onClick = { manager.skipToPrevious() }) {
                Icon(Icons.Filled.SkipPrevious, contentDescription = "Previous", modifier = Modifier.size(36.dp), tint = Color.White)
            }
            // The modifier order (size, clip, background) yields a 72dp primary circle. The icon
            // is tinted backgroundDark so it contrasts with that fill.
            IconButton(
                onClick = { manager.togglePlayPause() },
                modifier = Modifier.size(72.dp).clip(CircleShape).background(AppColors.primary)
            ) {
                // isPlaying selects the icon and the description together, so the label names the
                // action a tap will perform.
                Icon(
                    imageVector = if (isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                    contentDescription = if (isPlaying) "Pause" else "Play",
                    modifier = Modifier.size(40.dp),
                    tint = AppColors.backgroundDark
                )
            }
            IconButton(onClick = { manager.skipToNext() }) {
                Icon(Icons.Filled.SkipNext, contentDescription = "Next", modifier = Modifier.size(36.dp), tint = Color.White)
            }
            // REPEAT_MODE_ONE shows the RepeatOne icon and every other mode shows Repeat. The grey
            // tint marks only REPEAT_MODE_OFF, so any other mode, such as REPEAT_MODE_ALL, shows
            // Repeat in primary. The description stays "Repeat" in every mode.
            IconButton(onClick = { manager.cycleRepeatMode() }) {
                Icon(
                    imageVector = if (repeatMode == Player.REPEAT_MODE_ONE) Icons.Filled.RepeatOne else Icons.Filled.Repeat,
                    contentDescription = "Repeat",
                    tint = if (repeatMode == Player.REPEAT_MODE_OFF) AppColors.textSecondary else AppColors.primary
                )
            }
        }
    }
}
