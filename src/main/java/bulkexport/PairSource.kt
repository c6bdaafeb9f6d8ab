package bulkexport

import kotlinx.coroutines.flow.Flow

/**
 * The bulk export's stored choices (settings/PairPreferenceStore): whether to export into a zip
 * to share ([Value.flag]) and the folder picked last ([Value.text], a tree URI). PelleBexViewModel
 * reads it under the names of prefs.ExportPrefs.
 */
interface PairSource {
    data class Value(val flag: Boolean, val text: String?) {
        /** No folder wanted: the export goes into a zip. */
        val isUnset: Boolean get() = flag

        /** The picked folder, or null while none is. */
        val path: String? get() = text?.takeIf { it.isNotEmpty() }
    }

    fun flow(): Flow<Value>
    fun setFlag(value: Boolean)
    fun setText(value: String)

    fun observeDestination(): Flow<Value> = flow()
    fun saveOption(value: Boolean) = setFlag(value)
    fun savePath(value: String) = setText(value)
}
