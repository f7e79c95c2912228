/*
 * Forwards every uncaught exception, with its thread, straight to
 * SpotSaverApp.handleUncaughtException.
 */
package com.ralvatec.spotsaver;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public final void uncaughtException(Thread thread, Throwable th) {
        SpotSaverApp.handleUncaughtException(thread, th);
    }
}
