package abfiles

import app.mediaservice.MediaLibraryApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import missingfiles.MissingFilesUseCase

/**
 * Keeps the ids of the books that have missing files; [sync] checks every book again.
 */
class MissingAbFilesManager(
    private val library: MediaLibraryApi,
    private val missingFiles: MissingFilesUseCase,
) {
    private val missing = MutableStateFlow<Set<String>>(emptySet())

    fun missingAbIds(): StateFlow<Set<String>> = missing

    suspend fun sync() {
        missing.value = library.getAudiobooks()
            .map { it.mediaId }
            .filter { missingFiles.isMissing(it) }
            .toSet()
    }
}
