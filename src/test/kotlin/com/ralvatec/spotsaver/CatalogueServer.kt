package com.ralvatec.spotsaver

import com.chaquo.python.Python
import org.junit.rules.ExternalResource

/**
 * Runs the local catalogue service of stubs/ on the sample catalogue for one test and points the
 * app's Python modules at it. Use it as the outer rule, before the activity starts.
 */
class CatalogueServer(private val root: String = "src/test/resources/catalogue") : ExternalResource() {
    private lateinit var process: Process

    /** The port the service listens on, 127.0.0.1 only. */
    var port = 0
        private set

    override fun before() {
        process = ProcessBuilder("python3", "stubs/catalogue_server.py", "--root", root, "--port", "0")
            .redirectError(ProcessBuilder.Redirect.INHERIT)
            .start()
        val line = process.inputStream.bufferedReader().readLine() ?: error("catalogue server did not start")
        port = line.removePrefix("PORT ").trim().toInt()
        val env = mapOf(
            "SPOTSAVER_CATALOG_API" to "http://127.0.0.1:$port/v1",
            "SPOTSAVER_AUDIO_API" to "http://127.0.0.1:$port",
            "SPOTSAVER_AUDIO_WEB" to "http://127.0.0.1:$port",
        )
        // Read when Python starts. The properties are set before the check below, so a start
        // racing with it sees them, and a bridge started earlier in this JVM gets them here.
        env.forEach { (name, value) -> System.setProperty("chaquopy.env.$name", value) }
        if (Python.isStarted()) {
            val environ = Python.getInstance().getModule("os")["environ"]!!
            env.forEach { (name, value) -> environ.callAttr("__setitem__", name, value) }
        }
    }

    override fun after() {
        process.destroy()
        process.waitFor()
    }
}
