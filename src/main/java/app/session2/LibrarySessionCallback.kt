/*
 * Answers Media3 library-session callbacks for an audiobook catalogue: browsing, item lookup,
 * search, playback resumption, and turning controller requests into playable items. Browse and
 * search calls wrap suspending MediaLibraryApi lookups in ListenableFutures launched on the shared
 * service scope, some on the IO dispatcher and some on the scope's own context. The command grant
 * is built twice: in onConnect from the framework's result, and again in onPostConnect from the
 * defaults and the live player's commands. In both, external command buttons go to every
 * controller and in-app commands go only to the app controller. Start positions go through
 * loadItemsWithStartPosition and computeResumePosition, which read saved positions and the
 * player's rewind preference.
 */
package app.session2

import android.os.Bundle
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService.LibraryParams
import androidx.media3.session.MediaLibraryService.MediaLibrarySession
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionCommands
import app.coroutine.AppDispatchers
import kotlinx.coroutines.guava.await
import kotlinx.coroutines.guava.future
import app.mediaservice.MediaLibraryApi
import app.logging.AppLogger
import app.mediacontrol.CommandDispatcher
import app.mediacontrol.CommandHandler
import app.media.controls.MediaCommandHandler
import app.playback.session.MediaMetadataItem as Audiobook
import app.player.session.applyNotificationActions
import app.player.session.isAppController
import app.playback3.ExternalCommandProvider
import app.playback3.InAppCommandProvider
import app.playback6.SeekingAudioPlayer
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.session.SessionResult
import settings2.PlaybackStepSettings

/**
 * The same player instance supplies the available player commands in onPostConnect, receives
 * custom commands, and holds the rewind preference read when resuming.
 */
