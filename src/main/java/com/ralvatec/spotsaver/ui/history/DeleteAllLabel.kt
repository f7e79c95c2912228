/*
 * Shows the caption "Delete All" in medium weight. Color and size come from the surrounding
 * defaults, unlike the gray Cancel caption. A RowScope must be passed in.
 */
package com.ralvatec.spotsaver.ui.history

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.ui.text.font.FontWeight

@Composable
internal fun DeleteAllLabel(scope: RowScope) {

                                                Text(
                                                    "Delete All",
                                                    fontWeight = FontWeight.Medium
                                                )
}
