@file:JvmName("BundleCalls")

package app.bundle

import android.os.Bundle

/*
 * Kotlin forms of BundleExtensionsKt's statics (Kotlin cannot import Java statics as top-level
 * functions), under the names the Kotlin callers use. formatDuration: Durations.kt.
 */

/** The duration as m:ss, or h:mm:ss from one hour on. */
fun Long.macroMss(): String = BundleExtensionsKt.formatDuration(this, ":", false, false)

fun Bundle?.getRequiredString(key: String): String = BundleExtensionsKt.getRequiredString(this, key)

fun Bundle?.getRequiredBoolean(key: String): Boolean = BundleExtensionsKt.getRequiredBoolean(this, key)

fun Bundle?.getRequiredLong(key: String): Long = BundleExtensionsKt.getRequiredLong(this, key)

fun Bundle?.getOptionalLong(key: String): Long? = BundleExtensionsKt.getOptionalLong(this, key)

@Suppress("UNCHECKED_CAST")
fun Bundle?.getRequiredStringList(key: String): ArrayList<String> =
    BundleExtensionsKt.getRequiredStringList(this, key) as ArrayList<String>

fun Bundle?.requireString(key: String): String = getRequiredString(key)

fun Bundle?.getStringArg(key: String): String = getRequiredString(key)

fun Bundle?.getBooleanArg(key: String): Boolean = getRequiredBoolean(key)
