/*
 * Renders the audiobook player screen from PlayerViewModel's state and sends every user tap back
 * to it as an action. onViewCreated first installs click listeners, then starts collectors. Each
 * PlayerState is split by showReady, or reset by showNoMedia and showLoading, into nine per-widget
 * MutableStateFlows, and one collector per flow draws its views. Each flow starts as null and is
 * read through filterNotNull, so nothing is drawn before the first state arrives. StateFlow drops
 * values equal to the current one, so a widget's collector reruns only when its own slice changes.
 * One-off events such as snackbars and dialogs come through a separate event stream.
 */
package eu.eltator.audiobook.player.ui_main.ui.features.player

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import artwork.ArtworkLoader
import base.BindingFragment
import audio.AudioSource as Bookmark
import eu.eltator.ab.player.ui_base.buttons.PlayPauseButton
import eu.eltator.ab.player.ui_element_playback_seekbar.PlayedSegment
import eu.eltator.ab.player.ui_main.R
import eu.eltator.ab.player.ui_main.databinding.FragmentPlayerBinding
import eu.eltator.ab.player.ui_main.ui.features.player.buttons.TakeBookmarkButton
import eu.eltator.app.player.ui_main.ui.main.MainViewModel
import eu.eltator.ab.player.ui_main.utils.UnexpectedMenuItemException
import controls.ControlsDialogFragment as EyeFreeDialog
import app.bundle.formatDuration
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import app.logging.AppLogger as Logger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.playback.settings.PlaybackSettingsFragment2 as PlaybackSettingsDialog
import sleeptimer.SleepTimerDialog
import snackbar.SnackbarHelper

/**
 * View layer only: it keeps no playback logic and turns view-model states into view changes and
 * view clicks into PlayerAction values.
 */
class PlayerFragment : BindingFragment<FragmentPlayerBinding>(FragmentPlayerBinding::inflate) {

    /**
     * Scoped to the activity; here it is read only for the current media id when opening playback
     * settings.
     */
    private val mainViewModel: MainViewModel by activityViewModel()
    private val playerViewModel: PlayerViewModel by viewModel()
    private val snackbarHelper: SnackbarHelper by inject()

    /**
     * One slice per widget group, written by showReady and resetUiStates and read by the matching
     * observe function. Splitting the state this way lets an unchanged slice skip redrawing,
     * because data classes compare by value.
     */
    private val metadataState = MutableStateFlow<UiMetadata?>(null)
    private val artworkState = MutableStateFlow<UiArtworkState?>(null)
    private val chapterState = MutableStateFlow<UiChapter?>(null)
    private val topSeekBarState = MutableStateFlow<UiTopSeekBarState?>(null)
    private val bottomSeekBarState = MutableStateFlow<UiBottomSeekBarState?>(null)
    private val playbackButtonsState = MutableStateFlow<UiPlaybackButtonsState?>(null)
    private val seekButtonsState = MutableStateFlow<UiSeekButtonsState?>(null)
    private val bookmarkButtonsState = MutableStateFlow<UiBookmarkButtonsState?>(null)
    private val sleepTimerState = MutableStateFlow<SleepTimerState?>(null)

