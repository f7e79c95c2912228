/*
 * Passes fixed percent, speed and ETA values to the progress widget as a list item, so new values
 * need a new instance.
 */
package com.ralvatec.spotsaver.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * List item showing the current download progress.
 */
class HomeScreenProgressItem(
    private val percent: Double,
    private val speed: Double,
    private val eta: Double
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        DownloadProgressWidget(percent, speed, eta)
    }
}
