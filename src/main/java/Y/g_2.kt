@file:JvmName("g_2")

package Y

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

// Applies the block to a mutable copy of the current preferences and stores that copy
suspend fun DataStore<Preferences>.a(block: suspend (MutablePreferences) -> Unit): Preferences =
    updateData {
        // The copy keeps the current snapshot unchanged; if the block throws, the stored data
        // stays as it was.
        it.toMutablePreferences().also { action ->
            block(action)
        }
    }