    /**
     * Listeners are installed before any collector starts, so controls react from the first frame
     * that state is drawn.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()
        observeViewModel()
        observeEvents()
    }

    /**
     * Turns one Ready state into all the widget slices. Example: if chapters exist with
     * showChapterSeekBar true and the layout has a top bar, the top bar shows the book position
     * and the bottom bar gets the chapter starts without marks. With showChapterSeekBar false, the
     * top bar is Gone and the bottom bar draws the marks. With showChapterSeekBar true but no top
     * bar in this layout, both flags are false and the chapter list is null.
     */
    private fun showReady(state: PlayerState.Ready) {
        showBookmarkButtons()
        val chapters = state.chapterState
        // All three conditions must hold; a layout without the top bar view falls back to the
        // bottom bar alone.
        val showTopSeekBar =
            chapters is ChapterState.Chapters && hasTopSeekBar() && chapters.showChapterSeekBar
        val showChapterMarks = chapters is ChapterState.Chapters && !chapters.showChapterSeekBar
        metadataState.value = UiMetadata(state.media.title, state.media.author)
        topSeekBarState.value =
            if (showTopSeekBar) {
                UiTopSeekBarState.Visible(
                    state.playback.positionMs,
                    state.playback.durationMs,
                    state.playback.playedSegments ?: emptyList(),
                )
            } else {
                UiTopSeekBarState.Gone
            }
        // The cast below holds because either flag can be true only when chapters is
        // ChapterState.Chapters. Start times are narrowed to Int milliseconds to match the seek
        // bar's Int scale.
        val chapterStartPositionList =
            if (!showTopSeekBar && !showChapterMarks) {
                null
            } else {
                (chapters as ChapterState.Chapters).chapters.map { it.startMs.toInt() }
            }
        bottomSeekBarState.value =
            UiBottomSeekBarState(
                state.playback.positionMs,
                state.playback.durationMs,
                showChapterMarks,
                state.playback.playedSegments ?: emptyList(),
                chapterStartPositionList,
            )
        // A null position disables the skip button; any non-null value enables it and carries that
        // target into the click handler.
        val skipPositionMs = state.playback.skipToEndOfFirstSectionMs
        val skipToEndOfFirstSection =
            if (skipPositionMs != null) {
                UiPlaybackButtonsState.SkipToEndOfFirstSection.Enabled(skipPositionMs)
            } else {
                UiPlaybackButtonsState.SkipToEndOfFirstSection.Disabled
            }
        playbackButtonsState.value =
            UiPlaybackButtonsState(
                state.playback.isPlaying,
                skipToEndOfFirstSection,
                state.playback.undoSeekEnabled,
            )
        seekButtonsState.value = UiSeekButtonsState(state.playback.seekStepSize)
        bookmarkButtonsState.value = UiBookmarkButtonsState(state.playback.bookmarking)
        // as? gives null for every non-chapter state. The index is zero-based and the label is
        // one-based, so index 0 is shown as chapter 1.
        val currentChapter = (chapters as? ChapterState.Chapters)?.currentChapter
        chapterState.value =
            if (currentChapter != null) {
                UiChapter.Chapter(currentChapter.index + 1, currentChapter.title)
            } else {
                UiChapter.NoChapter
            }
        // The padding flag follows showTopSeekBar, so artwork leaves room only when the top bar is
        // actually shown. With no artwork file, the artwork group is hidden.
        artworkState.value = state.media.artworkFile?.let { UiArtworkState.Ready(it, showTopSeekBar) } ?: UiArtworkState.NoMedia
        sleepTimerState.value = state.sleepTimer
    }

    /**
     * View binding makes a view nullable when only some layout variants contain it, so null here
     * means this layout has no top seek bar.
     */
    private fun hasTopSeekBar(): Boolean = binding.playerAbTopSeekbar != null

    /**
     * The undo action sends the same bookmark back to the view model so it can be restored.
     */
    private fun showBookmarkRemovedSnackbar(bookmark: Bookmark) {
        snackbarHelper.showSnackbar(
            requireView(),
            binding.guidelineHp1,
            R.string.bookmark_removed,
            SnackbarHelper.Duration.SHORT,
            R.string.undo,
        ) {
            playerViewModel.onAction(PlayerAction.UndoBookmarkRemoved(bookmark))
        }
    }

    /**
     * Plain message without an action, shown on the activity rather than anchored to the
     * guideline.
     */
    private fun showGarviBexNotPossible() {
        snackbarHelper.showMessage(
            requireActivity(),
            R.string.voice_memo_not_possible,
            SnackbarHelper.Duration.SHORT,
        )
    }

    private fun observeUiStates() {
        observeMetadata()
        observeArtwork()
        observeChapter()
        observeTopSeekBar()
        observeBottomSeekBar()
        observePlaybackButtons()
        observeSeekButtons()
        observeBookmarkButtons()
        observeSleepTimer()
    }

