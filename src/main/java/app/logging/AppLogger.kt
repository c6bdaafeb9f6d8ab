package app.logging

import timber.log.Timber

/**
 * The app's logger. Output goes to the Timber trees planted, the app's own through setLogger.
 */
object AppLogger {

    /** A tree that receives the app's log output. */
    abstract class Logger : Timber.Tree()

    @JvmField
    val logger: AppLogger = this

    val instance: AppLogger
        get() = this

    fun setLogger(logger: Logger) = Timber.plant(logger)

    fun d(message: String) = Timber.d(message)

    fun debug(message: String) = Timber.d(message)

    fun log(message: String) = Timber.d(message)

    fun log(t: Throwable) = Timber.e(t)

    fun info(message: String) = Timber.i(message)

    fun warn(message: String) = Timber.w(message)

    fun warn(t: Throwable) = Timber.w(t)

    fun error(t: Throwable) = Timber.e(t)

    fun logError(t: Throwable) = Timber.e(t)

    fun logException(t: Throwable) = Timber.e(t)

    fun logWithDetails(t: Throwable, details: String) = Timber.e(t, details)

    fun report(t: Throwable) = Timber.e(t)
}
