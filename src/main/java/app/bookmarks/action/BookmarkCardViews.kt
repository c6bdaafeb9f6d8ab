package app.bookmarks.action

import android.view.View
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.binding.BookmarkCardBinding
import eu.eltator.ab.player.R
import eu.eltator.ab.player.ui_categories.ui.button.CategoryButton
import eu.eltator.ab.player.ui_main.ui.features.bookmarks.buttons.PlayBookmarkButton

/*
 * The bookmark card's views under the names the list adapter uses (the binding's fields are named
 * otherwise; resources.BookmarkMenuIds pairs them with the layout's ids).
 */
internal val BookmarkCardBinding.bmBasePp: ImageButton get() = playImageButton
internal val BookmarkCardBinding.bmNewIcon: ImageButton get() = skipImageButton
internal val BookmarkCardBinding.bmCategory: CategoryButton get() = categoryButton
internal val BookmarkCardBinding.bookmarkNote: TextView get() = titleText
internal val BookmarkCardBinding.bmIntervalPp: PlayBookmarkButton get() = playBookmarkButton
internal val BookmarkCardBinding.bmIntervalSeekBar: SeekBar get() = progressBar
internal val BookmarkCardBinding.bmIntervalPlayerGroup: Group get() = bookmarkGroup
internal val BookmarkCardBinding.bmIntervalDurationTw: TextView get() = totalText
internal val BookmarkCardBinding.bmGarviBexPp: PlayBookmarkButton get() = playBookmarkButtonSecondary
internal val BookmarkCardBinding.bmVmSeekBar: SeekBar get() = seekBar
internal val BookmarkCardBinding.bmVmPlayerGroup: Group get() = controlsGroup
internal val BookmarkCardBinding.bmGarviBexDurationTw: TextView get() = statusText

/** The tab's empty-list placeholder (its title and hint). */
internal val app.binding.LibraryScreenBinding.bmListEmpty: Group get() = group

/* The Java list models' flags under the names the view model and the fragment read. */
internal val app.bookmark.model.UiBookmarkList.bmShowCategory: Boolean get() = isBmShowCategory
internal val app.bookmark.model.UiBookmarkList.expandAllNotes: Boolean get() = isExpandAllNotes
internal val ListState.LoadedState.bmShowCategory: Boolean get() = isBmShowCategory
internal val ListState.LoadedState.expandAllNotes: Boolean get() = isExpandAllNotes

/** The words under the card's buttons show and hide with their buttons. */
internal fun BookmarkCardBinding.showLabelsWithButtons() {
    for ((button, label) in listOf(
        R.id.bm_base_pp to R.id.bm_base_pp_label,
        R.id.bm_interval_pp to R.id.bm_interval_pp_label,
        R.id.bm_new_icon to R.id.bm_new_icon_label,
        R.id.bm_category to R.id.bm_category_label,
        R.id.bm_voice_memo_pp to R.id.bm_voice_memo_pp_label,
    )) root.findViewById<View>(label).visibility = root.findViewById<View>(button).visibility
}
