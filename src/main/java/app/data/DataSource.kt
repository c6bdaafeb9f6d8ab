package app.data

import kotlinx.coroutines.flow.Flow

/**
 * The stored device guid and whether it is confirmed. PrefDataSource keeps both in the
 * preferences; GuidRepository reads them.
 */
interface DataSource {
    fun observeState(): Flow<GuidState>

    fun saveGuid(value: String)

    fun saveFlag(value: Boolean)

    data class GuidState(val guid: String?, val valid: Boolean)
}
