/*
 * Shows library entries as cards in a RecyclerView and reports taps and menu choices to an
 * optional EntryActionListener, keyed by each entry's abId. ListAdapter runs DiffCallback on each
 * new list: entries match by abId, and for a matched entry whose contents differ, getChangePayload
 * packs only the changed fields into a DiffPayload. The payload-taking onBindViewHolder hands each
 * DiffPayload to EntryViewHolder.bindPayload, which updates just those views. A first bind, or any
 * other payload, goes through bind, which sets every view. The holder caches abId, title, author
 * and artwork path from its latest bind so that click handlers and later partial binds can use
 * them.
 */
package app.library

import android.animation.LayoutTransition
import android.graphics.BitmapFactory
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.binding.CategoryCardBinding
import app.library2.LibraryEntry
import java.io.File
import kotlin.math.roundToInt

class LibraryEntryAdapter(private val listener: EntryActionListener?) :
    ListAdapter<LibraryEntry, LibraryEntryAdapter.EntryViewHolder>(
        DiffCallback()
    ) {
    /**
     * Holds one card's views. RecyclerView reuses holders, so the cached fields below belong to
     * whichever entry was bound last, and bind must run before any partial bind or click reads the
     * lateinit ones.
     */
    inner class EntryViewHolder(private val binding: CategoryCardBinding) : RecyclerView.ViewHolder(binding.root) {
        private lateinit var abId: String
        private lateinit var title: String
        /**
         * Cached so the edit action can pass the current author, which may be null.
         */
        private var author: String? = null
        /**
         * Canonical path of the artwork now shown, or null; bindArtwork compares against it so the
         * same file is not decoded again.
         */
        private var artworkPath: String? = null

        /**
         * Returns true for the five known menu ids, so the popup treats the click as handled even
         * with no listener; any other id returns false.
         */
        private fun handleMenuItem(itemId: Int) = when (itemId) {
            R.id.action_play -> {
                listener?.onPlayEntry(abId); true
            }
            R.id.action_mark -> {
                listener?.onMarkEntry(abId); true
            }
            R.id.action_delete -> {
                listener?.onDeleteEntry(abId); true
            }
            R.id.action_details -> {
                listener?.onShowDetails(abId); true
            }
            R.id.action_edit_info -> {
                // Passes the cached title and author, which bindTitle and bindAuthor keep current
                // across partial binds.
                listener?.onEditInfo(abId, title, author); true
            }
            else -> {
                false
            }
        }

        private fun showMenu(
            v: View,
            isSearch: Boolean,
            hasMemos: Boolean,
            onMenuItemClick: (Int) -> Boolean
        ) {
            // A new popup is built and inflated on every click, so item visibility follows the
            // flags captured by the last bindMenuButton.
            val popup = PopupMenu(v.context, v)
            val inflater: MenuInflater = popup.menuInflater
            inflater.inflate(R.menu.entry_menu, popup.menu)
            // Play appears only when isSearch is true, which bind takes from the entry's
            // isMissingFiles flag.
            popup.menu.findItem(R.id.action_play).isVisible = isSearch
            popup.menu.findItem(R.id.action_mark).isVisible = hasMemos

            popup.setOnMenuItemClickListener { menuItem: MenuItem ->
                onMenuItemClick(menuItem.itemId)
            }
            popup.show()
        }

        private fun configureLayout() {
            // Tags the content layout with abId and animates child size changes. Turning off
            // parent-hierarchy animation keeps the transition from also animating the card's
            // ancestors. The layout is expected to already have a LayoutTransition.
            binding.contentLayout.tag = abId
            binding.contentLayout.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
            binding.contentLayout.layoutTransition.setAnimateParentHierarchy(false)
        }

        /**
         * A null category hides the button; otherwise the button shows the category, and a click
         * asks the listener to move this entry.
         */
        private fun bindCategory(category: Int?) {
            if (category == null) {
                binding.abCategory.visibility = View.GONE
            } else {
                binding.abCategory.visibility = View.VISIBLE
                binding.abCategory.setCategory(category)
                // abId is read when the click happens, not when the listener is set, so the click
                // follows the holder's current entry.
                binding.abCategory.setOnClickListener {
                    listener?.onMoveCategory(abId)
                }
            }
            // The word under the category button shows with it.
            binding.root.findViewById<View>(R.id.ab_category_label).visibility = binding.abCategory.visibility
        }

        private fun bindSearch(isSearch: Boolean) {
            // With the flag true, a tap on the card plays the entry; otherwise it opens the
            // artwork. The search icon shows under the same flag.
            binding.root.setOnClickListener {
                if (isSearch)
                    listener?.onPlayEntry(abId)
                else
                    listener?.onOpenArtwork(abId)
            }
            binding.abSearchIv.visibility = if (isSearch) View.VISIBLE else View.GONE
        }

        private fun bindMenuButton(isSearch: Boolean, hasMemos: Boolean) {
            // The lambda captures isSearch and hasMemos as passed here, so the menu keeps these
            // values until bindMenuButton runs again.
            binding.iconImage.setOnClickListener { view: View ->
                showMenu(
                    view,
                    isSearch,
                    hasMemos
                ) { this.handleMenuItem(it) }
            }
        }

        private fun bindAuthor(auth: String?) {
            author = auth
            binding.timeText.text = auth
        }

        /**
         * Shows the count only when it is above zero: 3 shows "3", while 0 or a negative value
         * hides the view and leaves its old text in place.
         */
        private fun bindCount(count: Int, text: TextView) {
            text.visibility = if (count > 0) View.VISIBLE else View.GONE
            if (count > 0)
                text.text = count.toString()
        }

        private fun bindTextMemoCount(nTextMemo: Int) {
            bindCount(nTextMemo, binding.bmNoteCountTw)
        }

        private fun bindIntervalNoteCount(nInterval: Int) {
            bindCount(nInterval, binding.bmTrackingIntervalNoteCount)
        }

        private fun bindGarviBexCount(nVoice: Int) {
            bindCount(nVoice, binding.bmGarviBexCountTw)
        }

        /**
         * Expects a fraction: 0.456 becomes 45.6, rounds to 46 and shows as "46 %".
         */
        private fun bindProgress(progress: Float) {
            val p = progress * 100
            val pText = "${p.roundToInt()} %"
            binding.durationText.text = pText
        }

        private fun bindTitle(t: String) {
            title = t
            binding.labelText.text = t
        }

        // Reloads the artwork only when its path differs from the one already shown
        @Synchronized
        private fun bindArtwork(file: String?) {
            // If the path matches the last bind, the file decode is skipped, which matters because
            // holders are rebound while scrolling. A null path hides the image.
            if (file != artworkPath) {
                binding.playerAbArtwork.visibility = if (file == null) View.GONE else View.VISIBLE
                if (file != null) {
                    val image = RoundedBitmapDrawableFactory.create(
                        binding.playerAbArtwork.resources,
                        BitmapFactory.decodeFile(file)
                    )
                    // Rounds the corners by 8 dp converted to pixels, for example 16 px at density
                    // 2.
                    image.setCornerRadius(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            8F,
                            binding.playerAbArtwork.resources.displayMetrics
                        )
                    )
                    binding.playerAbArtwork.setImageDrawable(image)
                    binding.playerAbArtwork.setOnClickListener { listener?.onOpenArtwork(abId) }
                }
                artworkPath = file
            }
        }

        /**
         * abId is set first because configureLayout and every click listener set below read it.
         */
        fun bind(item: LibraryEntry) {
            abId = item.abId
            configureLayout()
            bindTitle(item.title)
            bindAuthor(item.author)
            bindSearch(item.isMissingFiles)
            bindCategory(item.category)
            bindProgress(item.progress)
            bindMenuButton(item.isMissingFiles, item.hasMemos)
            bindIntervalNoteCount(item.nInterval)
            bindGarviBexCount(item.nGarviBex)
            bindTextMemoCount(item.nTextMemo)
            // Comparing canonical paths makes two spellings of the same file count as the same
            // artwork.
            bindArtwork(item.artworkFile?.canonicalPath)
        }

        /**
         * Applies only the fields the diff left non-null. The wrapped author, category and artwork
         * can carry a change to null, which a bare null could not signal.
         */
        fun bindPayload(payload: DiffPayload) {
            payload.title?.let { bindTitle(it) }
            payload.author?.let { bindAuthor(it.new) }
            payload.progress?.let { bindProgress(it) }
            payload.category?.let { bindCategory(it.new) }
            payload.isMissingFiles?.let { bindSearch(it) }
            payload.nTextMemo?.let { bindTextMemoCount(it) }
            payload.nInterval?.let { bindIntervalNoteCount(it) }
            payload.nGarviBex?.let { bindGarviBexCount(it) }
            payload.artworkFile?.let { bindArtwork(it.file?.canonicalPath) }
        }
    }

    /**
     * attachToParent is false because RecyclerView adds the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EntryViewHolder {
        val binding =
            CategoryCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EntryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: EntryViewHolder, position: Int) {
        val category: LibraryEntry = getItem(position)
        holder.bind(category)
    }

    /**
     * The base three-argument onBindViewHolder falls back to the full two-argument bind, which is
     * used for empty or foreign payloads.
     */
    override fun onBindViewHolder(
        holder: EntryViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty()) {
            // Partial rebind only when every payload is a DiffPayload
            if (payloads.any { it !is DiffPayload }) {
                super.onBindViewHolder(holder, position, payloads)
            } else {
                // Several payloads can queue for one position before it is rebound. They are
                // applied in order, so the newest value for each field wins.
                payloads.forEach { holder.bindPayload(it as DiffPayload) }
            }
        } else
            super.onBindViewHolder(holder, position, payloads)
    }

    /**
     * A null wrapper means the field is unchanged, while AuthorChanged(null) means the author
     * became null.
     */
    data class AuthorChanged(val new: String?)
    data class CategoryChanged(val new: Int?)
    data class ArtworkChanged(val file: File?)

    /**
     * Each field is null when its value did not change; abId is always set.
     */
    data class DiffPayload(
        val abId: String,
        val title: String?,
        val author: AuthorChanged?,
        val progress: Float?,
        val category: CategoryChanged?,
        val lastUpdate: Long?,
        val isMissingFiles: Boolean?,
        val nTextMemo: Int?,
        val nInterval: Int?,
        val nGarviBex: Int?,
        val hasBookmarks: Boolean?,
        val artworkFile: ArtworkChanged?
    )

    class DiffCallback : DiffUtil.ItemCallback<LibraryEntry>() {
        /**
         * Relies on LibraryEntry equality. A false result here makes DiffUtil ask getChangePayload
         * for a partial update.
         */
        override fun areContentsTheSame(oldItem: LibraryEntry, newItem: LibraryEntry): Boolean {
            if (oldItem == newItem)
                return true
            return false
        }

        /**
         * Identity is abId alone, so an entry whose other fields change keeps its card and is
         * updated in place.
         */
        override fun areItemsTheSame(oldItem: LibraryEntry, newItem: LibraryEntry): Boolean {
            return oldItem.abId == newItem.abId
        }

        /**
         * If only progress goes from 0.2 to 0.3, the payload holds abId and progress 0.3, with
         * every other field null. A null return makes the adapter do a full bind.
         */
        override fun getChangePayload(oldItem: LibraryEntry, newItem: LibraryEntry): Any? {
            return if (newItem.abId == oldItem.abId) {
                DiffPayload(
                    newItem.abId,
                    if (oldItem.title != newItem.title) newItem.title else null,
                    if (oldItem.author != newItem.author) AuthorChanged(newItem.author) else null,
                    if (newItem.progress != oldItem.progress) newItem.progress else null,
                    if (oldItem.category != newItem.category) CategoryChanged(newItem.category) else null,
                    if (newItem.lastUpdate != oldItem.lastUpdate) newItem.lastUpdate else null,
                    if (newItem.isMissingFiles != oldItem.isMissingFiles) newItem.isMissingFiles else null,
                    if (newItem.nTextMemo != oldItem.nTextMemo) newItem.nTextMemo else null,
                    if (newItem.nInterval != oldItem.nInterval) newItem.nInterval else null,
                    if (newItem.nGarviBex != oldItem.nGarviBex) newItem.nGarviBex else null,
                    if (newItem.hasMemos != oldItem.hasMemos) newItem.hasMemos else null,
                    if (oldItem.artworkFile != newItem.artworkFile) ArtworkChanged(newItem.artworkFile) else null
                )
            } else {
                null
            }
        }

    }

    /**
     * Every callback receives the entry's abId. Beyond showing views, the adapter leaves each
     * action to this listener.
     */
    interface EntryActionListener {
        fun onOpenArtwork(abId: String)
        fun onShowDetails(abId: String)
        fun onEditInfo(abId: String, title: String, author: String?)
        fun onDeleteEntry(abId: String)

        fun onPlayEntry(abId: String)
        fun onMoveCategory(abId: String)
        fun onMarkEntry(abId: String)
    }
}
