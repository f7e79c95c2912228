/*
 * Shows the caption "Clear Search" as 12 sp medium-weight text. It takes a RowScope argument, so
 * callers need one at hand, for example inside a Row.
 */
package com.ralvatec.spotsaver.ui.history

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
internal fun ClearSearchLabel(scope: RowScope) {

                                                Text("Clear Search", fontSize = 12.sp, fontWeight = FontWeight.Medium)
}
