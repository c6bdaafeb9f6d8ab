package app.analytics

/** The bookmark editor's analytics (analytics.BookmarkEditTracker) under the name its view model uses. */
typealias EditorAnalytics = bookmarkedit.BookmarkEditCallbacks