    /**
     * playerNoMediaGroup is optional per layout, hence the safe call.
     */
    private fun showBookmarkButtons() {
        binding.playerAbBookmarkButtonsGroup.visibility = View.VISIBLE
        binding.playerNoMediaGroup?.visibility = View.GONE
    }

    /**
     * Neutral values for an empty player: blank title, no author, zero position and duration,
     * nothing playing, no chapter, no artwork.
     */
    private fun resetUiStates() {
        metadataState.value = UiMetadata("", null)
        chapterState.value = UiChapter.NoChapter
        topSeekBarState.value = UiTopSeekBarState.Gone
        bottomSeekBarState.value = UiBottomSeekBarState(0L, 0L, false, emptyList(), null)
        playbackButtonsState.value =
            UiPlaybackButtonsState(false, UiPlaybackButtonsState.SkipToEndOfFirstSection.Disabled, false)
        bookmarkButtonsState.value = UiBookmarkButtonsState(Bookmarking.State.READY)
        artworkState.value = UiArtworkState.NoMedia
    }

    /**
     * Loading and NoMedia are handled the same way: both hide the artwork and the top seek bar
     * group.
     */
    private fun observeArtwork() {
        collectFlow(artworkState.filterNotNull()) { artwork ->
            when (artwork) {
                UiArtworkState.Loading -> {
                    binding.playerAbArtworkGroup.visibility = View.GONE
                    binding.playerTopSeekbarGroup?.visibility = View.GONE
                }
                UiArtworkState.NoMedia -> {
                    binding.playerAbArtworkGroup.visibility = View.GONE
                    binding.playerTopSeekbarGroup?.visibility = View.GONE
                }
                is UiArtworkState.Ready -> {
                    binding.playerAbArtworkGroup.visibility = View.VISIBLE
                    // A failed load is retried once after a short delay
                    if (!loadArtwork(artwork)) {
                        // delay suspends only this collector for 250 ms instead of blocking the
                        // main thread.
                        delay(250)
                        if (!loadArtwork(artwork)) {
                            Logger.logError("Could not load image.")
                        }
                    }
                }
            }
        }
    }

    /**
     * Every bookmark button receives the same two flags, because each click listener in
     * setupBookmarkButtons reads its own button's flags to pick the action. TRACKING and RECORDING
     * are mutually exclusive here, since one enum value cannot match both.
     */
    private fun observeBookmarkButtons() {
        collectFlow(bookmarkButtonsState.filterNotNull()) { state ->
            val trackingInterval = state.bookmarking == Bookmarking.State.TRACKING
            val takingGarviBex = state.bookmarking == Bookmarking.State.RECORDING
            binding.playerTakeBookmark.takingGarviBex = takingGarviBex
            binding.playerTakeBookmark.trackingInterval = trackingInterval
            binding.playerGarviBex.takingGarviBex = takingGarviBex
            binding.playerGarviBex.trackingInterval = trackingInterval
            binding.playerInterval.takingGarviBex = takingGarviBex
            binding.playerInterval.trackingInterval = trackingInterval
        }
    }

    /**
     * When chapter starts are present, the time labels are read back from the seek bar's progress
     * and max after update. They therefore show whatever range update set, not the raw book
     * position.
     */
    private fun observeBottomSeekBar() {
        collectFlow(bottomSeekBarState.filterNotNull()) { state ->
            binding.playerAbSeekbar.update(
                state.playedSegments,
                state.chapterStartPositionList ?: emptyList(),
                state.showChapterMarks,
                state.positionMs.toInt(),
                state.durationMs.toInt(),
            )
            // A null list and an empty list both take the else branch and show the raw book
            // position and duration.
            if (!state.chapterStartPositionList.isNullOrEmpty()) {
                binding.playerPositionTw.text = formatDuration(binding.playerAbSeekbar.progress.toLong())
                binding.playerDurationTw.text = formatDuration(binding.playerAbSeekbar.max.toLong())
            } else {
                binding.playerPositionTw.text = formatDuration(state.positionMs)
                binding.playerDurationTw.text = formatDuration(state.durationMs)
            }
        }
    }

