/*
 * Implements FileProviderRepository by delegating the BookmarkFileProvider members to the provider
 * it is given.
 */
package app.bookmark

import app.files.FileProviderRepository
import app.storage.BookmarkFileProvider

class FileProviderRepositoryImpl(
    fileProvider: BookmarkFileProvider,
) : FileProviderRepository, BookmarkFileProvider by fileProvider
