package app.files.model

/** A picked file or folder: app.uri.UriWithName under the name this package's callers use. */
typealias Entry = app.uri.UriWithName
