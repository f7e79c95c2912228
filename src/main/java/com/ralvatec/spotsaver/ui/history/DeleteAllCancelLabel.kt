/*
 * Shows a gray "Cancel" caption with default text size and weight. Callers must pass in a
 * RowScope.
 */
package com.ralvatec.spotsaver.ui.history

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.Text

@Composable
internal fun DeleteAllCancelLabel(scope: RowScope) {

                                                Text("Cancel", color = Color.Gray)
}
