/*
 * Read-only record of a downloaded track file, with its path, size and last-modified time.
 */
package com.ralvatec.spotsaver.model

data class DownloadedTrack(
    val id: String,
    val name: String,
    val artist: String,
    val path: String,
    val thumbnailUrl: String?,
    val size: Long,
    val lastModified: Long,
)