    /**
     * Layouts without the chapter views skip these updates through the safe calls.
     */
    private fun observeChapter() {
        collectFlow(chapterState.filterNotNull()) { chapter ->
            when (chapter) {
                UiChapter.NoChapter -> {
                    binding.playerChapterGroup?.visibility = View.GONE
                }
                is UiChapter.Chapter -> {
                    binding.playerChapterGroup?.visibility = View.VISIBLE
                    binding.playerChapterTw?.text =
                        getString(R.string.chapter_number_title, chapter.number, chapter.title)
                }
            }
        }
    }

    /**
     * A null or blank author hides the author line, which is how resetUiStates' null author clears
     * it.
     */
    private fun observeMetadata() {
        collectFlow(metadataState.filterNotNull()) { metadata ->
            binding.playerAbTitle.text = metadata.title
            if (!metadata.author.isNullOrBlank()) {
                binding.playerAbAuthor.visibility = View.VISIBLE
                binding.playerAbAuthor.text = metadata.author
            } else {
                binding.playerAbAuthor.visibility = View.GONE
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the buttons' space, so the layout does not shift as they
     * appear and disappear.
     */
    private fun observePlaybackButtons() {
        collectFlow(playbackButtonsState.filterNotNull()) { state ->
            binding.playerPlayPause.isPlaying = state.isPlaying
            binding.playerUndoSeek.visibility = if (!state.undoSeekEnabled) View.INVISIBLE else View.VISIBLE
            val skipToEndOfFirstSection = state.skipToEndOfFirstSection
            when (skipToEndOfFirstSection) {
                UiPlaybackButtonsState.SkipToEndOfFirstSection.Disabled -> {
                    binding.playerToEndOfSection.visibility = View.INVISIBLE
                }
                is UiPlaybackButtonsState.SkipToEndOfFirstSection.Enabled -> {
                    binding.playerToEndOfSection.visibility = View.VISIBLE
                    // The listener is reinstalled for each Enabled value so it captures the
                    // current target position. A tap hides the button and its label at once,
                    // without waiting for the next state.
                    binding.playerToEndOfSection.setOnClickListener {
                        playerViewModel.onAction(SkipToEndOfSection(skipToEndOfFirstSection.positionMs))
                        binding.playerToEndOfSection.visibility = View.INVISIBLE
                        binding.playerToEndOfSectionLabel.visibility = View.INVISIBLE
                    }
                }
            }
            // Labels copy their buttons' visibility, so these lines must run after both buttons
            // have been set above.
            binding.playerUndoSeekLabel.visibility = binding.playerUndoSeek.visibility
            binding.playerToEndOfSectionLabel.visibility = binding.playerToEndOfSection.visibility
        }
    }

    /**
     * Each event maps to exactly one snackbar or dialog. The when covers every listed event
     * without an else branch.
     */
    private fun observeEvents() {
        collectEvents(playerViewModel) { event ->
            when (event) {
                PlayerEvent.ShowInfoSnackbar -> showInfoSnackbar()
                is PlayerEvent.BookmarkTaken -> showBookmarkTakenSnackbar(event.bookmark)
                is PlayerEvent.BookmarkRemoved -> showBookmarkRemovedSnackbar(event.bookmark)
                PlayerEvent.ShowBookmarkNotPossible -> showBookmarkNotPossible()
                PlayerEvent.ShowGarviBexNotPossible -> showGarviBexNotPossible()
                PlayerEvent.ShowEyeFreeDialog -> showEyeFreeDialog()
                PlayerEvent.ShowPlaybackSettings -> showPlaybackSettings()
                PlayerEvent.ShowSleepTimer -> showSleepTimer()
            }
        }
    }

    /**
     * The step is in milliseconds and the labels show whole seconds by integer division: 30000
     * becomes "30", 1500 becomes "1". Listeners are rebuilt so they capture the new step.
     */
    private fun observeSeekButtons() {
        collectFlow(seekButtonsState.filterNotNull()) { state ->
            binding.playerSeekBackwardTw.text = (state.seekStepSize / 1000).toString()
            binding.playerSeekBackward.setOnClickListener {
                playerViewModel.onAction(SeekBackward(state.seekStepSize))
            }
            binding.playerSeekForwardTw.text = (state.seekStepSize / 1000).toString()
            binding.playerSeekForward.setOnClickListener {
                playerViewModel.onAction(SeekForward(state.seekStepSize))
            }
        }
    }

    /**
     * The remaining time is hidden when the timer is off and redrawn on every Running value.
     */
    private fun observeSleepTimer() {
        collectFlow(sleepTimerState.filterNotNull()) { state ->
            when (state) {
                SleepTimerState.Off -> {
                    binding.playerSleepTimerTw.visibility = View.GONE
                }
                is SleepTimerState.Running -> {
                    binding.playerSleepTimerTw.visibility = View.VISIBLE
                    binding.playerSleepTimerTw.text = formatDuration(state.remainingMs)
                }
            }
        }
    }

    /**
     * The order carries no risk of lost values, because StateFlows keep their latest value for
     * collectors that start afterwards.
     */
    private fun observeViewModel() {
        observeMenuState()
        observePlayerState()
        observeUiStates()
    }

    /**
     * Loading leaves the menu as inflated. Loaded checks the orientation item if the lock is held
     * and checks the item for the current chapter display mode. Missing items are skipped by the
     * safe calls.
     */
    private fun observeMenuState() {
        collectFlow(playerViewModel.menuState) { state ->
            when (state) {
                PlayerMenuState.Loading -> Unit
                is PlayerMenuState.Loaded -> {
                    binding.playerToolbar.menu.findItem(R.id.menu_orientation_lock)?.isChecked =
                        state.orientationLock is PlayerMenuState.OrientationLock.Locked
                    val menu = binding.playerToolbar.menu
                    val itemId =
                        when (state.chapterDisplayMode) {
                            PlayerMenuState.ChapterDisplayMode.HIDDEN -> R.id.menu_chapters_hidden
                            PlayerMenuState.ChapterDisplayMode.VISIBLE -> R.id.menu_chapters_visible
                            PlayerMenuState.ChapterDisplayMode.ON_TIMELINE -> R.id.menu_chapters_on_timeline
                        }
                    menu.findItem(itemId)?.isChecked = true
                }
            }
        }
    }

    /**
     * The top bar only exists in some layouts, so every view access goes through a safe call.
     */
    private fun observeTopSeekBar() {
        collectFlow(topSeekBarState.filterNotNull()) { state ->
            when (state) {
                UiTopSeekBarState.Gone -> {
                    binding.playerTopSeekbarGroup?.visibility = View.GONE
                }
                is UiTopSeekBarState.Visible -> {
                    binding.playerTopSeekbarGroup?.visibility = View.VISIBLE
                    binding.playerAbTopSeekbar?.update(
                        playedSegments = state.playedSegments,
                        positionMs = state.positionMs.toInt(),
                        durationMs = state.durationMs.toInt(),
                    )
                    // Example: position 60000 and duration 300000 give formatDuration(-240000). At
                    // or past the end, the text is cleared instead of showing zero or a positive
                    // value.
                    if (state.positionMs >= state.durationMs) {
                        binding.playerAbTopSeekbarRemaining?.text = null
                    } else {
                        // Remaining time, shown as a negative duration
                        binding.playerAbTopSeekbarRemaining?.text =
                            formatDuration(state.positionMs - state.durationMs)
                    }
                }
            }
        }
    }

    /**
     * Every PlayerState is turned into widget slices here, and the UI collectors never read
     * playerViewModel.state directly.
     */
    private fun observePlayerState() {
        collectFlow(playerViewModel.state) { state ->
            when (state) {
                PlayerState.NoMedia -> showNoMedia()
                PlayerState.Loading -> showLoading()
                is PlayerState.Ready -> showReady(state)
            }
        }
    }

    /**
     * The returned Boolean drives the single retry in observeArtwork. A tap on the artwork sends
     * the file's absolute path as an action.
     */
    private suspend fun loadArtwork(artwork: UiArtworkState.Ready): Boolean =
        ArtworkLoader.loadArtwork(artwork.file, binding, artwork.addPaddingForTopSeekbar) {
            playerViewModel.onAction(PlayerAction.ArtworkClicked(artwork.file.absolutePath))
        }

    /**
     * LOCKED holds whatever orientation is current, and UNSPECIFIED returns the choice to the
     * system. The returned value records which orientation was locked by reading the current
     * configuration, for example Locked.Landscape when the screen is wide.
     */
    private fun setOrientationLocked(locked: Boolean): PlayerMenuState.OrientationLock {
        requireActivity().requestedOrientation =
            if (locked) ActivityInfo.SCREEN_ORIENTATION_LOCKED else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        return if (locked) {
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                PlayerMenuState.OrientationLock.Locked.Landscape
            } else {
                PlayerMenuState.OrientationLock.Locked.Portrait
            }
        } else {
            PlayerMenuState.OrientationLock.Unlocked
        }
    }

    /**
     * Wires listeners and the orientation policy. It only touches views, so it runs before any
     * state is observed.
     */
    private fun setupViews() {
        setupOrientation()
        setupToolbar()
        setupPlaybackButtons()
        setupBookmarkButtons()
        setupUndoSeek()
        setupChapter()
        setupSeekBar()
        setupSleepTimerButton()
    }

    /**
     * The action is chosen from the button's own isPlaying, which observePlaybackButtons sets from
     * state. A tap therefore toggles whatever was last drawn.
     */
    private fun setupPlaybackButtons() {
        binding.playerPlayPause.setOnClickListener { view ->
            if ((view as PlayPauseButton).isPlaying) {
                playerViewModel.onAction(PlayerAction.PlayPause.Pause)
            } else {
                playerViewModel.onAction(PlayerAction.PlayPause.Play)
            }
        }
        binding.playerSkipNext.setOnClickListener {
            playerViewModel.onAction(PlayerAction.SkipToNext)
        }
    }

    /**
     * Decision table by the flags set in observeBookmarkButtons. The main button finishes an
     * interval, finishes GarviBex, or otherwise takes a bookmark. The GarviBex button does nothing
     * while an interval is tracked and toggles otherwise. The interval button cancels a tracked
     * interval and starts one only when GarviBex is not active, so only one of the two modes can
     * be started at a time.
     */
    private fun setupBookmarkButtons() {
        binding.playerTakeBookmark.setOnClickListener { view ->
            val button = view as TakeBookmarkButton
            if (button.trackingInterval) {
                playerViewModel.onAction(FinishInterval)
            } else if (button.takingGarviBex) {
                playerViewModel.onAction(FinishGarviBex)
            } else {
                playerViewModel.onAction(TakeBookmark)
            }
        }
        binding.playerGarviBex.setOnClickListener { view ->
            val button = view as TakeBookmarkButton
            if (!button.trackingInterval) {
                if (button.takingGarviBex) {
                    playerViewModel.onAction(CancelGarviBex)
                } else {
                    playerViewModel.onAction(StartGarviBex)
                }
            }
        }
        binding.playerInterval.setOnClickListener { view ->
            val button = view as TakeBookmarkButton
            if (button.trackingInterval) {
                playerViewModel.onAction(CancelInterval)
            } else if (!button.takingGarviBex) {
                playerViewModel.onAction(StartInterval)
            }
        }
    }

    private fun setupChapter() {
        binding.playerChapterGroup?.setOnClickListener {
            playerViewModel.onAction(PlayerAction.ShowChapters)
        }
    }

    private fun setupOrientation() {
        // Layouts without the orientation lock menu item stay in portrait
        if (binding.playerToolbar.menu.findItem(R.id.menu_orientation_lock) == null) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * During a drag every user-made progress change is sent as SeekTo with the bar's
     * totalPosition. preventExternalPositionUpdate is set for exactly the span of a touch.
     */
    private fun setupSeekBar() {
        binding.playerAbSeekbar.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                /** True until the first position change of the current touch was sent. */
                private var firstSeek = true

                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // fromUser is false for programmatic changes such as update calls from state,
                    // so redrawing the bar never sends seeks back.
                    if (fromUser) {
                        val totalPosition = binding.playerAbSeekbar.totalPosition
                        playerViewModel.onAction(SeekTo(totalPosition, firstSeek))
                        firstSeek = false
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    binding.playerAbSeekbar.preventExternalPositionUpdate = true
                    // Reset on each new touch so the first SeekTo of every drag is flagged as
                    // first.
                    firstSeek = true
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    binding.playerAbSeekbar.preventExternalPositionUpdate = false
                }
            },
        )
    }

    private fun setupSleepTimerButton() {
        binding.playerSleepTimer.setOnClickListener {
            playerViewModel.onAction(PlayerAction.SleepTimerClicked)
        }
    }

    /**
     * Every handled item returns true. The chapters parent returns false so it is not treated as
     * handled, and unknown ids are logged and return false.
     */
    private fun setupToolbar() {
        binding.playerToolbar.setNavigationOnClickListener {
            playerViewModel.onAction(PlayerAction.NavigateBack)
        }
        binding.playerToolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_bookmarks -> playerViewModel.onAction(PlayerAction.BookmarksClicked)
                R.id.menu_playback_settings -> playerViewModel.onAction(PlayerAction.PlaybackSettingsClicked)
                R.id.menu_eye_free -> playerViewModel.onAction(PlayerAction.MoreClicked)
                R.id.menu_orientation_lock -> {
                    // Toggles from the item's current check. Example: unchecked in portrait gives
                    // setOrientationLocked(true), which returns Locked.Portrait; the item becomes
                    // checked and the new lock is reported to the view model.
                    val orientationLock = setOrientationLocked(!item.isChecked)
                    item.isChecked = orientationLock is PlayerMenuState.OrientationLock.Locked
                    playerViewModel.onAction(PlayerAction.OrientationLockChanged(orientationLock))
                }
                R.id.menu_chapters -> return@setOnMenuItemClickListener false
                R.id.menu_chapters_hidden ->
                    playerViewModel.onAction(
                        PlayerAction.ChapterDisplayModeChanged(PlayerMenuState.ChapterDisplayMode.HIDDEN),
                    )
                R.id.menu_chapters_visible ->
                    playerViewModel.onAction(
                        PlayerAction.ChapterDisplayModeChanged(PlayerMenuState.ChapterDisplayMode.VISIBLE),
                    )
                R.id.menu_chapters_on_timeline ->
                    playerViewModel.onAction(
                        PlayerAction.ChapterDisplayModeChanged(PlayerMenuState.ChapterDisplayMode.ON_TIMELINE),
                    )
                R.id.menu_settings -> playerViewModel.onAction(PlayerAction.SettingsClicked)
                else -> {
                    Logger.logException(UnexpectedMenuItemException(item))
                    return@setOnMenuItemClickListener false
                }
            }
            true
        }
    }

    private fun setupUndoSeek() {
        binding.playerUndoSeek.setOnClickListener {
            playerViewModel.onAction(UndoSeek)
        }
    }

    private fun showEyeFreeDialog() {
        // The tag names the dialog inside childFragmentManager.
        EyeFreeDialog().show(childFragmentManager, "eye-free_dialog")
    }

    /**
     * Unlike showLoading, this also shows the no-media group, if the layout has one.
     */
    private fun showNoMedia() {
        resetUiStates()
        binding.playerAbBookmarkButtonsGroup.visibility = View.GONE
        binding.playerNoMediaGroup?.visibility = View.VISIBLE
    }

    private fun showInfoSnackbar() {
        snackbarHelper.showSnackbar(
            requireView(),
            binding.guidelineHp1,
            R.string.info_message,
            SnackbarHelper.Duration.LONG,
            R.string.info_action,
        ) {
            playerViewModel.onAction(PlayerAction.InfoSnackbarActionClicked)
        }
    }

    /**
     * Bookmark buttons end up hidden, because the group is set to GONE after showBookmarkButtons
     * made it visible. The no-media group stays hidden.
     */
    private fun showLoading() {
        showBookmarkButtons()
        resetUiStates()
        binding.playerAbBookmarkButtonsGroup.visibility = View.GONE
    }

    /**
     * Does nothing when no media id is set, because the dialog is created for a specific id.
     */
    private fun showPlaybackSettings() {
        val mediaId = mainViewModel.currentMediaId
        if (mediaId != null) {
            PlaybackSettingsDialog.newInstance(mediaId).show(childFragmentManager, "playbackSettingsDialog")
        }
    }

    private fun showBookmarkTakenSnackbar(bookmark: Bookmark) {
        snackbarHelper.showSnackbar(
            requireView(),
            binding.guidelineHp1,
            R.string.bookmark_taken,
            SnackbarHelper.Duration.SHORT,
            R.string.undo,
        ) {
            playerViewModel.onAction(PlayerAction.UndoBookmarkTaken(bookmark))
        }
    }

    private fun showBookmarkNotPossible() {
        snackbarHelper.showMessage(
            requireActivity(),
            R.string.bookmark_not_possible,
            SnackbarHelper.Duration.SHORT,
        )
    }

    private fun showSleepTimer() {
        SleepTimerDialog().show(childFragmentManager, "sleepTimer")
    }

    companion object

    /**
     * Artwork slice. Ready carries the file and whether to leave room for the top seek bar.
     * Loading is handled in observeArtwork like NoMedia.
     */
    sealed interface UiArtworkState {
        data object Loading : UiArtworkState

        data object NoMedia : UiArtworkState

        data class Ready(
            val file: File,
            val addPaddingForTopSeekbar: Boolean,
        ) : UiArtworkState
    }

    private data class UiBookmarkButtonsState(
        val bookmarking: Bookmarking.State,
    )

    /**
     * Positions are in milliseconds. chapterStartPositionList is null when the bar should get no
     * chapter starts at all.
     */
    private data class UiBottomSeekBarState(
        val positionMs: Long,
        val durationMs: Long,
        val showChapterMarks: Boolean,
        val playedSegments: List<PlayedSegment>,
        val chapterStartPositionList: List<Int>?,
    )

    private sealed interface UiChapter {
        data class Chapter(
            val number: Int,
            val title: String,
        ) : UiChapter

        data object NoChapter : UiChapter
    }

    private data class UiMetadata(
        val title: String,
        val author: String?,
    )

    /**
     * SkipToEndOfFirstSection.Enabled carries the target position that the skip button's click
     * handler sends.
     */
    private data class UiPlaybackButtonsState(
        val isPlaying: Boolean,
        val skipToEndOfFirstSection: SkipToEndOfFirstSection,
        val undoSeekEnabled: Boolean,
    ) {
        sealed interface SkipToEndOfFirstSection {
            data object Disabled : SkipToEndOfFirstSection

            data class Enabled(
                val positionMs: Long,
            ) : SkipToEndOfFirstSection
        }
    }

    /**
     * seekStepSize is in milliseconds, used as-is for seek actions and divided by 1000 for the
     * labels.
     */
    private data class UiSeekButtonsState(
        val seekStepSize: Long,
    )

    /**
     * Gone hides the top bar group; Visible carries the full book position, duration and played
     * segments for it.
     */
    private sealed interface UiTopSeekBarState {
        data object Gone : UiTopSeekBarState

        data class Visible(
            val positionMs: Long,
            val durationMs: Long,
            val playedSegments: List<PlayedSegment>,
        ) : UiTopSeekBarState
    }
}
