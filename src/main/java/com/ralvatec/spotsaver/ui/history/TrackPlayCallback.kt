package com.ralvatec.spotsaver.ui.history

/** onPlay lambda that plays a specific track by index. */
internal class TrackPlayCallback(
    private val onPlayTrack: (Int) -> Unit,
    private val index: Int
) : () -> Unit {
    /**
     * The index is fixed at construction, so later changes to the list never alter which track
     * plays.
     */
    override fun invoke() = onPlayTrack(index)
}
