package model

/**
 * An audiobook's bookmark counts (app.settings3.GarviBexRepository.getVoiceMemosFlow): text memos,
 * intervals and voice memos. The constructor takes the names app.bookmark.BookmarkManagerImpl
 * passes (garviBexTitle = text memos, name = intervals, garviBexPosition = voice memos); the
 * library list reads nTextMemo, nInterval and nGarviBex.
 */
data class BookmarkItem(
    val abId: String,
    private val garviBexTitle: Int,
    private val name: Int,
    private val garviBexPosition: Int,
) {
    val nTextMemo: Int get() = garviBexTitle
    val nInterval: Int get() = name
    val nGarviBex: Int get() = garviBexPosition
}
