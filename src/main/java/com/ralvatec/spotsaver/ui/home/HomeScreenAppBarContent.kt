package com.ralvatec.spotsaver.ui.home

import androidx.compose.runtime.Composable

/**
 * App bar content of the home screen.
 */
class HomeScreenAppBarContent(
    private val viewModel: HomeViewModel,
    private val onNavigateToHistory: (Int) -> Unit,
    private val onNavigateToSettings: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // The history action opens tab 0, unlike DownloadQueuedCollector, which opens tab 1.
        ContainerAppBar(
            { viewModel.openDonationDialog() },
            { onNavigateToHistory(0) },
            onNavigateToSettings
        )
    }
}
