/*
 * Exposes the audiobook list settings as a reactive stream, and writes changes back to the
 * preference store. On read, the stored sort name is resolved to an AppPrefs.AudiobookSort by
 * matching prefValue, with unmatched names giving the key's default. That value is then mapped
 * onto the interface's sort enum and combined with the show-category flag. On write, the interface
 * enum is mapped back to AppPrefs.AudiobookSort before setEnumName stores it. The two when
 * mappings are mirror images. A constant added to either enum must be added to both, because the
 * exhaustive when expressions will not compile otherwise.
 */
package app.prefs2

import prefkeys.EnumPrefKey
import app.pref.store.PrefAccessor
import app.pref.store.PrefFlowAccessor
import app.prefs.AppPrefs
import app.preferences.AudiobookPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

/**
 * [AudiobookPreferences] backed by a [PrefAccessor] and a [PrefFlowAccessor].
 */
class LibraryPreferences(
	private val accessor: PrefAccessor,
	private val observer: PrefFlowAccessor
) : AudiobookPreferences {

	/**
	 * combine waits until both flows have emitted at least once. After that, it emits a new
	 * AudiobookPrefs whenever either one changes, pairing the latest sort with the latest flag.
	 */
	override fun getPrefsFlow(): Flow<AudiobookPreferences.AudiobookPrefs> =
		combine(
			observer.observeEnumName(AppPrefs.abSort)
				.sortByName(AppPrefs.abSort)
				.library(),
			observer.observeBoolean(AppPrefs.abShowCategory)
		) { sort, showCategory ->
			AudiobookPreferences.AudiobookPrefs(sort, showCategory)
		}

	/**
	 * The key is typed on AppPrefs.AudiobookSort, so the interface value is converted first; for
	 * example, TITLE_DSC is stored as AppPrefs.AudiobookSort.TITLE_DSC.
	 */
	override fun setAbSort(sort: AudiobookPreferences.AudiobookSort) {
		accessor.setEnumName(AppPrefs.abSort, sort.toSortOrder())
	}

	/**
	 * The new value reaches getPrefsFlow only through the observer's boolean flow; it is not
	 * returned here.
	 */
	override fun setAbShowCategory(showCategory: Boolean) {
		accessor.setBoolean(AppPrefs.abShowCategory, showCategory)
	}

	/**
	 * Runs after sortByName, so every name has already been resolved to a valid store constant
	 * before this conversion.
	 */
	private fun Flow<AppPrefs.AudiobookSort>.library(): Flow<AudiobookPreferences.AudiobookSort> = map { sortOrder ->
		sortOrder.toPrefSortOrder()
	}


	/**
	 * Maps each constant one-to-one by the same name, with no else branch, so the compiler
	 * enforces that every store value is covered.
	 */
	private fun AppPrefs.AudiobookSort.toPrefSortOrder() = when (this) {
		AppPrefs.AudiobookSort.TITLE_ASC -> AudiobookPreferences.AudiobookSort.TITLE_ASC
		AppPrefs.AudiobookSort.TITLE_DSC -> AudiobookPreferences.AudiobookSort.TITLE_DSC
		AppPrefs.AudiobookSort.AUTHOR_ASC -> AudiobookPreferences.AudiobookSort.AUTHOR_ASC
		AppPrefs.AudiobookSort.AUTHOR_DSC -> AudiobookPreferences.AudiobookSort.AUTHOR_DSC
		AppPrefs.AudiobookSort.CATEGORY_ASC -> AudiobookPreferences.AudiobookSort.CATEGORY_ASC
		AppPrefs.AudiobookSort.CATEGORY_DSC -> AudiobookPreferences.AudiobookSort.CATEGORY_DSC
		AppPrefs.AudiobookSort.PROGRESS_ASC -> AudiobookPreferences.AudiobookSort.PROGRESS_ASC
		AppPrefs.AudiobookSort.PROGRESS_DSC -> AudiobookPreferences.AudiobookSort.PROGRESS_DSC
		AppPrefs.AudiobookSort.DATE_ADDED_ASC -> AudiobookPreferences.AudiobookSort.DATE_ADDED_ASC
		AppPrefs.AudiobookSort.DATE_ADDED_DSC -> AudiobookPreferences.AudiobookSort.DATE_ADDED_DSC
		AppPrefs.AudiobookSort.LAST_PLAYED_ASC -> AudiobookPreferences.AudiobookSort.LAST_PLAYED_ASC
		AppPrefs.AudiobookSort.LAST_PLAYED_DSC -> AudiobookPreferences.AudiobookSort.LAST_PLAYED_DSC
	}

	/**
	 * Inverse of toPrefSortOrder, used only by setAbSort; a value converted one way and then back
	 * returns unchanged.
	 */
	private fun AudiobookPreferences.AudiobookSort.toSortOrder() = when (this) {
		AudiobookPreferences.AudiobookSort.TITLE_ASC -> AppPrefs.AudiobookSort.TITLE_ASC
		AudiobookPreferences.AudiobookSort.TITLE_DSC -> AppPrefs.AudiobookSort.TITLE_DSC
		AudiobookPreferences.AudiobookSort.AUTHOR_ASC -> AppPrefs.AudiobookSort.AUTHOR_ASC
		AudiobookPreferences.AudiobookSort.AUTHOR_DSC -> AppPrefs.AudiobookSort.AUTHOR_DSC
		AudiobookPreferences.AudiobookSort.CATEGORY_ASC -> AppPrefs.AudiobookSort.CATEGORY_ASC
		AudiobookPreferences.AudiobookSort.CATEGORY_DSC -> AppPrefs.AudiobookSort.CATEGORY_DSC
		AudiobookPreferences.AudiobookSort.PROGRESS_ASC -> AppPrefs.AudiobookSort.PROGRESS_ASC
		AudiobookPreferences.AudiobookSort.PROGRESS_DSC -> AppPrefs.AudiobookSort.PROGRESS_DSC
		AudiobookPreferences.AudiobookSort.DATE_ADDED_ASC -> AppPrefs.AudiobookSort.DATE_ADDED_ASC
		AudiobookPreferences.AudiobookSort.DATE_ADDED_DSC -> AppPrefs.AudiobookSort.DATE_ADDED_DSC
		AudiobookPreferences.AudiobookSort.LAST_PLAYED_ASC -> AppPrefs.AudiobookSort.LAST_PLAYED_ASC
		AudiobookPreferences.AudiobookSort.LAST_PLAYED_DSC -> AppPrefs.AudiobookSort.LAST_PLAYED_DSC
	}

	// Resolves the stored value to a sort order, falling back to the key's default.
	private fun Flow<String>.sortByName(key: EnumPrefKey<AppPrefs.AudiobookSort>): Flow<AppPrefs.AudiobookSort> =
		map { name -> AppPrefs.AudiobookSort.values().firstOrNull { it.prefValue == name } ?: key.default }
}
