/*
 * Mutable record of one queued download with its progress figures, starting as PENDING at quality
 * "320".
 */
package com.ralvatec.spotsaver.model

data class DownloadItem(
    val id: String,
    val link: String,
    var title: String,
    var artist: String,
    val thumbnailUrl: String?,
    var status: String = "PENDING",
    var progress: Double = 0.0,
    var speed: Double = 0.0,
    var eta: Double = 0.0,
    var quality: String = "320",
)
