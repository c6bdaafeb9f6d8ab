/*
 * Loads the player screen for one entry id. It reads the stored media entry, sets up the playback
 * seek bar from the current duration and segments, then registers observers that keep segments and
 * the entry up to date. The loaded entry sits in a shared Ref holder that both observers and the
 * title updater read and overwrite.
 */
package eu.eltator.ab.player.app.ui.main.fragments

import eu.eltator.ab.player.app.R
import eu.eltator.ab.player.app.ui.main.components.PlaybackSeekBar
import eu.eltator.ab.player.media.data.database.entities.MediaEntity
import kotlin.jvm.internal.Ref

class AbInfoLoader(
    private val fragment: PlayerFragment,
    private val abId: String
) {

    suspend fun load() {
        // The holder is passed by reference, so when CurrentEntryObserver writes a new entry,
        // SeekBarDataObserver and TitleUpdater see it.
        val entryRef = Ref.ObjectRef<MediaEntity?>()
        entryRef.element = fragment.playerModel.mediaRepository.getMedia(abId)

        fragment.view?.findViewById<PlaybackSeekBar>(R.id.playback_seek_bar)
            ?.max =
            fragment.playerModel.playbackState.duration
                .toInt()
        fragment.setChapters(abId)
        // Unlike the max assignment above, this uses !!, so a missing view or seek bar throws
        // here.
        fragment.view?.findViewById<PlaybackSeekBar>(R.id.playback_seek_bar)!!
            .setData(fragment.playerModel.segmentRepository.getSegments(abId))
        val segmentsData = fragment.playerModel.segmentRepository.observeSegments(abId)
        segmentsData
            .observe(fragment.viewLifecycleOwner, SeekBarDataObserver(
                abId,
                fragment,
                segmentsData,
                entryRef)
            )
        val liveData = fragment.playerModel.mediaRepository.observeMedia(abId)
        val titleUpdater = TitleUpdater(this, entryRef)
        liveData.observe(
            fragment.viewLifecycleOwner,
            CurrentEntryObserver(abId, fragment, liveData, entryRef, titleUpdater)
        )
        // This runs after the bar has its max and segments, so the position is drawn against the
        // loaded data; the undo history is then reset.
        fragment.updateProgressFor(fragment.playerModel.playbackState.position.toInt())
        fragment.undoPositions.clear()
    }
}
