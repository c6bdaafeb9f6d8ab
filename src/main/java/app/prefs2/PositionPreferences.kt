/*
 * Exposes the bookmark list settings as one reactive stream, and writes each setting back to the
 * preference store. Two boolean flags and a sort name are observed and combined into
 * BookmarkPrefs. The sort name is resolved by prefValue, with unknown names becoming the key's
 * default, and then mapped onto the interface enum. Each setter writes a single key, and setBmSort
 * first maps the interface enum back to AppPrefs.BookmarkSort. The two when mappings must be kept
 * in step.
 */
package app.prefs2

import prefkeys.EnumPrefKey
import app.pref.store.PrefAccessor
import app.pref.store.PrefFlowAccessor
import app.prefs.AppPrefs
import app.preferences.BookmarkPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

/**
 * [BookmarkPreferences] backed by a [PrefAccessor] and a [PrefFlowAccessor].
 */
class PositionPreferences(
	private val accessor: PrefAccessor,
	private val observer: PrefFlowAccessor,
) : BookmarkPreferences {

	/**
	 * Emits once all three flows have produced a value, then emits again on any change; the
	 * argument order must match the BookmarkPrefs constructor, since the two flags share a type.
	 */
	override fun getPrefsFlow(): Flow<BookmarkPreferences.BookmarkPrefs> =
		combine(
			observer.observeBoolean(AppPrefs.bmExpandAllNotes),
			observer.observeBoolean(AppPrefs.bmShowCategory),
			observer.observeEnumName(AppPrefs.bmSort).sortByName(AppPrefs.bmSort).position(),
		) { expandAllNotes, showCategory, sort ->
			BookmarkPreferences.BookmarkPrefs(expandAllNotes, showCategory, sort)
		}

	override fun setBmShowCategory(showCategory: Boolean) {
		accessor.setBoolean(AppPrefs.bmShowCategory, showCategory)
	}

	override fun setExpandAllNotes(expandAllNotes: Boolean) {
		accessor.setBoolean(AppPrefs.bmExpandAllNotes, expandAllNotes)
	}

	/**
	 * The interface value is converted to its AppPrefs twin because the key is typed on
	 * AppPrefs.BookmarkSort.
	 */
	override fun setBmSort(sort: BookmarkPreferences.BookmarkSort) {
		accessor.setEnumName(AppPrefs.bmSort, sort.toSortOrder())
	}

	/**
	 * Applied after sortByName, so this only ever sees valid store constants.
	 */
	private fun Flow<AppPrefs.BookmarkSort>.position(): Flow<BookmarkPreferences.BookmarkSort> =
		map { it.toPrefSortOrder() }

	/**
	 * One-to-one by constant name, with no else branch, so a new store constant fails compilation
	 * until it is mapped.
	 */
	private fun AppPrefs.BookmarkSort.toPrefSortOrder(): BookmarkPreferences.BookmarkSort =
		when (this) {
			AppPrefs.BookmarkSort.POSITION_ASC -> BookmarkPreferences.BookmarkSort.POSITION_ASC
			AppPrefs.BookmarkSort.POSITION_DSC -> BookmarkPreferences.BookmarkSort.POSITION_DSC
			AppPrefs.BookmarkSort.CATEGORY_ASC -> BookmarkPreferences.BookmarkSort.CATEGORY_ASC
			AppPrefs.BookmarkSort.CATEGORY_DSC -> BookmarkPreferences.BookmarkSort.CATEGORY_DSC
			AppPrefs.BookmarkSort.DATE_ADDED_ASC -> BookmarkPreferences.BookmarkSort.DATE_ADDED_ASC
			AppPrefs.BookmarkSort.DATE_ADDED_DSC -> BookmarkPreferences.BookmarkSort.DATE_ADDED_DSC
		}

	/**
	 * Inverse of toPrefSortOrder; for example, DATE_ADDED_ASC maps to
	 * AppPrefs.BookmarkSort.DATE_ADDED_ASC.
	 */
	private fun BookmarkPreferences.BookmarkSort.toSortOrder(): AppPrefs.BookmarkSort =
		when (this) {
			BookmarkPreferences.BookmarkSort.POSITION_ASC -> AppPrefs.BookmarkSort.POSITION_ASC
			BookmarkPreferences.BookmarkSort.POSITION_DSC -> AppPrefs.BookmarkSort.POSITION_DSC
			BookmarkPreferences.BookmarkSort.CATEGORY_ASC -> AppPrefs.BookmarkSort.CATEGORY_ASC
			BookmarkPreferences.BookmarkSort.CATEGORY_DSC -> AppPrefs.BookmarkSort.CATEGORY_DSC
			BookmarkPreferences.BookmarkSort.DATE_ADDED_ASC -> AppPrefs.BookmarkSort.DATE_ADDED_ASC
			BookmarkPreferences.BookmarkSort.DATE_ADDED_DSC -> AppPrefs.BookmarkSort.DATE_ADDED_DSC
		}

	// Resolves the stored value to a sort order, falling back to the key's default.
	private fun Flow<String>.sortByName(key: EnumPrefKey<AppPrefs.BookmarkSort>): Flow<AppPrefs.BookmarkSort> =
		map { name -> AppPrefs.BookmarkSort.values().firstOrNull { it.prefValue == name } ?: key.default }
}
