/*
 * Draws a horizontal rule: a box 1 dp tall that fills the available width and is painted dark
 * gray.
 */
package com.ralvatec.spotsaver.ui.history

import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
internal fun SheetDivider() {

                        // Size is applied before background, so the gray fills exactly the
                        // full-width, 1 dp area. The box has no content, so the modifiers alone
                        // decide its size.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(1.dp)
                                .background(Color.DarkGray)
                        )
}
