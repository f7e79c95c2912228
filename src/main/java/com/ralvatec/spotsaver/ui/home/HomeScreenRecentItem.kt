/*
 * Shows the recently downloaded tracks and their loading flag as a list item, reading both from
 * state on each recomposition. Its action opens history at tab 0.
 */
package com.ralvatec.spotsaver.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.ralvatec.spotsaver.model.DownloadedTrack

/**
 * List item showing recently downloaded tracks.
 */
class HomeScreenRecentItem(
    private val onNavigateToHistory: (Int) -> Unit,
    private val recentTracks: State<List<DownloadedTrack>>,
    private val isLoadingRecent: State<Boolean>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        RecentActivitySection(
            recentTracks.value,
            isLoadingRecent.value,
            { onNavigateToHistory(0) }
        )
    }
}
