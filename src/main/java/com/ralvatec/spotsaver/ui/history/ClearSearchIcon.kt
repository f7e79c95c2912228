/*
 * Renders a clear-search glyph: the default Clear icon at 18 dp, tinted with the shared theme's
 * secondary text color instead of a fixed color.
 */
package com.ralvatec.spotsaver.ui.history

import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralvatec.spotsaver.ui.theme.AppColors

@Composable
internal fun ClearSearchIcon() {

                                                // Screen readers announce the content description
                                                // "Clear search", so keep it when swapping the icon.
                                                // The function takes no parameters, so size and tint
                                                // are fixed for every use.
                                                Icon(
                                                    Icons.Default.Clear,
                                                    contentDescription = "Clear search",
                                                    modifier = Modifier.size(18.dp),
                                                    tint = AppColors.textSecondary
                                                )
}
