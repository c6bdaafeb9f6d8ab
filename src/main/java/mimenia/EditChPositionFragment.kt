/*
 * Lets the user move a chapter's position with a scrubber and sends each button press, scrub and
 * back press to the edit model as an event. The edit model is built from the arguments that
 * newInstance writes, so those keys must match the ones read in its initializer. After the view is
 * created, the fragment wires the buttons and collects the model's state and effects. It redraws
 * on each loaded state, and a close effect tells the parent's player model to close the editor.
 */
package mimenia

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.core.view.isVisible

import app.dialog.BindingFragment2

import eu.eltator.ab.player.ui_edit_chapter.R
import eu.eltator.ab.player.ui_edit_chapter.databinding.SubFragmentEditChPositionBinding

import app.norsara.NorsaRa

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import player.PlayerEvent
import app.editor.PlayerViewModel

import util.formatDuration
import util.getLongArgument
import util.getStringArgument

class EditChPositionFragment : BindingFragment2<SubFragmentEditChPositionBinding>(
    SubFragmentEditChPositionBinding::inflate,
) {
    /**
     * This model is shared with the parent fragment and resolved lazily, so it is first read when
     * a close effect arrives; the fragment must have a parent by then.
     */
    private val playerModel: PlayerViewModel by lazy {
        requireParentFragment().getViewModel()
    }
    private val editModel by viewModel<PlaybackViewModel> {
        parametersOf(
            PlaybackViewModel.InitData(
                arguments.getStringArgument("chapterId"),
                arguments.getLongArgument("chPosition"),
                arguments.getStringArgument("abId"),
                arguments.getLongArgument("abDuration"),
            ),
        )
    }

    /**
     * For a total of 600000 and a chapter position of 150000, the text shows the formatted total
     * and 450000 left; without a total it shows only the chapter position.
     */
    private fun updateUi(state: LibraryState.ScrubberState) = with(binding) {
        positionText.text = state.position?.formatDuration()
        playPauseButton.setPlaying(state.isPlaying)
        // With a known total, shows the total together with the time left to it
        val remainingText =
            state.totalLength?.let { len ->
                getString(
                    R.string.content_remaining_total,
                    len.formatDuration(),
                    (len - state.chapterPosition).formatDuration(addDaySignIfZero = true),
                )
            } ?: state.chapterPosition.formatDuration()

        cePositionPpTw.isVisible = true
        cePositionPpTw.text = remainingText
    }

    /**
     * This runs for every loaded state, so the scrubber is configured again each time with the
     * latest duration and callback.
     */
    private fun bindScrubber(duration: Long, callback: () -> Long) {
        binding.scrubberButton.configure(requireActivity(), duration, callback)
        binding.scrubberButton.setOnNewPositionSetListener(::seekTo)
    }

    /**
     * Scrubbed positions go to the edit model as seek events; the fragment does not move playback
     * itself.
     */
    private fun seekTo(position: Long) {
        editModel.handleEvent(SubsectionEvent.Seek(position))
    }

    private fun observeEffects() {
        collectWhenResumed(editModel) { effect ->
            when (effect) {
                // Closing goes through the parent's player model rather than the fragment removing
                // itself.
                EditChapterEffect.Close -> playerModel.handleEvent(PlayerEvent.CloseEditor)
            }
        }
    }

    private fun observeState() {
        collectFlowInView(editModel.uiState) { state ->
            when (state) {
                // Nothing is drawn while loading, so the views keep what they showed before.
                LibraryState.Loading -> Unit
                is LibraryState.Loaded -> {
                    bindScrubber(state.duration, state.acknowledgeCallback)
                    updateUi(state.scrubberState)
                }
            }
        }
    }

    private fun bindSkipButtons() = with(binding) {
        previousButton.setOnClickListener {
            editModel.handleEvent(SubsectionEvent.Previous)
        }

        nextButton.setOnClickListener {
            editModel.handleEvent(SubsectionEvent.Next)
        }
    }

    private fun bindPlayerButtons() {
        binding.playPauseButton.setOnClickListener(::onPlayPauseClicked)
        binding.fastForwardButton.setOnClickListener {
            editModel.handleEvent(SubsectionEvent.MarkEnd)
        }
        binding.skipBackButton.setOnClickListener {
            editModel.handleEvent(SubsectionEvent.MarkStart)
        }
        binding.skipForwardButton.setOnClickListener {
            editModel.handleEvent(SubsectionEvent.NextChapter)
        }
        binding.previousChapterButton.setOnClickListener {
            editModel.handleEvent(SubsectionEvent.PrevChapter)
        }
    }

    /**
     * The button's current look picks the event: if it shows playing it sends pause, otherwise
     * play.
     */
    private fun onPlayPauseClicked(view: View) = when {
        binding.playPauseButton.isPlaying ->
            editModel.handleEvent(SubsectionEvent.Pause)
        else -> editModel.handleEvent(SubsectionEvent.Play)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindPlayerButtons()
        bindSkipButtons()
        observeState()
        observeEffects()
    }

    /**
     * Back is handed to the edit model and always reported as handled.
     */
    override fun isBackPressEnabled(): Boolean
        {
            editModel.handleEvent(SubsectionEvent.Back)
            return true
        }

    companion object {
        /**
         * abDuration is passed in separately because it is not read from norsaRa.
         */
        fun newInstance(norsaRa: NorsaRa, abDuration: Long): EditChPositionFragment {
            return EditChPositionFragment().apply {
                arguments = bundleOf(
                    "chapterId" to norsaRa.id,
                    "chPosition" to norsaRa.chapterPosition,
                    "abId" to norsaRa.abId,
                    "abDuration" to abDuration,
                )
            }
        }
    }
}
