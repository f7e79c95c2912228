package reporting

import android.util.Log

/** The app's crash reporter: every reported throwable is written to the log under [TAG]. */
class CrashReporter private constructor() {

    fun report(t: Throwable) {
        Log.e(TAG, "Reported: $t", t)
    }

    companion object {
        const val TAG = "CrashReporter"

        @Volatile
        private var instance: CrashReporter? = null

        fun getInstance(): CrashReporter =
            instance ?: synchronized(this) { instance ?: CrashReporter().also { instance = it } }
    }
}
