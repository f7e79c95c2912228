package events

/** One progress report of the running download: percent 0-100, speed in KB/s, seconds left. */
data class DownloadProgress(val percent: Double, val speed: Double, val eta: Double)
