package app.log

/**
 * Breadcrumbs for crash reports: lines and keyed values go to the Sink that CrashReporting sets
 * (Crashlytics' log and custom keys). A step or code reached is kept as an int under its tag, so
 * a report shows the last one. Until a sink is set, nothing is kept.
 */
object LogBridge {
    interface Sink {
        fun log(message: String)

        fun setInt(par: String, v: Int)

        fun setString(par: String, v: String)
    }

    @Volatile
    var sink: Sink? = null

    fun log(message: String) {
        sink?.log(message)
    }

    fun d(tag: String, msg: String) = log("$tag: $msg")

    fun debug(tag: String, msg: String) = d(tag, msg)

    fun a(msg: String) = log(msg)

    fun setCustomKey(key: String, value: Int) {
        sink?.setInt(key, value)
    }

    fun b(tag: String, step: Int) = setCustomKey(tag, step)

    fun logStep(tag: String, step: Int) = setCustomKey(tag, step)

    fun logCode(src: String, code: Int) = setCustomKey(src, code)

    fun report(key: String, code: Int) = setCustomKey(key, code)

    fun logText(key: String, text: String) {
        sink?.setString(key, text)
    }
}
