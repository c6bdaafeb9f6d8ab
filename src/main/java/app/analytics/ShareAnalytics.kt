package app.analytics

/** The bookmark share dialog's analytics (analytics' share tracker) under the name its view model uses. */
typealias ShareAnalytics = bmshare.ShareBmCallbacks
