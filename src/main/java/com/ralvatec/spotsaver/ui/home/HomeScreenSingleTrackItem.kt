/*
 * Shows a resolved single-track preview as a list item, together with the premium flag. Its
 * download action forwards the activity and the track to the view model.
 */
package com.ralvatec.spotsaver.ui.home

import android.app.Activity
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/**
 * List item previewing a resolved single track.
 */
class HomeScreenSingleTrackItem(
    private val state: ResolutionState,
    private val activity: Activity?,
    private val viewModel: HomeViewModel,
    private val isPremium: State<Boolean>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The cast throws unless the state is ResolutionState.SingleTrack. With a null activity,
        // the download action does nothing.
        SingleTrackPreviewSection(
            (state as ResolutionState.SingleTrack).track,
            isPremium.value,
            {
                if (activity != null) {
                    viewModel.onDownloadSingleClicked(activity, state.track)
                }
            }
        )
    }
}
