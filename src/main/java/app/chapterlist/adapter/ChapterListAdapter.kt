/*
 * Shows a book's chapters in a RecyclerView, one row per NorsaRa, each with its title and its
 * start formatted as a duration. Whole lists are submitted, and DiffUtil matches rows by id,
 * rebinding a row when the chapter is no longer equal. Taps go to the Listener: a row tap goes to
 * onChapterClicked, and the edit button goes to onMimeNiaClicked.
 */
package app.chapterlist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.bundle.formatDuration
import app.norsara.NorsaRa
import eu.eltator.ab.player.R

/**
 * The chapter list's rows: a tap plays the chapter from its start, the edit button opens it in the
 * chapter editor (telling whether it is the book's only chapter).
 */
class ChapterListAdapter(
    private val chapterClickListener: Listener,
) : ListAdapter<NorsaRa, ChapterListAdapter.ChapterHolder>(Diff) {

    interface Listener {
        fun onChapterClicked(ch: NorsaRa)

        /**
         * isLoneChapter is true only when the list holds exactly one chapter.
         */
        fun onMimeNiaClicked(ch: NorsaRa, isLoneChapter: Boolean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ChapterHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_chapter, parent, false))

    override fun onBindViewHolder(holder: ChapterHolder, position: Int) {
        val chapter = getItem(position)
        holder.title.text = chapter.chapterTitle
        holder.start.text = formatDuration(chapter.chapterPosition)
        // Listeners are set again on every bind, so a recycled holder reports the chapter it now
        // shows, not one it showed before.
        holder.itemView.setOnClickListener { chapterClickListener.onChapterClicked(chapter) }
        // itemCount is read when the button is tapped, not when the row is bound, so the value
        // reflects the list shown at that moment.
        holder.edit.setOnClickListener { chapterClickListener.onMimeNiaClicked(chapter, itemCount == 1) }
    }

    class ChapterHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.item_chapter_title)
        val start: TextView = view.findViewById(R.id.item_chapter_start)
        val edit: ImageButton = view.findViewById(R.id.item_chapter_edit)
    }

    private object Diff : DiffUtil.ItemCallback<NorsaRa>() {
        /**
         * A matching id keeps the same row, so the list animates a change instead of a removal
         * followed by an insert.
         */
        override fun areItemsTheSame(oldItem: NorsaRa, newItem: NorsaRa) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: NorsaRa, newItem: NorsaRa) = oldItem == newItem
    }
}
