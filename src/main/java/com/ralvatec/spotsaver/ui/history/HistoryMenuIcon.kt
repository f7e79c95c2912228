/*
 * Draws the vertical three-dot overflow icon at the default icon size, tinted with the theme's
 * secondary text color.
 */
package com.ralvatec.spotsaver.ui.history

import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import com.ralvatec.spotsaver.ui.theme.AppColors

@Composable
internal fun HistoryMenuIcon() {

                                        // Because the content description is null, screen readers
                                        // treat this icon as decorative, and it has no spoken
                                        // label of its own.
                                        Icon(
                                            Icons.Default.MoreVert,
                                            contentDescription = null,
                                            tint = AppColors.textSecondary
                                        )
}
