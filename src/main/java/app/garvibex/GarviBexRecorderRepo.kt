package app.garvibex

/** Where the bookmark recorder creates a voice memo's file: the bookmark files of the book. */
typealias GarviBexRecorderRepo = app.storage.BookmarkFileProvider
