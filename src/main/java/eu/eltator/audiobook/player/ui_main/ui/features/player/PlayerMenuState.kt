package eu.eltator.audiobook.player.ui_main.ui.features.player

/** The player toolbar's menu: the orientation lock and how chapters are shown. */
sealed interface PlayerMenuState {
    data object Loading : PlayerMenuState

    data class Loaded(
        val orientationLock: OrientationLock,
        val chapterDisplayMode: ChapterDisplayMode,
    ) : PlayerMenuState

    sealed interface OrientationLock {
        data object Unlocked : OrientationLock

        sealed interface Locked : OrientationLock {
            data object Portrait : Locked

            data object Landscape : Locked
        }
    }

    /** HIDDEN: no chapters; VISIBLE: a seek bar for the chapter under the book's; ON_TIMELINE: marks on the book's seek bar. */
    enum class ChapterDisplayMode { HIDDEN, VISIBLE, ON_TIMELINE }
}
