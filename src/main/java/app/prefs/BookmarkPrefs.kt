package app.prefs

/** The category names the audiobook editor shows (app.categories.AbCategories). */
typealias BookmarkPrefs = app.categories.AbCategories
