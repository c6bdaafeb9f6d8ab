package app.files

import app.storage.BookmarkFileProvider

/** The bookmarks' files as FeatureModule binds them (over the app's BookmarkFileProvider). */
interface FileProviderRepository : BookmarkFileProvider
