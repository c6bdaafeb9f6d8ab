package Y

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

class b_2(private val delegate: DataStore<Preferences>) : DataStore<Preferences> by delegate {
    // The preferences returned by the transform are frozen before they are stored
    override suspend fun updateData(block: suspend (Preferences) -> Preferences): Preferences =
        delegate.updateData {
            // If the block returns a Preferences that is not a MutablePreferences, the cast throws
            // and nothing is stored.
            block(it).also { event ->
                (event as MutablePreferences).freeze()
            }
        }
}
