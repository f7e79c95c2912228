package com.ralvatec.spotsaver.service

import android.content.Context
import com.ralvatec.spotsaver.model.DownloadedTrack

class AudioPlayerManager private constructor(private val context: Context) {

    fun playPlaylist(tracks: List<DownloadedTrack>, startIndex: Int) {
    }

    companion object {
        @Volatile
        private var instance: AudioPlayerManager? = null

        fun getInstance(context: Context): AudioPlayerManager =
            instance ?: synchronized(this) {
                instance ?: AudioPlayerManager(context.applicationContext).also { instance = it }
            }
    }
}
