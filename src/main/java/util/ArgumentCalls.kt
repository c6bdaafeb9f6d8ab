package util

import android.os.Bundle
import app.bundle.getRequiredLong
import app.bundle.getRequiredString

// The chapter start picker's names for the bundle and duration helpers (app.bundle).

fun Bundle?.getStringArgument(key: String): String = getRequiredString(key)

fun Bundle?.getLongArgument(key: String): Long = getRequiredLong(key)

/** "1:02:05", "1:05"; with [addDaySignIfZero] a span is signed ("+ ", "- "), zero included. */
fun Long.formatDuration(addDaySignIfZero: Boolean = false): String =
    app.bundle.BundleExtensionsKt.formatDuration(this, ":", false, addDaySignIfZero)
