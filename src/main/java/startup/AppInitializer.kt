package startup

import android.content.Context
import com.ralvatec.spotsaver.data.PreferencesManager

/** First step of the app's start: loads the preferences, which migrates a Flutter build's ones once. */
object AppInitializer {
    fun initialize(context: Context) {
        PreferencesManager.getInstance(context)
    }
}
