/*
 * Provides a stable instance id backed by stored preferences. A state flow mirrors the stored id
 * and its valid flag; when no id is stored, reading creates and saves a random UUID. Setting an id
 * also marks it valid, which plain reads never do.
 */
package app.guid

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import app.instance.AppInstance
import app.coroutine.ApplicationScopes
import app.data.DataSource
import java.util.UUID
import kotlinx.coroutines.runBlocking

class GuidRepository(
    private val dataShPref: DataSource
) : AppInstance {

    private var cachedGuid: String? = null

    /**
     * SharingStarted.Eagerly keeps the state flow updating for as long as the scope lives.
     */
    private val guidFlow: StateFlow<DataSource.GuidState> = dataShPref.observeState()
        .stateIn(
            scope = ApplicationScopes.ioScope,
            started = SharingStarted.Eagerly,
            // Blocks once so the flow starts with the stored state
            initialValue = runBlocking { dataShPref.observeState().first() }
        )

    override var guid:String
        get() = readOrCreateGuid()
        @Synchronized set(guid) {
            storeGuid(guid)
            commit()
        }

    /**
     * Stays false after an id is created on read, until commit or the setter sets the flag.
     */
    override val isGuidValid: Boolean
        get() = guidFlow.value.valid

    /**
     * The cache returns the same generated id to repeated reads until the stored value reaches
     * guidFlow; the lock keeps two first reads from creating different ids.
     */
    @Synchronized
    private fun readOrCreateGuid(): String =
        guidFlow.value.guid ?: cachedGuid ?: UUID.randomUUID().toString().also {
            storeGuid(it)
        }


    @Synchronized
    private fun storeGuid(guid: String) {
        cachedGuid = guid
        dataShPref.saveGuid(guid)
    }

    override fun commit() {
        dataShPref.saveFlag(true)
    }

}
