/*
 * This view model sits between the main screen and the player connector, the permission manager,
 * the restore delegate and the missing-file helpers, and it exposes their flows to the UI. The
 * connection's lifetime rests on the playbackStarted flag. startPlayback connects only when the
 * flag was false. scheduleStopCheck, after a delay, or onCleared disconnects only when it was
 * true. Each clears the flag atomically, so one start leads to at most one disconnect. Two
 * coroutines launched in init run for the view model's lifetime, and the tab fields are plain
 * state that the screen writes and reads.
 */
package eu.eltator.app.player.ui_main.ui.main

import abfiles.MissingAbFilesManager
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import audio.AudioSource
import app.device.Device
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import missingfiles.MissingFilesUseCase
import app.audiobook2.AudiobookActions
import app.audiobook2.AudiobookActions.NavAction
import app.permission.PermissionManager
import connector.AbUnloaded as BookmarkEvent
import connector.MediaServiceConnector
import recording.AppVoiceRecording
import restore.RestoreDelegate
import app.settings3.GarviBexRepository
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class MainViewModel(
    private val bookmarks: GarviBexRepository,
    private val player: MediaServiceConnector,
    private val permissions: PermissionManager,
    private val uiNavigation: AudiobookActions,
    private val missingFilesUseCase: MissingFilesUseCase,
    private val restoreOnDeviceUseCase: RestoreDelegate,
    private val missingAbFilesManager: MissingAbFilesManager,
    private val appVoiceRecording: AppVoiceRecording
) : ViewModel() {

    /**
     * Both values shown carry isError false.
     */
    enum class BluetoothState(val isError: Boolean) {
        WAITING_FOR_BLUETOOTH_DEVICE(false),
        BLUETOOTH_DEVICE_CONNECTED(false),
    }

    private var collectionJob: Job? = null

    /**
     * Without replay, a collector that subscribes late gets no earlier state. The one extra buffer
     * slot lets emit return at once while collectors catch up; once it is full, the emitter
     * suspends.
     */
    private val eventSource = MutableSharedFlow<BluetoothState>(extraBufferCapacity = 1)

    init {
        // Syncs the missing audiobook files whenever the player reports a bookmark event.
        viewModelScope.launch {
            // Because the sync runs inside onEach, each one finishes before this coroutine handles
            // the next unload event.
            player.playerEvents()
                .filterIsInstance<BookmarkEvent>()
                .onEach { syncMissingAbFiles() }
                .collect()
        }
        viewModelScope.launch {
            appVoiceRecording.bluetoothEvents().collect {
                when (it) {
                    AppVoiceRecording.BluetoothEvent.DeviceConnected -> eventSource.emit(BluetoothState.BLUETOOTH_DEVICE_CONNECTED)
                    AppVoiceRecording.BluetoothEvent.WaitingForDevice -> eventSource.emit(BluetoothState.WAITING_FOR_BLUETOOTH_DEVICE)
                }
            }
        }
    }

    fun canRestoreOnDevice(): Boolean = restoreOnDeviceUseCase.isAvailable()

    fun requestPermission(permission: PermissionManager.PermissionType) {
        permissions.requestPermission(permission)
    }

    fun search(query: String) {
        player.search(query)
    }

    /**
     * Holds the Player tab until the screen reports another one.
     */
    private var currentState: MainPagerAdapter.Tab = MainPagerAdapter.Tab.Player.INSTANCE
    fun setCurrentState(state: MainPagerAdapter.Tab) {
        currentState = state
    }

    /**
     * Null means no tab is pending.
     */
    private var pendingState: MainPagerAdapter.Tab? = null
    fun setPendingState(state: MainPagerAdapter.Tab?) {
        pendingState = state
    }

    fun stopPlayback() {
        player.stop()
    }

    /**
     * The flag starts false, meaning no connection has been opened yet.
     */
    private val playbackStarted = AtomicBoolean()

    override fun onCleared() {
        // If the delayed check has already disconnected, the flag is false here and disconnect is
        // not called again.
        if (playbackStarted.getAndSet(false)) {
            player.disconnect()
        }
    }

    fun restoreFile(id: String?) {
        restoreOnDeviceUseCase.storeValue(id)
    }

    suspend fun findMissingFiles(id: String?): List<String> = missingFilesUseCase.findMissingFiles(id)

    fun startPlayback(context: Context, id: String?) {
        // Cancelling a pending stop check keeps the existing connection. The flag is still true in
        // that case, so player.startPlayback is not called a second time.
        collectionJob?.cancel()
        if (!playbackStarted.getAndSet(true)) {
            player.startPlayback(context, id)
        }
    }

    // Releases the player if it is still started five seconds later.
    fun scheduleStopCheck() {
        // Only one delayed check can be pending, and each call restarts the five-second window.
        collectionJob?.cancel()
        // For example, if this is called at 0 s and startPlayback follows at 3 s, the job is
        // cancelled and the player stays connected. With no call before 5 s, the flag is cleared
        // and the player disconnects.
        collectionJob = viewModelScope.launch {
            delay(5000)
            if (playbackStarted.getAndSet(false)) {
                player.disconnect()
            }
        }
    }

    fun pause() {
        player.pause()
    }

    fun getPlaybackStatus() = player.playbackStatus()

    fun getNavigationTarget() = uiNavigation.getEventFlow()

    fun getBookmarkFile(bm: AudioSource): File = bookmarks.getGarviBexFile(bm)

    /* Switcher */
    fun getState(): MainPagerAdapter.Tab = currentState
    fun getPendingState(): MainPagerAdapter.Tab? = pendingState
    /* /Switcher */

    fun getCurrentTitle(): String = player.currentTitle.value as String

    /** The book the player has loaded, or null. */
    val currentMediaId: String?
        get() = player.getAbIdState().value

    /** Loads the book and plays it, and shows the player. */
    fun openAudiobook(abId: String) {
        player.loadAb(abId, null, true)
        uiNavigation.showPlayer()
    }

    /* Permissions */
    fun getPermissionUpdates() = permissions.getPermissionStatus().mapNotNull { it.firstOrNull() }
    /* /Permissions */

    /* Device */

    /**
     * Loads the restorable entries and sorts them by their sort key in descending order.
     */
    suspend fun getSortedBookmarks(): List<Device> = restoreOnDeviceUseCase.awaitData().sortedWith { first, second ->
        compareValues(second.sortKey(), first.sortKey())
    }

    /* /Device */

    /* Navigation */

    fun getNavigationEvents() = uiNavigation.getMainFlow()

    /**
     * Each collector runs this mapping separately. A navigation action other than the two handled
     * here throws, which ends that collector's flow with the exception.
     */
    private val playbackFlow = uiNavigation.getNavFlow().map {
        when (it) {
            is NavAction.ShowPlayer -> MainPagerAdapter.Tab.Player.INSTANCE
            is NavAction.ShowBookmarks -> MainPagerAdapter.Tab.Bookmarks.INSTANCE
            else -> throw IllegalStateException("Unknown navigation $it")
        }
    }

    fun getPlaybackFlow() = playbackFlow

    /* /Navigation */
    fun getBluetoothState() = eventSource.asSharedFlow()

    fun getBookmarkFolder(bm: AudioSource): File = bookmarks.getAudioFile(bm)

    /**
     * This suspends until the manager's sync returns, so the init collector waits for it before it
     * takes the next event.
     */
    suspend fun syncMissingAbFiles() {
        missingAbFilesManager.sync()
    }
}
