/*
 * Builds the audiobook library screen state and handles its user events. Library metadata, memo
 * counts, the show-category preference, missing-file ids and artwork change signals are combined
 * into unsorted entries. These are sorted by the preferred sort method, then paired with whether
 * the slot tier is unlimited to form a Loaded state exposed as a StateFlow. That state pipeline is
 * built lazily on the first read of uiState. onEvent logs and tracks each event, then forwards it
 * to navigation, playback, preferences or the session, or queues a dialog item via addItem.
 */
package app.library

import androidx.lifecycle.viewModelScope
import app.account.SlotPurchaser
import app.account.SlotPurchaser.SlotLimit.UnlimitedSlots
import app.library.LibraryAnalytics as Analytics
import app.artwork.ArtworkSource
import app.audiobook2.AudiobookActions
import app.coroutine.AppDispatchers
import abfiles.MissingAbFilesManager
import itemlist.ItemListViewModel
import app.library2.LibraryEntry
import app.library2.copy
import app.logging.AppLogger
import connector.MediaServiceConnector
import app.preferences.AudiobookPreferences
import app.session.RecordingSession
import app.settings3.GarviBexRepository
import app.sort.AbSorter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn

class PlaylistViewModel(
   private val uiNavigation: AudiobookActions,
   private val playlist: RecordingSession,
   private val bookmark: GarviBexRepository,
   private val tier: SlotPurchaser,
   private val player: MediaServiceConnector,
   missingAbFilesManager: MissingAbFilesManager,
   private val artworkManager: ArtworkSource,
   private val pref: AudiobookPreferences,
   private val analytics: Analytics
) : ItemListViewModel<SelectionEvent>() {

   /**
    * Collected eagerly from construction on; until the manager emits, every entry reports no
    * missing files.
    */
   private val missingFiles = missingAbFilesManager.missingAbIds().stateIn(
      scope = viewModelScope,
      started = SharingStarted.Eagerly,
      initialValue = emptyList()
   )

   /**
    * Deferring creation until uiState is first read means later reads return the same StateFlow,
    * so all collectors share one pipeline.
    */
   private val uiStateLazy = lazy { createUiState() }
   val uiState: StateFlow<AbListState>
      get() = uiStateLazy.value

   private data class UnsortedList(
      val list: List<LibraryEntry>,
      val showCategory: Boolean
   )

   private fun buildItemsFlow(): Flow<AbList> {
      val listFlow = buildListFlow()
      val sortFlow = pref.prefsFlow.map {it.abSort}.distinctUntilChanged()

      /**
       * flatMapLatest cancels the previous sorter flow whenever the list or sort method changes,
       * so an older sort cannot emit after a newer input arrives.
       */
      return combine(listFlow, sortFlow) { a, b -> Pair(a, b) }
         .flatMapLatest { (unsorted, sortRequest) ->
            AbSorter.sort(
               library = unsorted.list,
               sortRequest = sortRequest,
               lastPlayedFlowGetter = playlist::getAbIdsSortedByRecentActivityFlow
            )
               .map { sorted ->
                  val groupedSortedList = when (unsorted.showCategory) {
                     true -> sorted
                     // Hiding categories clears the category on each entry instead of dropping
                     // entries, so the sorted order is kept.
                     false -> sorted.map { it.copy(category = null) }
                  }
                  AbList(
                     items = groupedSortedList,
                     sortRequest = sortRequest,
                     showCategory = unsorted.showCategory,
                  )
               }
         }
   }

   /**
    * combine waits until all five sources have emitted once; emitting Unit on start keeps artwork
    * changes from blocking the first list, and each later artwork signal rebuilds the entries so
    * artworkFileFor is read again.
    */
   private fun buildListFlow() = combine(
      playlist.abMetadataFlow,
      bookmark.voiceMemosFlow,
      pref.prefsFlow.map {it.abShowCategory}.distinctUntilChanged(),
      missingFiles,
      artworkManager.artworkChanges().onStart { emit(Unit) }
   ) { abs, memos, showCategory, missingFiles, _ ->
      val list = abs.map { ab ->
         val memo = memos.find { it.abId == ab.abId }
         // When no memo record matches the abId, all three memo counts fall back to 0; find uses
         // the first matching record.
         LibraryEntry(
            abId = ab.abId,
            name = ab.title,
            author = ab.author,
            progress = ab.progress,
            category = ab.category,
            addedOn = ab.addedOn,
            lastUpdate = ab.lastUpdate,
            missingFiles = missingFiles.contains(ab.abId),
            nTextMemos = memo?.nTextMemo ?: 0,
            nIntervalMemos = memo?.nInterval ?: 0,
            nVoiceMemos = memo?.nGarviBex ?: 0,
            artwork = artworkManager.artworkFileFor(ab.abId),
         )
      }
      UnsortedList(list, showCategory)
   }

   private fun createUiState(): StateFlow<AbListState> {
      val items = buildItemsFlow()
      // Only UnlimitedSlots counts as pro, and distinctUntilChanged stops repeated tier emissions
      // from producing identical states.
      val isPro = tier.slotProducts.map {
         it is UnlimitedSlots
      }.distinctUntilChanged()

      // The combining and sorting upstream run on the default dispatcher. The upstream stays
      // active for 500 ms after the last collector leaves, so a short gap does not restart it, and
      // Initial is shown until the first Loaded arrives.
      return combine(items, isPro) { list, pro ->
         Loaded(
            list = list,
            isPro = pro
         )
      }
         .flowOn(AppDispatchers.instance.defaultDispatcher)
         .onEach { AppLogger.log(it.toString()) }
         .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(500L),
            Initial
         )
   }

   // region event handling

   fun onEvent(event: AudiobookEvent) {
      AppLogger.log("event: $event")
      // Every event is logged and tracked before dispatch, including pure navigation events.
      analytics.track(event)

      when (event) {
         is OnPlayAb -> {
            player.play(event.abId, autoPlay = true)
            uiNavigation.showPlayer()
         }

         is OnSetSortMethod -> pref.setAbSort(event.sortMethod)
         is OnSetShowCategory -> pref.setAbShowCategory(event.show)
         is OnShowBookmarkList -> uiNavigation.showBookmarks(event.abId)
         is OnOpenAbEditor -> uiNavigation.editAb(event.abId)
         is OnOpenAbSharing -> uiNavigation.shareAbDetails(event.abId, event.title, event.author)
         OnOpenAddAudiobookFragment -> uiNavigation.newAudiobook()
         is OnOpenMissingAbFilesDialog -> uiNavigation.reportMissingAbFiles(event.abId)
         is OnOpenPreferences -> uiNavigation.toggle(event.navigateToValviVo)

         is OnOpenDeleteDialog -> addItem(OpenDeleteDialog(event.abId))
         is OnDeleteConfirmed -> {
            // Playback is stopped first only when the deleted audiobook is the one currently
            // playing, so the player is not left on a removed audiobook.
            if (player.playingAbId().value == event.abId) player.stop()
            playlist.removeAb(event.abId)
         }

         is OnOpenCategoryPicker -> addItem(OpenCategoryPicker(event.abId))
         is OnUpdateAbCategory -> playlist.setCategory(event.abId, event.category)
      }
   }

   // endregion
}
