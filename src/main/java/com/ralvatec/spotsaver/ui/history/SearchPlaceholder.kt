/*
 * Shows the hint "Search songs or artists..." at 14 sp in the theme's muted text color. It has no
 * parameters or state, so it looks the same wherever it is placed.
 */
package com.ralvatec.spotsaver.ui.history

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.ui.unit.sp
import com.ralvatec.spotsaver.ui.theme.AppColors

@Composable
internal fun SearchPlaceholder() {

                                Text(
                                    "Search songs or artists...",
                                    color = AppColors.textMuted,
                                    fontSize = 14.sp
                                )
}
