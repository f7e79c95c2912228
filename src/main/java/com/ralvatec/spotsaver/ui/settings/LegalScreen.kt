/*
 * Shows a titled page of long static text on the dark app background, with a back button that
 * hands control to the caller through onNavigateBack. LegalScreen builds a Scaffold whose top bar
 * is ScreenTopBar and whose body is a scrollable column holding the content string as a single
 * Text. ScreenTopBar is internal so other screens in the module can reuse the same header.
 */
package com.ralvatec.spotsaver.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralvatec.spotsaver.ui.theme.AppColors

/**
 * The caller's modifier is applied to the outer Box rather than to the scrolling column, so sizing
 * or padding from outside wraps the whole body while the scroll setup stays fixed.
 */
@Composable
fun LegalScreen(
    title: String,
    content: String,
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    Scaffold(
        containerColor = AppColors.backgroundDark,
        topBar = { ScreenTopBar(title, onNavigateBack) }
    ) { paddingValues ->
        Box(
            modifier = modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = Alignment.TopStart
        ) {
            // verticalScroll comes before the padding modifiers, so the padding is part of the
            // scrolled content; the bottom gets 16 + 32 = 48 dp, letting the last line scroll
            // clear of the screen edge.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 20.dp, vertical = 16.dp)
                    .padding(bottom = 32.dp)
            ) {
                Text(
                    text = content,
                    color = AppColors.textPrimary,
                    fontSize = 15.sp,
                    lineHeight = 24.sp
                )
            }
        }
    }
}

/** Back button and title, shared by the legal, settings and premium screens. */
@Composable
internal fun ScreenTopBar(title: String, onNavigateBack: () -> Unit) {
    // background is applied before statusBarsPadding, so the dark color also fills the status bar
    // strip while the button and title are pushed below it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.backgroundDark)
            .statusBarsPadding()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        IconButton(
            onClick = onNavigateBack
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "Back",
                tint = AppColors.textPrimary
            )
        }

        Text(
            text = title,
            modifier = Modifier
                .padding(start = 8.dp),
            color = AppColors.textPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
