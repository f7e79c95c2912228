/*
 * Draws a gray 24 dp play triangle that screen readers announce as "Play".
 */
package com.ralvatec.spotsaver.ui.history

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Icon
import androidx.compose.ui.graphics.Color

@Composable
internal fun TrackPlayIcon() {

                                // There are no parameters or click handling, so size, tint and
                                // label are the same at every call site. Tap handling must come
                                // from whatever encloses this icon.
                                Icon(
                                    Icons.Default.PlayArrow,
                                    contentDescription = "Play",
                                    modifier = Modifier.size(24.dp),
                                    tint = Color.Gray
                                )
}
