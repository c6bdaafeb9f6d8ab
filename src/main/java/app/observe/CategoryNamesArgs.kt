package app.observe

import app.settings.categories.PreferenceSource

/** StatusFlowSource names the six category names categoryA..F; the Java class takes them in order. */
internal fun CategoryNames(
    categoryA: String, categoryB: String, categoryC: String, categoryD: String, categoryE: String, categoryF: String,
) = PreferenceSource.CategoryNames(categoryA, categoryB, categoryC, categoryD, categoryE, categoryF)
