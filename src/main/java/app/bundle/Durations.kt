/*
 * Both forms forward to the same Java formatter. The extension's JVM name is formatDurationOf,
 * because both compile to formatDuration(long, String, boolean, boolean) and would otherwise
 * clash.
 */
package app.bundle

/**
 * Kotlin forms of BundleExtensionsKt.formatDuration: "1:02:05", "1:05"; a negative span gets
 * "- " in front.
 */
fun formatDuration(
    durationMs: Long,
    delimiter: String = ":",
    alwaysShowHours: Boolean = false,
    signedHours: Boolean = false,
): String = BundleExtensionsKt.formatDuration(durationMs, delimiter, alwaysShowHours, signedHours)

@JvmName("formatDurationOf")
fun Long.formatDuration(
    delimiter: String = ":",
    alwaysShowHours: Boolean = false,
    signedHours: Boolean = false,
): String = BundleExtensionsKt.formatDuration(this, delimiter, alwaysShowHours, signedHours)
