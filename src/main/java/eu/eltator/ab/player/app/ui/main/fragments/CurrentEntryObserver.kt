/*
 * Observes the stored media entry for one id, copies each update into the shared entry holder and
 * refreshes the title.
 */
package eu.eltator.ab.player.app.ui.main.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import eu.eltator.ab.player.media.data.database.entities.MediaEntity
import kotlin.jvm.internal.Ref

class CurrentEntryObserver(
    private val abId: String,
    private val fragment: PlayerFragment,
    private val liveData: LiveData<MediaEntity?>,
    private val entryRef: Ref.ObjectRef<MediaEntity?>,
    private val titleUpdater: TitleUpdater
) : Observer<MediaEntity?> {

    override fun onChanged(entry: MediaEntity?) {
        // When the fragment has switched to a different id, the observer detaches but still
        // applies this delivery, unlike SeekBarDataObserver, which returns early.
        if (abId != fragment.abId)
            liveData.removeObserver(this)
        entryRef.element = entry
        titleUpdater.updateTitle()
    }
}
