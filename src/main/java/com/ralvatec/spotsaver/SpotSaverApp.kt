/*
 * Sets up process-wide state when the app starts. It runs AppInitializer, wraps the default
 * uncaught exception handler to report crashes, and creates the DownloadManager singleton. It also
 * starts the Python runtime on a background IO coroutine, so DownloadService's worker usually
 * finds it ready.
 */
package com.ralvatec.spotsaver

import android.app.Application

import com.ralvatec.spotsaver.data.DownloadManager
import com.chaquo.python.Python
import com.chaquo.python.android.AndroidPlatform

import reporting.CrashReporter

import startup.AppInitializer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class SpotSaverApp : Application() {

    /**
     * SupervisorJob keeps a failure in one launched job from cancelling the scope; the scope is
     * never cancelled.
     */
    private val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onCreate() {
        super.onCreate()
        AppInitializer.initialize(this)
        // Wraps the process-wide default handler, which still ends the process after reporting.
        val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            val errorStr = e.toString()
            // Errors mentioning a missing path or thumbnails are not reported
            if (!errorStr.contains("PathNotFoundException") && !errorStr.contains("thumbs")) {
                CrashReporter.getInstance().report(e)
            }
            previousHandler?.uncaughtException(thread, e)
        }
        
        // Called early so the singleton exists before any component asks for it.
        DownloadManager.getInstance(this)
        
        // Initialize Python/Chaquopy in background immediately
        applicationScope.launch {
            // Start failures are reported rather than thrown; the download worker checks again and
            // starts Python itself if it is still not running.
            if (!Python.isStarted()) {
                try {
                    Python.start(AndroidPlatform(this@SpotSaverApp))
                } catch (e: Exception) {
                    CrashReporter.getInstance().report(e)
                }
            }
        }
    }
}
