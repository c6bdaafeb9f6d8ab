package app.logging

import timber.log.Timber

/**
 * The app's log. Every call goes to Timber and so to each Logger planted with setLogger
 * (CrashReporting plants one that passes warnings and errors on to Crashlytics). Java callers
 * reach it through INSTANCE, Companion, instance or logger.
 */
object AppLogger {
    @JvmField
    val Companion: AppLogger = this

    @JvmField
    val instance: AppLogger = this

    @JvmField
    val logger: AppLogger = this

    /** A receiver of log lines: a Timber tree. */
    abstract class Logger : Timber.Tree()

    fun setLogger(logger: Logger) = Timber.plant(logger)

    fun debug(message: String) = Timber.d(message)

    fun d(message: String) = debug(message)

    fun log(message: String) = debug(message)

    fun log(throwable: Throwable) = error(throwable)

    fun info(message: String) = Timber.i(message)

    fun logInfo(throwable: Throwable) = Timber.i(throwable)

    fun warn(message: String) = Timber.w(message)

    fun warn(throwable: Throwable) = Timber.w(throwable)

    fun n(msg: String) = warn(msg)

    fun error(message: String) = Timber.e(message)

    fun error(throwable: Throwable) = Timber.e(throwable)

    fun b(msg: String) = error(msg)

    fun e(throwable: Throwable) = error(throwable)

    fun report(throwable: Throwable) = error(throwable)

    fun logError(throwable: Throwable) = error(throwable)

    fun logError(message: String) = error(message)

    fun logException(throwable: Throwable) = error(throwable)

    fun logWithDetails(throwable: Throwable, details: String) = Timber.e(throwable, details)

    fun logErrorWithMessage(throwable: Throwable, message: String) = Timber.e(throwable, message)
}
