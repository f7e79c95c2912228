/*
 * Draws a white 20 dp back arrow that screen readers announce as "Back".
 */
package com.ralvatec.spotsaver.ui.history

import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Modifier

@Composable
internal fun HistoryBackIcon() {

                                        // The AutoMirrored variant flips in right-to-left layouts,
                                        // so the arrow always points toward the leading edge. The
                                        // icon handles no taps itself; its container must do that.
                                        Icon(
                                            Icons.AutoMirrored.Filled.ArrowBack,
                                            contentDescription = "Back",
                                            modifier = Modifier.size(20.dp),
                                            tint = Color.White
                                        )
}
