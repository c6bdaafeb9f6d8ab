/*
 * Shows a list of bookmark cards and turns taps and seek-bar drags on them into BookmarkListAction
 * events sent to onEvent. ListAdapter diffs each new list with DiffCallback, which matches items
 * by bmId and abId and, on a content change, builds a payload holding only the fields whose values
 * changed. onBindViewHolder either does a full bind or hands each payload to
 * ViewHolder.applyPayload, which reruns just the bind step for each changed field. The ViewHolder
 * keeps its item's ids and flags in fields that click listeners read at click time. The two player
 * panels never show together, because showing one hides the other.
 */
package app.bookmarks.action

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.binding.BookmarkCardBinding
import app.bookmark.model.UiBookmark
import app.bookmark.model.UiPlayableBookmark
import app.bundle.formatDuration

/**
 * All user actions from every card go through onEvent, and the adapter sends no playback commands
 * itself: button and panel state come only from the bound items.
 */
class BookmarkEntryAdapter(
  private val onEvent: (BookmarkListAction) -> Unit,
) :
  ListAdapter<UiPlayableBookmark, BookmarkEntryAdapter.ViewHolder>(DiffCallback()) {

  /**
   * Boxing the value lets a field that changed to null be told apart from an unchanged field,
   * which is a null UpdatedValue.
   */
  data class UpdatedValue(val value: Any?)

  /**
   * A non-null slot means that field changed and holds its new value as Any?, so applyPayload
   * casts it back. getChangePayload fills the slots by position, so its argument order must follow
   * this declaration.
   */
  data class UiPlayableBookmarkUpdatePayload(
    val title: UpdatedValue?,
    val playbackPosition: UpdatedValue?,
    val note: UpdatedValue?,
    val expandNote: UpdatedValue?,
    val processed: UpdatedValue?,
    val category: UpdatedValue?,
    val showCategory: UpdatedValue?,
    val interval: UpdatedValue?,
    val garviBex: UpdatedValue?,
    val playingInterval: UpdatedValue?,
    val playingGarviBex: UpdatedValue?,
  )

  private class DiffCallback : DiffUtil.ItemCallback<UiPlayableBookmark>() {

    // Wraps the new value only when it differs from the old one.
    private fun updatedValueOrNull(newValue: Any?, oldValue: Any?): UpdatedValue? {
      return if (newValue != oldValue) UpdatedValue(newValue) else null
    }

    /**
     * Both ids must match, so a bookmark with the same bmId under a different abId is treated as a
     * different item and is removed and inserted rather than changed.
     */
    override fun areItemsTheSame(oldItem: UiPlayableBookmark, newItem: UiPlayableBookmark): Boolean {
      return oldItem.uiBm.bmId == newItem.uiBm.bmId && oldItem.uiBm.abId == newItem.uiBm.abId
    }

    /**
     * Any difference that equals reports, including in the playing fields, makes DiffUtil ask
     * getChangePayload for this pair.
     */
    override fun areContentsTheSame(oldItem: UiPlayableBookmark, newItem: UiPlayableBookmark): Boolean {
      return oldItem == newItem
    }

    /**
     * Runs only for pairs that are the same item with different contents. For example, if only the
     * playing interval's position moved, ten slots are null and playingInterval holds the new
     * PlaybackSource, so applyPayload reruns only bindIntervalPlayer.
     */
    override fun getChangePayload(oldItem: UiPlayableBookmark, newItem: UiPlayableBookmark): Any {
      return UiPlayableBookmarkUpdatePayload(
        updatedValueOrNull(newItem.uiBm.title, oldItem.uiBm.title),
        updatedValueOrNull(newItem.uiBm.playbackPosition, oldItem.uiBm.playbackPosition),
        updatedValueOrNull(newItem.uiBm.note, oldItem.uiBm.note),
        updatedValueOrNull(newItem.uiBm.isExpandNote, oldItem.uiBm.isExpandNote),
        updatedValueOrNull(newItem.uiBm.isProcessed, oldItem.uiBm.isProcessed),
        updatedValueOrNull(newItem.uiBm.category, oldItem.uiBm.category),
        updatedValueOrNull(newItem.uiBm.isShowCategory, oldItem.uiBm.isShowCategory),
        updatedValueOrNull(newItem.uiBm.interval, oldItem.uiBm.interval),
        updatedValueOrNull(newItem.uiBm.garviBex, oldItem.uiBm.garviBex),
        updatedValueOrNull(newItem.playingInterval, oldItem.playingInterval),
        updatedValueOrNull(newItem.playingGarviBex, oldItem.playingGarviBex),
      )
    }
  }

  /**
   * Adapts a plain Int callback to SeekBar's three-method listener interface.
   */
  private class SeekBarListener(
    private val listener: (Int) -> Unit,
  ) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
      // Progress set from code (bindIntervalPlayer, bindGarviBexPlayer) arrives with fromUser
      // false, so it is not sent back as a seek event.
      if (fromUser) {
        listener(progress)
        seekBar?.setProgress(progress)
      }
    }

    /**
     * Touch start and stop are ignored, so only the progress values themselves are forwarded.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit
    override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
  }

  /**
   * Setting a listener replaces the previous one, so only the handler from the most recent
   * load-and-play path on this SeekBar stays active.
   */
  private fun SeekBar.bindSeekBar(listener: (Int) -> Unit) =
    this.setOnSeekBarChangeListener(SeekBarListener(listener))

  inner class ViewHolder(private val binding: BookmarkCardBinding) :
    RecyclerView.ViewHolder(binding.root) {

    // region Main bindings
    private lateinit var bmId: String
    private lateinit var abId: String

    // Holds the processed flag from bindNewIcon and is passed as isNew to the load-and-play
    // actions.
    private var isNew: Boolean = false

    // Set by bindInterval and read by the garviBex click listener when it builds
    // intervalLoadAndPlay.
    private var hasInterval: Boolean = false

    // Updated on every bindGarviBex and read by the interval click listeners at click time.
    private var hasGarviBex: Boolean = false

    // Ids are stored first because the listeners set later read them when clicked. The player
    // bindings run after the source bindings so that panel and button state override what the
    // source binds set. For example, with playingInterval set and playingGarviBex null, the
    // interval panel ends up visible and the other ends up hidden.
    fun bind(uiPlayableBookmark: UiPlayableBookmark) {
      // On a recycled holder these fields are overwritten, so listeners that are still attached
      // send the ids of the current item.
      bmId = uiPlayableBookmark.uiBm.bmId
      abId = uiPlayableBookmark.uiBm.abId

      bindClicks()
      bindTitle(uiPlayableBookmark.uiBm.title)
      bindPlaybackPosition(uiPlayableBookmark.uiBm.playbackPosition)
      bindNote(uiPlayableBookmark.uiBm.note)
      bindExpandNote(uiPlayableBookmark.uiBm.isExpandNote)
      bindNewIcon(uiPlayableBookmark.uiBm.isProcessed)
      bindCategory(uiPlayableBookmark.uiBm.category)
      bindCategoryVisibility(uiPlayableBookmark.uiBm.isShowCategory)
      bindInterval(uiPlayableBookmark.uiBm.interval)
      bindGarviBex(uiPlayableBookmark.uiBm.garviBex)

      // region Playing bindings
      bindIntervalPlayer(uiPlayableBookmark.playingInterval)
      bindGarviBexPlayer(uiPlayableBookmark.playingGarviBex)
      // endregion
      binding.showLabelsWithButtons()
    }

    // These listeners take their ids from the holder's fields when tapped, so they stay correct on
    // a recycled holder without capturing any item.
    private fun bindClicks() {
      with(binding) {
        dividerView.setOnClickListener {
          onEvent(BookmarkListAction.EditBookmark(bmId, abId))
        }

        bmNewIcon.setOnClickListener {
          onEvent(BookmarkListAction.MarkBookmarkAsChecked(bmId))
        }

        bmCategory.setOnClickListener {
          onEvent(BookmarkListAction.OpenCategoryPicker(bmId))
        }
      }
    }

    // The else branch resets style and alpha because a recycled view may still show the italic,
    // dimmed placeholder from an earlier item with no title.
    private fun bindTitle(title: String?) {
      with(binding.infoText) {
        if (title.isNullOrBlank()) {
          setText(R.string.bookmark_no_title)
          setTypeface(typeface, Typeface.ITALIC)
          alpha = 0.7f
        } else {
          this.text = title
          typeface = Typeface.create(typeface, Typeface.NORMAL)
          alpha = 1f
        }
      }
    }

    private fun bindGarviBex(garviBex: UiBookmark.RecordingSource?) {
      hasGarviBex = garviBex != null
      // A null source hides both the duration label and the button. Any listener set by an earlier
      // bind stays on the hidden view.
      if (garviBex == null) {
        binding.bmGarviBexDurationTw.visibility = View.GONE

        binding.bmGarviBexPp.visibility = View.GONE
      } else {
        binding.bmGarviBexDurationTw.visibility = View.VISIBLE
        binding.bmGarviBexDurationTw.text = formatDuration(garviBex.durationMs)

        binding.bmGarviBexPp.visibility = View.VISIBLE
        binding.bmGarviBexPp.setGarviBex(true)
        when (garviBex) {
          is UiBookmark.RecordingSource.RecordedFile -> {
            binding.bmGarviBexPp.setFileMissing(false)
            // The tap picks among pause, play, replay and a first load. It decides using the
            // button state and whether bmVmPlayerGroup, which bindGarviBexPlayer sets, is visible.
            // Only the first-load branch wires the seek bar and repeat toggle, so those controls
            // send events only after this path has run.
            binding.bmGarviBexPp.setOnClickListener {
              if (binding.bmGarviBexPp.isPlaying()) {
                onEvent(BookmarkListAction.IntervalPlayerAction.IntervalPause)
              } else if (binding.bmGarviBexPp.hasEnded) {
                onEvent(BookmarkListAction.IntervalPlayerAction.IntervalPlay)
              } else {
                if (binding.bmVmPlayerGroup.visibility == View.VISIBLE) {
                  onEvent(BookmarkListAction.IntervalPlayerAction.IntervalReplay)
                } else {
                  // hasInterval and isNew are read when the tap happens, so they reflect the
                  // latest bind rather than the one that set this listener.
                  onEvent(
                    intervalLoadAndPlay(
                      bookmarkId = bmId,
                      file = garviBex.file,
                      duration = garviBex.durationMs,
                      isNew = isNew,
                      hasIntervalLoaded = hasInterval,
                    )
                  )

                  binding.bmVmSeekBar.bindSeekBar { onEvent(BookmarkListAction.IntervalPlayerAction.IntervalSeekTo(it)) }

                  binding.toggleIconButtonSecondary.setOnCheckedChangeListener {
                    onEvent(BookmarkListAction.IntervalPlayerAction.IntervalSetRepeat(it))
                  }
                }
              }
            }
          }

          is UiBookmark.RecordingSource.MissingFile -> {
            // A missing file marks the button and turns a tap into a report carrying bmId, abId
            // and the filename instead of a play request.
            binding.bmGarviBexPp.setFileMissing(true)
            binding.bmGarviBexPp.setOnClickListener {
              onEvent(
                intervalOnMissingFile(
                  bookmarkId = bmId,
                  abId = abId,
                  fileName = garviBex.filename,
                )
              )
            }
          }
        }

      }
    }

    // Exactly one of bmIntervalPp and bmBasePp is visible: an interval shows its button and
    // duration label, and no interval shows the base play button.
    private fun bindInterval(interval: UiBookmark.IntervalSource?) {
      hasInterval = interval != null
      binding.bmIntervalDurationTw.visibility =
        if (hasInterval) View.VISIBLE else View.GONE

      binding.bmIntervalPp.visibility =
        if (hasInterval) View.VISIBLE else View.GONE

      binding.bmBasePp.visibility =
        if (hasInterval) View.GONE else View.VISIBLE

      // A null interval falls into else, with its views already hidden above.
      when (interval) {
        is UiBookmark.IntervalSource.AbSource -> {
          // The label shows intervalDurationMs, while the load action is given positionMs and
          // durationMs.
          binding.bmIntervalDurationTw.text = formatDuration(interval.intervalDurationMs)

          binding.bmIntervalPp.setPlayFromAbSourceFile(true)
          binding.bmIntervalPp.setFileMissing(false)
          binding.bmIntervalPp.setOnClickListener {
            if (binding.bmIntervalPp.isPlaying()) {
              onEvent(BookmarkListAction.GarviBexPlayerAction.GarviBexPause)
            } else if (binding.bmIntervalPp.hasEnded) {
              onEvent(BookmarkListAction.GarviBexPlayerAction.GarviBexReplay)
            } else {
              // bmIntervalPlayerGroup is shown only while bindIntervalPlayer has a non-null
              // source, so a visible group means this card's interval panel is already active.
              if (binding.bmIntervalPlayerGroup.visibility == View.VISIBLE) {
                onEvent(BookmarkListAction.GarviBexPlayerAction.GarviBexPlay)
              } else {
                onEvent(
                  garviBexLoadAndPlay(
                    bookmarkId = bmId,
                    positionMs = interval.positionMs,
                    isNew = isNew,
                    abId = abId,
                    durationMs = interval.durationMs,
                    hasGarviBexLoaded = hasGarviBex,
                  )
                )

                // Progress is widened to Long for GarviBexSeekTo, while the other seek actions
                // take the Int as it is.
                binding.bmIntervalSeekBar.bindSeekBar { onEvent(BookmarkListAction.GarviBexPlayerAction.GarviBexSeekTo(it.toLong())) }

                binding.toggleIconButton.setOnCheckedChangeListener {
                  onEvent(BookmarkListAction.GarviBexPlayerAction.GarviBexSetRepeat(it))

                }
              }
            }
          }
        }

        is UiBookmark.IntervalSource.ExportedFile -> {
          // Exported files get their label and load duration from the same durationMs field.
          binding.bmIntervalDurationTw.text = formatDuration(interval.durationMs)

          binding.bmIntervalPp.setPlayFromAbSourceFile(false)
          binding.bmIntervalPp.setFileMissing(false)
          binding.bmIntervalPp.setOnClickListener {
            if (binding.bmIntervalPp.isPlaying()) {
              onEvent(BookmarkListAction.AudioFilePlayerAction.AudioFilePause)
            } else if (binding.bmIntervalPp.hasEnded) {
              onEvent(BookmarkListAction.AudioFilePlayerAction.AudioFilePlay)
            } else {
              if (binding.bmIntervalPlayerGroup.visibility == View.VISIBLE) {
                onEvent(BookmarkListAction.AudioFilePlayerAction.AudioFileReplay)
              } else {
                onEvent(
                  audioFileLoadAndPlay(
                    bookmarkId = bmId,
                    file = interval.file,
                    duration = interval.durationMs,
                    isNew = isNew,
                    hasGarviBexLoaded = hasGarviBex
                  )
                )

                binding.bmIntervalSeekBar.bindSeekBar { onEvent(BookmarkListAction.AudioFilePlayerAction.AudioFileSeekTo(it)) }

                binding.toggleIconButton.setOnCheckedChangeListener {
                  onEvent(BookmarkListAction.AudioFilePlayerAction.AudioFileSetRepeat(it))

                }
              }
            }
          }
        }

        is UiBookmark.IntervalSource.MissingExportedFile -> {

          binding.bmIntervalDurationTw.text = formatDuration(interval.durationMs)

          binding.bmIntervalPp.setPlayFromAbSourceFile(false)
          // Marked missing, the button only reports the missing fileName on tap and never loads
          // anything.
          binding.bmIntervalPp.setFileMissing(true)


          binding.bmIntervalPp.setOnClickListener {
            onEvent(
              audioFileOnMissingFile(
                bookmarkId = bmId,
                abId = abId,
                fileName = interval.fileName,
              )
            )
          }
        }

        else -> {
          // no-op
        }
      }
    }

    // The text is set even when blank, so a hidden note view still holds the current value.
    private fun bindNote(note: String?) {
      with(binding.bookmarkNote) {
        this.text = note
        this.visibility = if (note.isNullOrBlank()) View.GONE else View.VISIBLE
      }
    }

    // 10000 acts as no line limit and 3 is the collapsed height. A tap changes maxLines locally
    // without sending an event, so the next full bind or expandNote payload resets it. Trace: with
    // isExpandNote false, 3 becomes 10000, then back to 3. With isExpandNote true, every tap sets
    // 10000.
    private fun bindExpandNote(isExpandNote: Boolean) {
      with(binding.bookmarkNote) {
        maxLines = if (isExpandNote) 10000 else 3
        setOnClickListener {
          if (isExpandNote || maxLines == 3) {
            maxLines = 10000
          } else {
            maxLines = 3
          }
        }
      }
    }

    // The listener captures playbackPosition from this call, so a playbackPosition payload must
    // rerun this method to update both the label and the tap target.
    private fun bindPlaybackPosition(playbackPosition: Long) {
      with(binding) {
        subtitleText.text = formatDuration(playbackPosition)
        bmBasePp.setOnClickListener {
          onEvent(
            playFromBmStartPosition(
              bookmarkId = bmId,
              abId = abId,
              playbackPositionMs = playbackPosition,
            )
          )
        }
      }
    }

    // The icon is hidden when processed is true. Tapping the visible icon sends
    // MarkBookmarkAsChecked.
    private fun bindNewIcon(processed: Boolean) {
      isNew = processed
      binding.bmNewIcon.visibility = if (isNew) View.GONE else View.VISIBLE
    }

    private fun bindCategory(category: Int) {
      binding.bmCategory.setCategory(category)
    }

    private fun bindCategoryVisibility(isShowCategories: Boolean) {
      binding.bmCategory.visibility = if (isShowCategories) View.VISIBLE else View.GONE
    }

    // endregion

    // region Playing bindings

    private fun bindIntervalPlayer(playbackSource: UiPlayableBookmark.PlaybackSource?) {
      // Resetting playing and hasEnded makes the next tap on bmIntervalPp fall through to its play
      // or load branch.
      if (playbackSource == null) {
        binding.bmIntervalPlayerGroup.visibility = View.GONE
        binding.bmIntervalPp.setPlaying(false)
        binding.bmIntervalPp.hasEnded = false
      } else {
        binding.bmIntervalPlayerGroup.visibility = View.VISIBLE
        binding.bmIntervalPp.setPlaying(playbackSource.state.isPlaying)
        binding.bmIntervalPp.hasEnded = playbackSource.state.hasEnded
        // Positions and durations are Long milliseconds cut to Int for the SeekBar. Progress set
        // here reaches SeekBarListener with fromUser false, so it is not echoed back.
        binding.bmIntervalSeekBar.progress = playbackSource.state.positionMs.toInt()
        binding.timeText.text = formatDuration(playbackSource.state.positionMs)
        binding.bmIntervalSeekBar.max = playbackSource.state.durationMs.toInt()
        binding.toggleIconButton.isChecked = playbackSource.state.isRepeating

        // Passing null hides the other panel without recursion, since the null branch never calls
        // back here.
        bindGarviBexPlayer(null)
      }
    }

    private fun bindGarviBexPlayer(playingGarviBex: UiPlayableBookmark.PlayingGarviBex?) {
      if (playingGarviBex == null) {
        binding.bmVmPlayerGroup.visibility = View.GONE
        binding.bmGarviBexPp.setPlaying(false)
        binding.bmGarviBexPp.hasEnded = false
      } else {
        binding.bmVmPlayerGroup.visibility = View.VISIBLE
        binding.bmGarviBexPp.setPlaying(playingGarviBex.state.isPlaying)
        binding.bmGarviBexPp.hasEnded = playingGarviBex.state.hasEnded
        binding.bmVmSeekBar.progress = playingGarviBex.state.positionMs.toInt()
        binding.elapsedText.text = formatDuration(playingGarviBex.state.positionMs)
        binding.bmVmSeekBar.max = playingGarviBex.state.durationMs.toInt()
        binding.toggleIconButtonSecondary.isChecked = playingGarviBex.state.isRepeating

        // Same exclusivity in the other direction: showing this panel hides the interval panel.
        bindIntervalPlayer(null)
      }
    }

    // Same-item updates skip bindClicks and the id assignments, since areItemsTheSame guarantees
    // unchanged ids. Each cast depends on getChangePayload having put that field's value in the
    // matching slot. Numeric slots go through Number before conversion.
    fun applyPayload(payload: UiPlayableBookmarkUpdatePayload) {
      payload.title?.let { bindTitle(it.value as String?) }
      payload.playbackPosition?.let { bindPlaybackPosition((it.value as Number).toLong()) }
      payload.note?.let { bindNote(it.value as String?) }
      payload.expandNote?.let { bindExpandNote(it.value as Boolean) }
      payload.processed?.let { bindNewIcon(it.value as Boolean) }
      payload.category?.let { bindCategory((it.value as Number).toInt()) }
      payload.showCategory?.let { bindCategoryVisibility(it.value as Boolean) }
      payload.interval?.let { bindInterval(it.value as UiBookmark.IntervalSource?) }
      payload.garviBex?.let { bindGarviBex(it.value as UiBookmark.RecordingSource?) }
      payload.playingInterval?.let { bindIntervalPlayer(it.value as UiPlayableBookmark.PlaybackSource?) }
      payload.playingGarviBex?.let { bindGarviBexPlayer(it.value as UiPlayableBookmark.PlayingGarviBex?) }
      binding.showLabelsWithButtons()
    }
  }

  // endregion

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    // attachToRoot is false because RecyclerView adds the item view to the parent itself.
    val inflater = LayoutInflater.from(parent.context)
    val binding = BookmarkCardBinding.inflate(inflater, parent, false)
    return ViewHolder(binding)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val item = getItem(position)
    holder.bind(item)
  }

  /**
   * An empty list means a full rebind, and the base class routes that to the two-argument
   * onBindViewHolder.
   */
  override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
    if (payloads.isEmpty()) {
      super.onBindViewHolder(holder, position, payloads)
      return
    }

    // A payload that is not ours, for example from a notifyItemChanged call with some other
    // object, forces a full bind instead of a partial one.
    if (payloads.any { it !is UiPlayableBookmarkUpdatePayload }) {
      super.onBindViewHolder(holder, position, payloads)
      return
    }
    // Several payloads can queue up before one bind. They are applied in order, so the newest
    // value for each field wins.
    for (payload in payloads) {
      holder.applyPayload(payload as UiPlayableBookmarkUpdatePayload)
    }
  }

}
