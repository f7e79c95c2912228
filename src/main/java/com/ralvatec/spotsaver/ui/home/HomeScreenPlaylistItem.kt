/*
 * Shows a resolved playlist preview as a lazy list item and wires its download-all and per-track
 * download actions to the view model. The constructor state must be a ResolutionState.Playlist,
 * because the cast throws otherwise.
 */
package com.ralvatec.spotsaver.ui.home

import android.app.Activity
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.ralvatec.spotsaver.model.TrackMetadata

/**
 * List item previewing a resolved playlist.
 */
class HomeScreenPlaylistItem(
    private val state: ResolutionState,
    private val activity: Activity?,
    private val viewModel: HomeViewModel,
    private val isAddingToQueue: State<Boolean>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        PlaylistPreviewSection(
            (state as ResolutionState.Playlist),
            isAddingToQueue.value,
            {
                // With a null activity, both download actions silently do nothing.
                if (activity != null) {
                    viewModel.onDownloadPlaylistClicked(activity, state.tracks)
                }
            },
            { track: TrackMetadata ->
                if (activity != null) {
                    viewModel.onDownloadIndividualFromPlaylist(activity, track)
                }
            }
        )
    }
}
