/*
 * Reads durations for the entries not marked excluded, turns them into one audiobook candidate and
 * exposes an editor state for reviewing it. The init block runs the preparation once and stores
 * the outcome in resultState. Edit events update formState. AcceptCandidate merges those edits
 * into the candidate, passes it to mediaImporter and sets isLoading. state lazily combines the
 * result, the form edits, an acceptance status and the category list into one EditorState flow.
 */
package app.edit

import app.session.RecordingSession
import files.Entry
import app.categories.AbCategories
import androidx.lifecycle.viewModelScope
import app.account.SlotPurchaser
import app.audio.UriWithName
import app.audiobook3.AbCandidate
import app.audiobook3.AudioFileInfo
import app.ui.resources.CandidateProvider
import audio.duration.AudioDurationReader
import itemlist.ItemListViewModel
import app.audiobook3.copy
import app.ui.resources.prepareCandidates
import app.logging.AppLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ImportViewModel(
    private val tier: SlotPurchaser,
    private val libraryManager: RecordingSession,
    private val mediaImporter: CandidateProvider,
    private val exoAudioFileDuration: AudioDurationReader,
    private val pref: AbCategories,
    private val initData: InitData
) : ItemListViewModel<DialogEvent>() {

    /**
     * Null means preparation has not finished; buildStateFlow maps it to PreparingCandidate.
     */
    private val resultState = MutableStateFlow<UiState?>(null)
    private val formState = MutableStateFlow(EditorState.LocalChanges())
    private val isLoading = MutableStateFlow(false)

    init {
        viewModelScope.launch {
            // Excluded entries are filtered out before durations are read, so they never reach the
            // candidate.
            val uriList = initData.abUriList.filter { it.isExcluded.not() }
                .map { UriWithName(it.uri, it.name, it.size) }

            val list = exoAudioFileDuration.readDurations(uriList)
            val files = list.map {
                AudioFileInfo(it.uri, it.name, it.size, it.durationMs)
            }

            val audioBook = mediaImporter.prepareCandidates(files, initData.relativePath, initData.existingAbId)
            // A null from prepareCandidates becomes Error, which the state flow shows as
            // FileTypeNotSupported.
            resultState.value = if (audioBook == null) {
                UiState.Error
            } else {
                UiState.Success(audioBook)
            }
        }
    }

    /**
     * The combined flow is built only on the first read of state, not while the view model is
     * constructed.
     */
    private val stateLazy = lazy {
        buildStateFlow()
    }
    val state get() = stateLazy.value

    fun onEvent(event: EditEvent) {
        AppLogger.log("event: $event")
        when (event) {

            is EditEvent.TitleChanged -> formState.update { it.copy(title = event.title) }

            is EditEvent.AuthorChanged -> formState.update { it.copy(author = event.author) }

            is EditEvent.ChangeCategory -> formState.update { it.copy(category = event.category) }

            is EditEvent.ChangeChapterMode -> formState.update { it.copy(chapterMode = event.chapterMode) }

            EditEvent.BuyNewSlots.INSTANCE -> addItem(DialogEvent.ShowValviVoDialog.INSTANCE)

            is EditEvent.AcceptCandidate -> {
                val candidate = event.candidate
                val changes = event.localChanges
                // Each non-null local change overrides the candidate's field, and a null keeps the
                // candidate's value. For example, a title change of "X" with a null author gives
                // title "X" and the candidate's own author.
                mediaImporter.attachListener(
                    candidate.copy(
                        title = changes.title ?: candidate.title,
                        category = changes.category ?: candidate.category,
                        author = changes.author ?: candidate.author,
                        chapterMode = changes.chapterMode ?: candidate.chapterMode,
                    )
                )
                // This makes buildAcceptanceFlow emit IS_ACCEPTED, so state turns into
                // AbCandidateAccepted. Nothing in this class sets it back to false.
                isLoading.value = true
            }
        }
    }

    private sealed interface UiState {
        data object Error : UiState
        data class Success(val candidate: AbCandidate) : UiState
    }

    /**
     * Emits true when another book fits. Unlimited slots always give true. Limited slots compare
     * slotsAvailable with the current book count: 3 slots and 2 books give true, while 3 slots and
     * 3 books give false. flatMapLatest drops the old count stream whenever the limit changes.
     */
    private fun buildTierLimitFlow(): Flow<Boolean> {
        return tier.getSlotProducts().flatMapLatest { limit ->
            when (limit) {
                is SlotPurchaser.SlotLimit.UnlimitedSlots -> flowOf(true)
                is SlotPurchaser.SlotLimit.LimitedSlots -> {
                    libraryManager.observeBookCount().map { limit.slotsAvailable > it }
                }
            }
        }
    }

    private fun buildAcceptanceFlow() = isLoading.flatMapLatest { loading ->
        when {
            loading -> flowOf(AcceptState.IS_ACCEPTED)
            // Editing an existing book skips the slot check entirely.
            initData.existingAbId != null -> flowOf(AcceptState.CAN_BE_ACCEPTED)
            else -> buildTierLimitFlow().map { tierReached ->
                if (tierReached) AcceptState.CAN_BE_ACCEPTED else AcceptState.CAN_NOT_BE_ACCEPTED
            }
        }
    }

    private enum class AcceptState {
        CAN_NOT_BE_ACCEPTED, CAN_BE_ACCEPTED, IS_ACCEPTED
    }

    /**
     * combine emits only after all four sources have emitted, so Initial is shown until then.
     * WhileSubscribed(5000) keeps the upstream alive for five seconds after the last collector
     * leaves.
     */
    private fun buildStateFlow(): StateFlow<EditorState> {
        return combine(
            resultState,
            formState,
            buildAcceptanceFlow(),
            pref.observePreferences().map { it.categories }
        ) { uiState, formState, acceptState, categories ->
            when (uiState) {
                null -> EditorState.PreparingCandidate.INSTANCE
                is UiState.Error -> EditorState.FileTypeNotSupported.INSTANCE
                is UiState.Success -> when (acceptState) {
                    AcceptState.IS_ACCEPTED -> EditorState.AbCandidateAccepted.INSTANCE
                    AcceptState.CAN_BE_ACCEPTED -> {
                        // The boolean tells the editor whether accepting is currently allowed.
                        EditorState.EditingAbCandidate(formState, true, categories, uiState.candidate)
                    }

                    AcceptState.CAN_NOT_BE_ACCEPTED -> {
                        EditorState.EditingAbCandidate(formState, false, categories, uiState.candidate)
                    }
                }
            }
        }.onEach { AppLogger.log("$it") }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), EditorState.Initial.INSTANCE)
    }

    data class InitData(
        val abUriList: List<Entry>,
        val relativePath: List<String>,
        val existingAbId: String?
    )
}
