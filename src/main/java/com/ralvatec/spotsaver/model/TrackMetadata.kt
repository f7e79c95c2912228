/*
 * Describes a track by title and artist, with optional album, ISRC, thumbnail and URL; duration
 * defaults to 0.
 */
package com.ralvatec.spotsaver.model

data class TrackMetadata(
    val title: String,
    val artist: String,
    val duration: Int = 0,
    val album: String? = null,
    val isrc: String? = null,
    val thumbnailUrl: String? = null,
    val url: String? = null,
)
