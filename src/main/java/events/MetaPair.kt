package events

/** A finished download: where the file was saved and the track's title. */
data class MetaPair(val path: String, val title: String)
