/*
 * Models the result of resolving a link: nothing requested, in progress, one track, a playlist
 * with its name, owner and tracks, or an error message.
 */
package com.ralvatec.spotsaver.ui.home

import com.ralvatec.spotsaver.model.TrackMetadata

sealed class ResolutionState {
    object Idle : ResolutionState()
    object Resolving : ResolutionState()
    data class SingleTrack(val track: TrackMetadata) : ResolutionState()
    data class Playlist(
        val name: String,
        val owner: String,
        val tracks: List<TrackMetadata>
    ) : ResolutionState()
    data class Error(val message: String) : ResolutionState()
}
