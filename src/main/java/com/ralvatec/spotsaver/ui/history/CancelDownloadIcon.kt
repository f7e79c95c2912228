/*
 * Draws a 20 dp gray close (X) icon that screen readers announce as "Cancel".
 */
package com.ralvatec.spotsaver.ui.history

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Icon
import androidx.compose.ui.graphics.Color

@Composable
internal fun CancelDownloadIcon() {

                        // There are no parameters or click handling here, so taps must be handled
                        // by the enclosing element, and the size and tint are the same at every
                        // call site.
                        Icon(
                            Icons.Filled.Close,
                            contentDescription = "Cancel",
                            modifier = Modifier.size(20.dp),
                            tint = Color.Gray
                        )
}
