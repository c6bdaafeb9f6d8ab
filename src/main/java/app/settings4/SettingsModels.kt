package app.settings4

/** The sections the settings screen lists, in display order. */
enum class Section {
    PLAYBACK,
    BOOKMARKS,
    AUDIOBOOKS,
    MEDIA_KEYS,
    THEME,
    ADD_SLOTS,
    ABOUT,
}

/** One-off requests of [SettingsViewModel] to its fragment. */
sealed interface SettingsEvent {
    data class OpenSection(val section: Section) : SettingsEvent
}

/** The sections shown, in order. */
data class ItemsState(val items: List<Section>)
