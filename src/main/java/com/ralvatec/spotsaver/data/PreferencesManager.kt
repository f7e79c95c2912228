/*
 * Stores app settings and counters in a private SharedPreferences file, and exposes download
 * quality and premium state as StateFlows that the setters keep in step with storage. On first
 * construction it copies up to three values from an older store whose keys carry a "flutter."
 * prefix, then records a flag so the copy is not repeated. Download and launch counters decide
 * when donation prompts appear. getInstance hands out one shared instance.
 */
package com.ralvatec.spotsaver.data

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PreferencesManager(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences(
        "spotsaver_prefs", Context.MODE_PRIVATE
    )

    // Migration runs before the stored quality is read
    init {
        migrateFromFlutter(context)
    }

    private val _downloadQuality = MutableStateFlow(
        prefs.getString(KEY_QUALITY, "320") ?: "320"
    )
    val downloadQuality: StateFlow<String> = _downloadQuality.asStateFlow()

    private val _isPremium = MutableStateFlow(true)
    val isPremium: StateFlow<Boolean> = _isPremium.asStateFlow()

    private fun migrateFromFlutter(context: Context) {
        // Once the flag is stored, later constructions skip the copy entirely.
        if (prefs.getBoolean(KEY_MIGRATED_FROM_FLUTTER, false)) return

        try {
            val flutterPrefs = context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
            val allPrefs = flutterPrefs.all
            // An empty old store returns before the flag is written, so the check runs again on
            // every later construction.
            if (allPrefs.isEmpty()) return

            val editor = prefs.edit()
            
            // Migrate keys from flutter format (prefixed with "flutter.")
            if (flutterPrefs.contains("flutter.is_premium")) {
                editor.putBoolean("is_premium", flutterPrefs.getBoolean("flutter.is_premium", false))
            }
            
            if (flutterPrefs.contains("flutter.download_quality")) {
                val q = flutterPrefs.getString("flutter.download_quality", null)
                if (q != null) {
                    editor.putString(KEY_QUALITY, q)
                }
            }
            
            if (flutterPrefs.contains("flutter.app_launch_count")) {
                val count = flutterPrefs.getInt("flutter.app_launch_count", 0)
                // Zero or negative counts are not copied, leaving any existing launch count
                // untouched.
                if (count > 0) {
                    editor.putInt(KEY_LAUNCH_COUNT, count)
                }
            }

            editor.putBoolean(KEY_MIGRATED_FROM_FLUTTER, true)
            // apply updates the in-memory values at once, so the quality read for _downloadQuality
            // right after init already sees the migrated value.
            editor.apply()
        } catch (_: Exception) {}
    }

    fun incrementDownloadCount(): Int {
        val count = prefs.getInt(KEY_DOWNLOAD_COUNT, 0) + 1
        prefs.edit().putInt(KEY_DOWNLOAD_COUNT, count).apply()
        return count
    }

    fun incrementLaunchCount(): Int {
        val count = prefs.getInt(KEY_LAUNCH_COUNT, 0) + 1
        prefs.edit().putInt(KEY_LAUNCH_COUNT, count).apply()
        return count
    }

    fun setDownloadQuality(quality: String) {
        prefs.edit().putString(KEY_QUALITY, quality).apply()
        _downloadQuality.value = quality
    }

    fun setPremium(value: Boolean) {
        prefs.edit().putBoolean(KEY_IS_PREMIUM, value).apply()
        _isPremium.value = value
    }

    fun shouldShowDonationPrompt(): Boolean {
        val count = prefs.getInt(KEY_DOWNLOAD_COUNT, 0)
        // Gives true at 2, 7, 15, 30, 45 and so on; counts 8 to 14 give false.
        return listOf(2, 7).contains(count) || (count > 7 && count % 15 == 0)
    }

    fun shouldShowLaunchDonationPrompt(): Boolean {
        // Each call also bumps the stored launch count, so it should run once per launch. It gives
        // true on launches 3, 10, 20, 30 and so on.
        val count = incrementLaunchCount()
        return count == 3 || (count > 3 && count % 10 == 0)
    }

    fun shouldShowAnnouncement(): Boolean {
        return false
    }

    companion object {
        private const val KEY_QUALITY = "download_quality"
        private const val KEY_DOWNLOAD_COUNT = "download_success_count"
        private const val KEY_LAUNCH_COUNT = "app_launch_count"
        private const val KEY_IS_PREMIUM = "is_premium"
        private const val KEY_MIGRATED_FROM_FLUTTER = "migrated_from_flutter"

        @Volatile
        private var cachedInstance: PreferencesManager? = null

        fun getInstance(context: Context): PreferencesManager {
            return cachedInstance ?: synchronized(this) {
                // The volatile field plus the second null check inside the lock make concurrent
                // first callers share a single instance, built on the application context.
                cachedInstance ?: PreferencesManager(context.applicationContext).also {
                    cachedInstance = it
                }
            }
        }
    }
}
