package com.ralvatec.spotsaver.ui.history

import com.ralvatec.spotsaver.model.DownloadedTrack

/** Key lookup for items using the provided key function. */
class ItemKeyLookup(
    private val key: (Int, DownloadedTrack) -> Any,
    private val items: List<DownloadedTrack>
) : (Int) -> Any {
    /**
     * i must be a valid position in items; any other value throws IndexOutOfBoundsException.
     */
    override fun invoke(i: Int): Any = key(i, items[i])
}
