/*
 * Builds a heading row: a warning icon followed by the text "Delete All?" in white, 18 sp and
 * medium weight. It takes no parameters, so its wording and colors are fixed.
 */
package com.ralvatec.spotsaver.ui.history

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.WarningAmber
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text

@Composable
internal fun DeleteAllTitle() {

                                                // Centering vertically keeps the icon, at Material's
                                                // default 24 dp, lined up with the 18 sp text, even
                                                // though the two have different heights.
                                                Row(
                                                    verticalAlignment = Alignment.CenterVertically
                                                ) {
                                                    // A null content description marks the icon as
                                                    // decorative, so screen readers skip it; the text
                                                    // beside it carries the meaning. The tint is a
                                                    // hard-coded opaque ARGB literal, not a theme color.
                                                    Icon(
                                                        Icons.Filled.WarningAmber,
                                                        contentDescription = null,
                                                        tint = Color(0xFFEF4444)
                                                    )
                                                    // Fixed 8 dp gap between the icon and the title
                                                    // text.
                                                    Spacer(Modifier.width(8.dp))
                                                    // White is hard-coded, so this title does not follow
                                                    // the theme's text colors.
                                                    Text(
                                                        "Delete All?",
                                                        color = Color.White,
                                                        fontSize = 18.sp,
                                                        fontWeight = FontWeight.Medium
                                                    )
                                                }
}
