/*
 * A screen for adjusting a bookmark's start or end position against playback. newInstance packs
 * the bookmark into arguments, and the ResumeViewModel is built from them. Button and scrubber
 * input goes to that view model as PlayerEvent values. Its uiState flow comes back through
 * observeState, which reconfigures the scrubber and renders captions for whichever position is
 * being edited. A Dismiss effect is passed on to the parent fragment's BookmarkEditViewModel,
 * which closes this subsection.
 */
package bookmark.resume

import resources.InAppCommandProvider
import app.audiobook.state.BookmarkEditViewModel
import app.audiobook.state.CloseSubsection
import app.bundle.formatDuration
import app.bundle.getOptionalLong
import app.bundle.getRequiredBoolean
import app.bundle.getRequiredLong
import app.bundle.getRequiredString
import app.dialog.BindingFragment2 as BindingFragment
import audio.AudioSource as AbBookmark
import eu.eltator.ab.player.ui_edit_bm.databinding.SubFragmentEditBmPositionBinding
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class EditBmPositionFragment :
    BindingFragment<SubFragmentEditBmPositionBinding>(SubFragmentEditBmPositionBinding::inflate) {

    /**
     * Taken from the parent fragment, so it is the parent's view model instance. It is lazy
     * because requireParentFragment only works once this fragment is attached.
     */
    private val parentViewModel: BookmarkEditViewModel by lazy {
        requireParentFragment().getViewModel<BookmarkEditViewModel>()
    }

    /**
     * Built from the arguments written by newInstance, so the keys read here must match the keys
     * written there. Only bmEndPosition may be absent, and it then becomes null.
     */
    private val editViewModel: ResumeViewModel by viewModel {
        val args = ResumeViewModel.InitData(
            bmId = arguments.getRequiredString("bookmarkId"),
            bmPosition = arguments.getRequiredLong("bmPosition"),
            bmEndPosition = arguments?.getOptionalLong("bmEndPosition"),
            abId = arguments.getRequiredString("abId"),
            abDuration = arguments.getRequiredLong("abDuration"),
            changeEndPosition = arguments.getRequiredBoolean("changeEndPosition")
        )
        // Hands the InitData to the Koin view model definition as its creation parameter.
        parametersOf(args)
    }

    private fun renderState(state: PlaybackPositionAdjustment.AdjustPositionState) {

        // With no playback position, the label text is set to null.
        binding.timeLabel.text = state.playbackPosition?.let { formatDuration(it) }
        binding.playPauseButton.isPlaying = state.isPlaying

        if (state is PlaybackPositionAdjustment.AdjustPositionState.AdjustStartPosition) {
            // Without a candidate, only the original start is shown. With one, the candidate is
            // shown with its signed change from the original; for example, original 60000 and
            // candidate 65000 give a change of +5000.
            val ppCaption = when (val candidate = state.newPositionCandidate) {
                null -> formatDuration(state.originalPosition)
                else -> {
                    val delta = candidate - state.originalPosition
                    getString(
                        InAppCommandProvider.positionWithChange,
                        formatDuration(candidate),
                        formatDuration(delta, signedHours = true)
                    )
                }
            }
            // The end caption is null when there is no original end, and its view is then hidden
            // below. The value subtracted is the start candidate, or the original start without one.
            // For example, end 75000 and candidate 65000 give 75000 - 65000 = 10000.
            val epCaption = state.originalEndPosition?.let { originalEndPosition ->
                val remaining = originalEndPosition - (state.newPositionCandidate ?: state.originalPosition)
                // a non-positive remaining duration gets its own caption
                if (remaining <= 0L) getString(InAppCommandProvider.noDuration) else formatDuration(remaining)
            }
            binding.bmePositionPpTw.visibility = View.VISIBLE
            binding.bmePositionPpTw.text = ppCaption

            binding.bmePositionEpTw.visibility =
                if (epCaption != null) View.VISIBLE else View.GONE
            binding.bmePositionEpTw.text = epCaption
        } else {
            // This cast fails with ClassCastException for any state other than AdjustStartPosition
            // or AdjustEndPosition.
            val state = state as PlaybackPositionAdjustment.AdjustPositionState.AdjustEndPosition
            // Shows the candidate end's length after the original start, clamped at zero; no
            // candidate shows zero. For example, candidate 50000 and start 60000 give 0.
            var epCaption = state.newEndPositionCandidate?.let { newEndPositionCandidate ->
                formatDuration((newEndPositionCandidate - state.originalPosition).coerceAtLeast(0L))
            } ?: formatDuration(0L)
            // A signed change is appended only when both an original end and a candidate exist.
            // For example, original end 75000 and candidate 80000 append +5000.
            state.originalEndPosition?.let { originalEndPosition ->
                state.newEndPositionCandidate?.let { newEndPositionCandidate ->
                    val delta = newEndPositionCandidate - originalEndPosition
                    epCaption = getString(
                        InAppCommandProvider.positionWithChange,
                        epCaption,
                        formatDuration(delta, signedHours = true)
                    )
                }
            }
            // In end mode, the start caption is hidden and only the end caption is shown.
            binding.bmePositionPpTw.visibility = View.GONE
            binding.bmePositionEpTw.visibility = View.VISIBLE
            binding.bmePositionEpTw.text = epCaption
        }


    }

    /**
     * Runs on every AdjustPlaybackPosition emission, so the scrubber is reconfigured and its
     * listener replaced each time. Every position picked on it becomes an OnNewSeekToSet event.
     */
    private fun setupScrubber(duration: Long, playerPositionProvider: () -> Long) {
        binding.scrubberSeekButton.configure(requireActivity(), duration, playerPositionProvider)
        binding.scrubberSeekButton.setOnNewPositionSetListener { position ->
            editViewModel.onEvent(PlayerEvent.OnNewSeekToSet(position))
        }
    }


    private fun observeState() {
        collectFlowInView(editViewModel.uiState) { state ->
            when (state) {
                PlaybackPositionAdjustment.Initializing -> Unit
                is PlaybackPositionAdjustment.AdjustPlaybackPosition -> {
                    // The state's positionMs is passed to setupScrubber as its duration.
                    setupScrubber(state.positionMs, state.playerPositionProvider)
                    renderState(state.adjustPositionState)
                }
            }
        }


    }

    private fun collectEffects() {
        // Dismiss is the only effect handled. It asks the parent view model to close the position
        // subsection instead of closing this fragment directly.
        collectWhenResumed(editViewModel) { event ->
            when (event) {
                DialogEvent.Dismiss -> {
                    parentViewModel.onEvent(CloseSubsection.OnClosePositionSubsection)
                }
            }
        }
    }

    private fun bindSeekButtons() {
        binding.rewindButton.setOnClickListener(::onRewindClick)
        binding.forwardButton.setOnClickListener(::onForwardClick)
    }

    private fun onRewindClick(view: View) {
        editViewModel.onEvent(PlayerEvent.OnRewLongStepClicked)
    }


    private fun onForwardClick(view: View) {
        editViewModel.onEvent(PlayerEvent.OnFfBigStepClicked)
    }


    private fun bindEditButtons() {
        binding.playPauseButton.setOnClickListener(::onPlayPauseClick)
        binding.previousButton.setOnClickListener(::onPreviousClick)
        binding.nextButton.setOnClickListener(::onNextClick)
        binding.stopButton.setOnClickListener(::onSetStartClick)

        binding.repeatButton.setOnClickListener(::onSetEndClick)
    }


    private fun onPlayPauseClick(view: View) {
        // The button's isPlaying flag, set by renderState from the view model state, decides
        // whether pause or play is sent.
        if (binding.playPauseButton.isPlaying) {
            editViewModel.onEvent(PlayerEvent.OnPauseClicked)
        } else {
            editViewModel.onEvent(PlayerEvent.OnPlayClicked)
        }
    }


    private fun onSetStartClick(view: View) {
        editViewModel.onEvent(PlayerEvent.OnFfShortStepClicked)
    }


    private fun onSetEndClick(view: View) {
        editViewModel.onEvent(PlayerEvent.OnSetEndClicked)
    }


    private fun onNextClick(view: View) {
        editViewModel.onEvent(PlayerEvent.OnRewShortStepClicked)

    }


    private fun onPreviousClick(view: View) {
        editViewModel.onEvent(PlayerEvent.OnPreviousClicked)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Click listeners are bound before state collection starts, so the first rendered state
        // already has working buttons.
        bindEditButtons()
        bindSeekButtons()

        observeState()
        collectEffects()
    }

    /**
     * The back press is forwarded to the view model as an event, and true is always returned.
     */
    override fun isBackPressEnabled(): Boolean {
        editViewModel.onEvent(PlayerEvent.OnBackButtonPressed)
        return true
    }


    companion object {

        /**
         * Creates the fragment with the bookmark's position arguments.
         */
        fun newInstance(
            abBookmark: AbBookmark, abDuration: Long, changeEndPosition: Boolean
        ) =
            EditBmPositionFragment().apply {
                // bmEndPosition is stored as an absolute position: endPositionMs is added to
                // startPositionMs. For example, start 60000 and endPositionMs 15000 give 75000. A
                // null end stays null.
                arguments = bundleOf(
                    "bookmarkId" to abBookmark.id,
                    "bmPosition" to abBookmark.startPositionMs,
                    "bmEndPosition" to abBookmark.endPositionMs?.plus(abBookmark.startPositionMs),
                    "abId" to abBookmark.ab_id,
                    "abDuration" to abDuration,
                    "changeEndPosition" to changeEndPosition,
                )
            }


    }
}
