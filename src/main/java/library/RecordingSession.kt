package library

/** app/export2/Exporter's package for the library's books (names.md: RecordingSession). */
typealias RecordingSession = app.session.RecordingSession
