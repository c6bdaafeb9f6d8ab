package app.uris

import kotlinx.coroutines.flow.Flow

/**
 * The file picker's root folders: a set of uri strings.
 */
interface UriSetStore {

    fun observeUris(): Flow<Uris>

    fun removeUri(uri: String)

    fun addUri(uri: String)

    data class Uris(val uris: Set<String>)
}
