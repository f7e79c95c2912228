/*
 * Tests what SpotSaverApp does at startup. First, its crash handler sends uncaught exceptions to
 * the CrashReporter log except for filtered messages, and hands every exception on to the handler
 * it replaced. Second, preferences stored in the legacy FlutterSharedPreferences file are copied
 * into spotsaver_prefs, and later changes are not overwritten by them.
 */
package com.ralvatec.spotsaver.settings

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.ralvatec.spotsaver.SpotSaverApp
import com.ralvatec.spotsaver.data.PreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AppStartupTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Kotlin's run scope function, not Thread.run: the thread is started and joined, so its
     * uncaught exception is handled before the call returns.
     */
    private fun crashOnThread(message: String) = Thread { throw IllegalStateException(message) }.run { start(); join() }

    @Test
    fun uncaughtExceptionsReachCrashReporterExceptFilteredOnesAndAllEndTheProcess() {
        assertTrue(app is SpotSaverApp)
        val original = Thread.getDefaultUncaughtExceptionHandler()
        // stands for the platform's handler, which ends the process
        val endedProcess = mutableListOf<String?>()
        // The recorder must be installed before onCreate, so the app's handler picks it up as the
        // handler it passes exceptions on to.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> endedProcess += e.message }
        try {
            app.onCreate()
            crashOnThread("PathNotFoundException: /music")
            crashOnThread("cannot read thumbs")
            crashOnThread("boom")
        } finally {
            // Restored whatever happens, so the app's handler does not stay in place for later
            // tests.
            Thread.setDefaultUncaughtExceptionHandler(original)
        }
        val logs = ShadowLog.getLogsForTag("CrashReporter")
        assertEquals(listOf("boom"), logs.map { it.throwable.message })
        // All three messages reach the recorder, filtered ones included, in the order they were
        // thrown.
        assertEquals(listOf("PathNotFoundException: /music", "cannot read thumbs", "boom"), endedProcess)
    }

    @Test
    fun flutterPreferencesAreMigratedOnce() {
        // Legacy keys carry a "flutter." prefix; commit writes them at once.
        app.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit()
            .putString("flutter.download_quality", "128")
            .putBoolean("flutter.is_premium", false)
            .putInt("flutter.app_launch_count", 5)
            .commit()
        val first = PreferencesManager(app)
        assertEquals("128", first.downloadQuality.value)
        val stored = app.getSharedPreferences("spotsaver_prefs", Context.MODE_PRIVATE)
        // The defaults are the opposite of the stored values (true and 0), so a match proves the
        // values were copied.
        assertEquals(false, stored.getBoolean("is_premium", true))
        assertEquals(5, stored.getInt("app_launch_count", 0))

        first.setDownloadQuality("192")
        // The legacy file still holds "128"; reading "192" from a new instance shows the migration
        // did not run over the saved value.
        assertEquals("192", PreferencesManager(app).downloadQuality.value)
    }
}
