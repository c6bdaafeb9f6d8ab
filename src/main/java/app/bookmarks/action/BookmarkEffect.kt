package app.bookmarks.action

/** The view model's name for the list's actions. */
typealias OnEvent = BookmarkListAction

/**
 * One-off requests of the Bookmarks tab to its fragment. The view model names them by what it
 * asks for (companion members), the fragment by what it shows.
 */
sealed interface BookmarkEffect {
    /** The hint shown when there are no bookmarks to run bulk commands on. */
    data object ShowHint : BookmarkEffect

    data class ShowBulkCommands(val abId: String) : BookmarkEffect

    /** The category picker for the bookmark with this id. */
    data class ShowCategories(val abId: String) : BookmarkEffect

    companion object {
        val NoBulkOperations: BookmarkEffect = ShowHint

        fun OpenBulkOperations(abId: String): BookmarkEffect = ShowBulkCommands(abId)

        fun OpenCategoryPicker(bmId: String): BookmarkEffect = ShowCategories(bmId)
    }
}
