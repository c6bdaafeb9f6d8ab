/*
 * Exposes the player's rotation and chapter-visibility settings on top of app preferences by
 * translating between two parallel enum families. Reading observes both stored preferences as
 * names, resolves each to an AppPrefs enum, combines the two streams and maps the pair into one
 * PlayerPrefs value. Writing runs the reverse mapping and stores the result's name through the
 * plain accessor, while reads go through the flow observer.
 */
package app.display

import app.pref.store.PrefAccessor
import app.pref.store.PrefFlowAccessor
import app.prefs.AppPrefs
import app.prefs.AppPrefs.ChapterVisibility
import app.prefs.AppPrefs.RotationMode
import app.settings2.PlayerSettings
import app.settings2.PlayerSettings.ChaptersVisibility
import app.settings2.PlayerSettings.PlayerPrefs
import app.settings2.PlayerSettings.RotationConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

internal class DisplayStateStore(
    private val observer: PrefFlowAccessor,
    private val accessor: PrefAccessor,
) : PlayerSettings {

    override fun getPreferences(): Flow<PlayerPrefs>
        {
            // Stored names are matched against each variant's value; unknown names fall back to the key's default.
            val orientationFlow = observer.observeEnumName(AppPrefs.rotationMode).map { value ->
                RotationMode.values().firstOrNull { variant ->
                    variant.value == value
                } ?: AppPrefs.rotationMode.defaultValue
            }

            val visibilityFlow = observer.observeEnumName(AppPrefs.chapterVisibility).map { value ->
                ChapterVisibility.values().firstOrNull { variant ->
                    variant.value == value
                } ?: AppPrefs.chapterVisibility.defaultValue
            }

            // combine waits until both flows have emitted once, then emits a new PlayerPrefs
            // whenever either changes, pairing it with the other's latest value.
            return combine(orientationFlow, visibilityFlow) { orientation, visibility ->
                val rotation = when (orientation) {
                    RotationMode.FREE -> RotationConfig.FREE
                    RotationMode.PORTRAIT -> RotationConfig.PORTRAIT
                    RotationMode.LANDSCAPE -> RotationConfig.LANDSCAPE
                }

                val chapters = when (visibility) {
                    ChapterVisibility.HIDDEN -> ChaptersVisibility.HIDDEN
                    ChapterVisibility.VISIBLE -> ChaptersVisibility.VISIBLE
                    ChapterVisibility.ON_TIMELINE -> ChaptersVisibility.ON_TIMELINE
                }

                PlayerPrefs(
                    rotation,
                    chapters,
                )
            }
        }

    override fun setChaptersVisibility(value: ChaptersVisibility) {
        // This is the case-by-case inverse of the chapter mapping in getPreferences.
        val mapped = when (value) {
            ChaptersVisibility.HIDDEN -> ChapterVisibility.HIDDEN
            ChaptersVisibility.VISIBLE -> ChapterVisibility.VISIBLE
            ChaptersVisibility.ON_TIMELINE -> ChapterVisibility.ON_TIMELINE
        }

        accessor.setEnumName(AppPrefs.chapterVisibility, mapped)
    }

    override fun setRotationConfig(value: RotationConfig) {
        // This is the inverse of the rotation mapping in getPreferences, so each RotationConfig is
        // stored as its paired RotationMode.
        val mapped = when (value) {
            RotationConfig.FREE -> RotationMode.FREE
            RotationConfig.PORTRAIT -> RotationMode.PORTRAIT
            RotationConfig.LANDSCAPE -> RotationMode.LANDSCAPE
        }

        accessor.setEnumName(AppPrefs.rotationMode, mapped)
    }

}
