package com.ralvatec.spotsaver.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralvatec.spotsaver.ui.theme.AppColors
import kotlinx.coroutines.delay

/** How long a message stays before it dismisses itself. */
private const val SNACKBAR_DURATION_MS = 3000L

/**
 * A message banner at the top of the screen, coloured by its type. A tap dismisses it, and it
 * dismisses itself after a few seconds; a new message (new timestamp) starts the wait again.
 * Shows nothing while data is null.
 */
@Composable
fun TopSnackbar(data: TopSnackbarData?, onDismiss: () -> Unit, modifier: Modifier = Modifier) {
    if (data == null) return
    val currentOnDismiss by rememberUpdatedState(onDismiss)
    LaunchedEffect(data.timestamp) {
        delay(SNACKBAR_DURATION_MS)
        currentOnDismiss()
    }
    val background = when (data.type) {
        SnackbarType.SUCCESS -> AppColors.greenAccent
        SnackbarType.ERROR -> AppColors.redAccent
        SnackbarType.INFO -> AppColors.surfaceDark
    }
    val textColor = if (data.type == SnackbarType.INFO) AppColors.primary else Color.White
    Text(
        text = data.message,
        color = textColor,
        fontSize = 14.sp,
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(background)
            .clickable { onDismiss() }
            .padding(horizontal = 16.dp, vertical = 12.dp)
    )
}
