/*
 * Combines the rewind-before-play duration with the chapter visibility setting into ChaptersState,
 * translating between the stored AppPrefs enum and the ChaptersPrefs enum in both directions.
 * Visibility is stored as a string that is matched against each AppPrefs constant's value
 * property, and it is read and written through the enum-name accessors.
 */
package app.timeline.state

import app.pref.store.PrefAccessor
import app.pref.store.PrefFlowAccessor
import app.prefs.AppPrefs
import app.prefs.MediaPrefs
import app.prefs7.ChaptersPrefs
import app.prefs7.ChaptersPrefs.ChaptersState
import app.prefs7.ChaptersPrefs.ChaptersVisibility
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class VisibilityController(
    private val observer: PrefFlowAccessor,
    private val accessor: PrefAccessor,
) : ChaptersPrefs {

    override fun observeState(): Flow<ChaptersState> {
        val rewBeforePlayFlow = observer.observeLong(MediaPrefs.rewBeforePlay)
        // A stored name that matches no constant falls back to the preference default.
        val chapterVisibilityFlow =
            observer.observeEnumName(AppPrefs.chapterVisibility).map { raw ->
                AppPrefs.ChapterVisibility.values().firstOrNull { it.value == raw }
                    ?: AppPrefs.chapterVisibility.defaultValue
            }

        // Both when blocks in this class list every constant, so a new visibility constant has to
        // be added to both mappings before this compiles.
        return combine(rewBeforePlayFlow, chapterVisibilityFlow) { ms, visibility ->
            val mapped = when (visibility) {
                AppPrefs.ChapterVisibility.HIDDEN -> ChaptersVisibility.HIDDEN
                AppPrefs.ChapterVisibility.VISIBLE -> ChaptersVisibility.VISIBLE
                AppPrefs.ChapterVisibility.ON_TIMELINE -> ChaptersVisibility.ON_TIMELINE
            }
            ChaptersState(ms, mapped)
        }
    }

    override fun setRewindBeforePlayMs(ms: Long?) {
        accessor.setLong(MediaPrefs.rewBeforePlay, ms)
    }

    /**
     * The translation mirrors the one in observeState, so a written value reads back as the same
     * ChaptersVisibility.
     */
    override fun setChaptersVisibility(value: ChaptersPrefs.ChaptersVisibility) {
        val m = when (value) {
            ChaptersPrefs.ChaptersVisibility.HIDDEN -> AppPrefs.ChapterVisibility.HIDDEN
            ChaptersPrefs.ChaptersVisibility.VISIBLE -> AppPrefs.ChapterVisibility.VISIBLE
            ChaptersPrefs.ChaptersVisibility.ON_TIMELINE -> AppPrefs.ChapterVisibility.ON_TIMELINE
        }
        accessor.setEnumName(AppPrefs.chapterVisibility, m)
    }
}