class LibrarySessionCallback(
    private val serviceCoroutineScope: CoroutineScope,
    private val mediaServiceRepo: MediaLibraryApi,
    private val playerCommandInterceptor: MediaCommandHandler,
    private val externalCustomCommandExecutionManager: CommandHandler,
    private val inAppCustomCommandExecutionManager: CommandDispatcher,
    private val externalSessionCommandProvider: ExternalCommandProvider,
    private val inAppSessionCommandProvider: InAppCommandProvider,
    private val audioExoPlayer: SeekingAudioPlayer,
) : MediaLibrarySession.Callback {
    override fun onGetLibraryRoot(
        session: MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        params: LibraryParams?,
    ): ListenableFuture<LibraryResult<MediaItem>> {

        AppLogger.log("onGetLibraryRoot $browser")

        // Runs on the IO dispatcher and builds the root afresh on each call, so every browser gets
        // an item with the same fixed id, which onGetChildren matches to list the catalogue.
        return this.serviceCoroutineScope.future(AppDispatchers.instance.ioDispatcher) {

            val rootMediaItem = MediaMetadata.Builder()
                .setTitle("Audiobooks")
                .setIsPlayable(false)
                .setIsBrowsable(true)
                .setMediaType(26)
                .build()

            // The caller's params are passed back in the result.
            LibraryResult.ofItem(
                MediaItem.Builder()
                    .setMediaId("my_root")
                    .setMediaMetadata(rootMediaItem)
                    .build(),
                params
            )
        }
    }


    override fun onGetItem(
        session: MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        mediaId: String
    ): ListenableFuture<LibraryResult<MediaItem>> {

        AppLogger.log("onGetItem $mediaId")

        // Uses the scope's own dispatcher rather than the IO one; a missing audiobook yields a
        // bad-value error result instead of a failed future.
        return this.serviceCoroutineScope.future {
            val audiobook = mediaServiceRepo.getAudiobook(mediaId)
            if (audiobook == null) {
                LibraryResult.ofError(LibraryResult.RESULT_ERROR_BAD_VALUE)
            } else {
                LibraryResult.ofItem(audiobook.toMediaItem(), null)
            }
        }
    }

    override fun onGetChildren(
        session: MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        parentId: String,
        page: Int,
        pageSize: Int,
        params: LibraryParams?,
    ): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> {

        AppLogger.log("onGetChildren $parentId")

        return this.serviceCoroutineScope.future(AppDispatchers.instance.ioDispatcher) {
            when (parentId) {
                "my_root" -> {
                    val audiobooks = mediaServiceRepo.getAudiobooks()
                    // Items are ordered by their title text with String comparison, which is
                    // case-sensitive, so "Zebra" sorts before "apple"; a missing title turns into
                    // the text "null" through toString and sorts as that word.
                    LibraryResult.ofItemList(
                        audiobooks
                            .map(Audiobook::toMediaItem)
                            .sortedWith { a, b ->
                                compareValues(
                                    a.mediaMetadata.title.toString(),
                                    b.mediaMetadata.title.toString()
                                )
                            },
                        params
                    )
                }

                else -> {
                    // Leaf nodes have no children
                    LibraryResult.ofItemList(
                        listOf(),
                        null
                    )
                }
            }
        }
    }

    override fun onConnect(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
    ): MediaSession.ConnectionResult {

        // Starting from the framework's default result keeps its standard session and library
        // commands; the code below only adds to them.
        val result = super.onConnect(session, controller)
        val additionalCommands = result.availableSessionCommands.buildUpon()

        // Add external ones to all controllers
        for (command in externalSessionCommandProvider.commandButtons().value) {
            // Buttons without a session command have nothing to grant and are skipped.
            command.sessionCommand?.let {
                additionalCommands.add(it)
            }
        }

        // Add in-app ones only for app controller
        if (controller.isAppController()) {
            for (command in inAppSessionCommandProvider.commands().value) {
                // In-app commands are converted to SessionCommand objects here; they are granted
                // but not sent as layout buttons.
                additionalCommands.add(command.toSessionCommand())
            }
        }

        // Player commands are adjusted per controller by applyNotificationActions before the
        // connection is accepted.
        return MediaSession.ConnectionResult.accept(
            additionalCommands.build(),
            result.availablePlayerCommands.applyNotificationActions(controller),
        )
    }

    /**
     * Runs after the connection is accepted; it sends the custom layout and recomputes the grant
     * from the defaults and the live player's commands, reading the providers' values as they are
     * at this moment.
     */
    override fun onPostConnect(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
    ) {

        // Add external ones to all controllers
        session.setCustomLayout(
            controller,
            externalSessionCommandProvider.commandButtons().value,
        )

        // Update all controls
        val additionalcommands = MediaSession.ConnectionResult.DEFAULT_SESSION_AND_LIBRARY_COMMANDS.buildUpon()
        // mapNotNull drops buttons without a session command, matching the null check in
        // onConnect.
        for (command in externalSessionCommandProvider.commandButtons().value.mapNotNull { it.sessionCommand }) {
            additionalcommands.add(command)
        }

        // Add their commands
        if (controller.isAppController()) {
            // Same app-controller rule as onConnect, so both grants agree for a given controller.
            for (command in inAppSessionCommandProvider.commands().value) {
                additionalcommands.add(command.toSessionCommand())
            }
        }

        // This modifies the players supported commands
        // It also applies notification actions to the player commands
        session.setAvailableCommands(
            controller,
            additionalcommands.build(),
            audioExoPlayer
                .availableCommands
                .applyNotificationActions(controller),
        )
    }

    override fun onPlayerCommandRequest(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        playerCommand: Int,
    ): Int {

        AppLogger.log("onPlayerCommandRequest $playerCommand $controller")
        // The interceptor decides; 1 is returned when it reports the command as handled and 0
        // otherwise, and the session acts on that code.
        return if (playerCommandInterceptor.handleCommand(playerCommand)) {
            1
        } else {
            0
        }
    }

    override fun onGetSearchResult(
        session: MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        query: String,
        page: Int,
        pageSize: Int,
        params: LibraryParams?,
    ): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> {

        AppLogger.log("onGetSearchResult $query")

        // Runs the full search and slices it afterwards: with page 2 and pageSize 10 the result
        // holds matches 20 to 29, and a page past the end gives an empty list.
        return this.serviceCoroutineScope.future {
            val result = mediaServiceRepo.search(query)
            LibraryResult.ofItemList(
                result
                    .map(Audiobook::toMediaItem)
                    .drop(page * pageSize)
                    .take(pageSize),
                null
            )
        }
    }

    override fun onSearch(
        session: MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        query: String,
        params: LibraryParams?,
    ): ListenableFuture<LibraryResult<Void>> {

        AppLogger.log("onSearch $query")

        // The search runs here only to count matches; the browser then fetches the items through
        // onGetSearchResult, which searches again.
        return this.serviceCoroutineScope.future {
            val searchResultCount =
                mediaServiceRepo.search(query).size
            session.notifySearchResultChanged(browser, query, searchResultCount, params)
            LibraryResult.ofVoid(params)
        }
    }

    override fun onPlaybackResumption(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo,
    ): ListenableFuture<MediaSession.MediaItemsWithStartPosition> {

        // With no latest id, the exception completes the returned future exceptionally instead of
        // producing an empty list.
        return this.serviceCoroutineScope.future(AppDispatchers.instance.ioDispatcher) {
            val latestMediaItemId = mediaServiceRepo.getLatestMediaId() ?:
            throw UnsupportedOperationException("latest media id does not exist")

            // A missing playlist gives an empty item list, while the saved position is still
            // looked up and applied.
            val latestMediaItem = mediaServiceRepo
                .getPlaylist(latestMediaItemId)
                ?.toMediaItems()
                ?: listOf()

            val savedPosition = mediaServiceRepo.getSavedPosition(latestMediaItemId)
            val currentPosition =
                savedPosition
                    ?.let {

                        computeResumePosition(it)
                    } ?: 0L

            // Playback resumes at the first item; only the position comes from the saved state.
            MediaSession.MediaItemsWithStartPosition(
                latestMediaItem,
                0,
                currentPosition,
            )
        }
    }

    override fun onAddMediaItems(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo,
        mediaItems: List<MediaItem>,
    ): ListenableFuture<MutableList<MediaItem>> {

        AppLogger.log("onAddMediaItems $mediaItems")

        // Only the first requested item is inspected, and a blank id counts as absent; the id is
        // read before the coroutine starts.
        val mediaId = mediaItems.firstOrNull()?.mediaId?.takeIf { it.isNotBlank() }

        return this.serviceCoroutineScope.future {

            if (mediaId == null) {
                // Without an id, the search query from the first item's request metadata is used
                // and every match is returned; with neither an id nor a query, the list is empty.
                val query = mediaItems.firstOrNull()?.requestMetadata?.searchQuery
                if (query != null) {
                    mediaServiceRepo.search(query).map(Audiobook::toMediaItem).toMutableList()
                } else {
                    mutableListOf()
                }
            } else {
                // A known id expands into its whole playlist, so one requested item can add many.
                mediaServiceRepo
                    .getPlaylist(mediaId)
                    ?.toMediaItems()
                    ?.toMutableList()
                    ?: mutableListOf()
            }
        }
    }

    override fun onSetMediaItems(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo,
        mediaItems: MutableList<MediaItem>,
        startIndex: Int,
        startPositionMs: Long,
    ): ListenableFuture<MediaSession.MediaItemsWithStartPosition> {

        AppLogger.log(
            "onSetMediaItems $mediaItems ${mediaItems.firstOrNull()?.mediaId}",
        )

        // As in onAddMediaItems, only the first item matters, and the returned start index is
        // always 0.
        val mediaId = mediaItems.firstOrNull()?.mediaId?.takeIf { it.isNotBlank() }

        if (mediaId != null) {
            // startPositionMs is passed through unchanged, so a negative value makes the helper
            // fall back to the saved position.
            return loadItemsWithStartPosition(mediaId, startPositionMs)
        } else {
            return this.serviceCoroutineScope.future {
                val query =
                    mediaItems.firstOrNull()?.requestMetadata?.searchQuery
                        ?: return@future MediaSession.MediaItemsWithStartPosition(emptyList(), 0, 0L)

                // Only the top search hit is loaded; with no hit, or with no query at all, an
                // empty result at index 0 and position 0 is returned.
                val foundMediaId =
                    mediaServiceRepo
                        .search(query)
                        .firstOrNull()
                        ?.mediaId
                        ?: return@future MediaSession.MediaItemsWithStartPosition(emptyList(), 0, 0L)

                // await suspends until the helper's own future on the same scope finishes, so its
                // result or failure becomes this future's.
                loadItemsWithStartPosition(foundMediaId, startPositionMs).await()
            }
        }
    }

    override fun onCustomCommand(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        customCommand: SessionCommand,
        args: Bundle,
    ): ListenableFuture<SessionResult> {
        AppLogger.log("onCustomCommand $customCommand")

        // External commands are tried first; when that handler returns true the in-app handler is
        // never asked, and a command that neither handler claims goes to the default
        // implementation.
        return when {
            externalCustomCommandExecutionManager.handleCommand(
                this.audioExoPlayer,
                this.serviceCoroutineScope,
                customCommand
            ) -> Futures.immediateFuture(
                SessionResult(0)
            )

            inAppCustomCommandExecutionManager.handleCommand(
                this.audioExoPlayer,
                this.serviceCoroutineScope,
                customCommand
            ) -> Futures.immediateFuture(
                SessionResult(0)
            )

            else -> super.onCustomCommand(session, controller, customCommand, args)
        }
    }

    /**
     * Creates a future that loads the media items of [mediaId], starting at the first item.
     *
     * A negative [startPositionMs] means the saved position of [mediaId] is used instead,
     * or 0 when none is saved.
     */
    fun loadItemsWithStartPosition(
        mediaId: String,
        startPositionMs: Long = -1L,
    ) = this.serviceCoroutineScope.future {

        val audiobook = mediaServiceRepo.getPlaylist(mediaId)
        val mediaItems = audiobook?.toMediaItems() ?: emptyList()

        // A non-negative position wins even when it is 0, so a caller asking for 0 starts at the
        // beginning and skips the saved position.
        val seekPosition =
            if (startPositionMs >= 0L) {
                startPositionMs
            } else {
                mediaServiceRepo
                    .getSavedPosition(mediaId)
                    ?.let(::computeResumePosition)
                    ?: 0L
            }

        MediaSession.MediaItemsWithStartPosition(mediaItems, 0, seekPosition)
    }

    // Positions saved within the last 10 minutes are used as they are,
    // older ones are rewound by the configured amount.
    private fun computeResumePosition(savedPosition: MediaLibraryApi.SavedPosition) =
        if (savedPosition.savedAtMs() + 10 * 60_000L > System.currentTimeMillis()) {
            // Example: a position saved 5 minutes ago gives savedAtMs plus 600000, which is still
            // later than now, so a saved 120000 comes back unchanged.
            savedPosition.positionMs()
        } else {
            // Example: a position of 120000 ms saved 15 minutes ago with rewindBeforePlayMs of
            // 30000 resumes at 90000, while a position of 10000 drops to 0 through coerceAtLeast.
            // The cast requires prefs to hold PlaybackStepPrefs and throws otherwise.
            val settings = this.audioExoPlayer.prefs.value as PlaybackStepSettings.PlaybackStepPrefs
            (savedPosition.positionMs() - settings.rewindBeforePlayMs).coerceAtLeast(0L)
        }

    companion object
}
