/*
 * Shows the caption "Manage" at 12 sp medium weight, the same styling as the Clear Search caption.
 * Callers must pass in a RowScope.
 */
package com.ralvatec.spotsaver.ui.history

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
internal fun ManageLabel(scope: RowScope) {

                                            Text("Manage", fontSize = 12.sp, fontWeight = FontWeight.Medium)
}
