/*
 * Pushes each new segment list for one id into the playback seek bar and, when it is shown, the
 * secondary seek bar, then redraws progress. It reads the entry holder that AbInfoLoader and
 * CurrentEntryObserver fill to decide whether to call MainViewModel.update.
 */
package eu.eltator.ab.player.app.ui.main.fragments

import android.widget.Button
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import eu.eltator.ab.player.app.R
import eu.eltator.ab.player.app.ui.main.components.PlaybackSeekBar
import eu.eltator.ab.player.app.viewmodel.main.MainViewModel
import eu.eltator.ab.player.media.data.database.entities.MediaEntity
import eu.eltator.ab.player.media.data.database.entities.SegmentEntity
import kotlin.jvm.internal.Ref

class SeekBarDataObserver(
    private val abId: String,
    private val fragment: PlayerFragment,
    private val liveData: LiveData<List<SegmentEntity>>,
    private val entryRef: Ref.ObjectRef<MediaEntity?>
) : Observer<List<SegmentEntity>> {

    override fun onChanged(segments: List<SegmentEntity>?) {
        updateSeekBars(segments)
    }

    private fun updateSeekBars(segments: List<SegmentEntity>?) {
        // When the fragment has switched to another book, this observer detaches itself and the
        // rest of this call is skipped.
        if (abId != fragment.abId) {
            liveData.removeObserver(this)
            return
        }
        // A null list skips every update, including the progress redraw.
        if (segments != null) {
            fragment.view?.findViewById<PlaybackSeekBar>(R.id.playback_seek_bar)!!
                .setData(segments)
            fragment.view?.findViewById<PlaybackSeekBar>(R.id.secondary_seek_bar)?.let {
                // A hidden secondary bar keeps its old data.
                if (it.isVisible)
                    it.setData(segments)
            }
            entryRef.element?.let {
                val e = it
                // Only while the book is not (almost) finished
                if (e.progress.toFloat() <= 0.995) {
                    // A missing view or button counts as not visible, so no update is made.
                    if (fragment.view?.findViewById<Button>(R.id.start_button)?.isVisible == true) {
                        MainViewModel.update(
                            fragment.playerModel.controller
                        )
                    }
                }
            }
            // Progress is redrawn only after the bars have the new segments.
            fragment.updateProgressFor(fragment.playerModel.playbackState.position.toInt())
        }
    }
}
