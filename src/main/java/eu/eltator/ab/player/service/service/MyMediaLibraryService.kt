/*
 * Runs a media3 library service that builds its player, media-key handler, coroutine scope and
 * session callback from an injected factory in onCreate. It wraps the player in one
 * MediaLibrarySession, which it hands to every controller, and restores the last saved item and
 * position in the background. Bind and unbind calls keep a count of clients, so removing the task
 * while paused either stops the service at once or waits until the last client unbinds. On destroy
 * it saves the current item and position before releasing the factory, session and player, so the
 * next start can resume there.
 */
package eu.eltator.ab.player.service.service

import android.app.PendingIntent
import android.content.Intent
import android.os.IBinder
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaSession
import app.service.PlaybackService as CoreFactory
import app.coroutine.AppDispatchers
import app.logging.AppLogger
import app.log.LogBridge
import app.mediaservice.MediaLibraryApi
import app.media.keys.MediaKeyHandler
import app.media.session.CustomLayoutSessionCallback
import app.playback6.SeekingAudioPlayer
import app.session2.LibrarySessionCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.guava.await
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.android.scope.serviceScope
import org.koin.core.scope.Scope

class MyMediaLibraryService : MediaLibraryService(), AndroidScopeComponent {
    override val scope: Scope by serviceScope()

    private val mediaCache by inject<MediaLibraryApi>()
    private val coreFactory by inject<CoreFactory>()

    /**
     * Counts clients: onBind adds one and onUnbind takes one away. Only onTaskRemoved sets
     * pendingStop. Example: two clients are bound and the task is removed while paused, so
     * pendingStop becomes true; the first unbind leaves 1 and nothing stops; the second leaves 0
     * and calls stopSelf.
     */
    private var boundClientCount = 0
    private var pendingStop = false

    /**
     * Set only in onCreate from the factory's result; reading any of these before onCreate has
     * assigned them throws.
     */
    private lateinit var audioExoPlayer: SeekingAudioPlayer
    private lateinit var myButtonResponses: MediaKeyHandler

    private lateinit var mediaLibrarySession: MediaLibrarySession
    private lateinit var mediaLibrarySessionCallback: LibrarySessionCallback
    private lateinit var serviceCoroutineScope: CoroutineScope

    /**
     * When a user clicks a media item,
     * this calls back and gets a session, launching that item.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaLibrarySession? {
        AppLogger.log("onGetSession")
        // Every controller gets the same session, whatever controllerInfo holds.
        return mediaLibrarySession
    }

    /**
     * Gets called when a client binds to this service.
     */
    override fun onBind(intent: Intent?): IBinder? {
        AppLogger.log("onBind boundClients: ${++boundClientCount}")
        return super.onBind(intent)
    }

    override fun onCreate() {
        AppLogger.log("onCreate")

        super.onCreate()

        LogBridge.debug("MediaLibraryService","onCreate start")
        // core components

        val core = coreFactory.buildServiceDependencies(this@MyMediaLibraryService)
        audioExoPlayer=core.audioExoPlayer
        myButtonResponses=core.buttonResponses
        serviceCoroutineScope=core.coroutineScope
        mediaLibrarySessionCallback=core.libraryCallback

        // Built on the factory's player and callback; the session activity lets controllers and
        // the notification open the app's launch screen.
        mediaLibrarySession = MediaLibrarySession
            .Builder(this@MyMediaLibraryService, audioExoPlayer, mediaLibrarySessionCallback)
            .setSessionActivity(buildLaunchPendingIntent())
            .build()

        // Runs after the session exists because publishing the commands needs both the player and
        // the session.
        serviceCoroutineScope.launch {
            core.customCommandsUpdater.publishCommands(audioExoPlayer,mediaLibrarySession)
        }
        setMediaNotificationProvider(CustomLayoutSessionCallback(this@MyMediaLibraryService))
        loadLatestMedia()
        LogBridge.debug("MediaLibraryService","onCreate done")
    }
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        AppLogger.log("onStartCommand $intent $flags $startId")
        // If the key handler takes the intent, START_STICKY asks the system to recreate the
        // service after it is killed; otherwise the base MediaLibraryService handles the intent.
        val handle=if (myButtonResponses.handleMediaButtonIntent(intent))
             START_STICKY else super.onStartCommand(intent, flags, startId)

        return handle

    }
    override fun onTaskRemoved(intent: Intent?) {
        AppLogger.log("onTaskRemoved isPlaying: ${mediaLibrarySession.player.isPlaying} boundClients: $boundClientCount")

        // While playing, nothing happens here and the service keeps running.
        if (!mediaLibrarySession.player.isPlaying) {
            // don't stop the service yet -- a client is still bound to this service
            if (boundClientCount > 0) {
                pendingStop = true
            }
            else {
                stopSelf()
            }
        }
    }
    /**
     * Gets called when a client unbinds from this service; stops the service if a stop is pending
     * and no clients remain bound.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        // Decrements first, so the check sees the count left after this client leaves.
        AppLogger.log("onUnbind boundClients: ${--boundClientCount}")
        if (boundClientCount == 0 && pendingStop) {
            stopSelf()
        }
        return super.onUnbind(intent)
    }
    override fun onDestroy() {
        AppLogger.log("onDestroy")

        LogBridge.debug("MediaLibraryService","onDestroy start")
        // Must come before the releases below, because it reads the current item and position from
        // the player.
        savePlaybackPosition()
        coreFactory.release()
        mediaLibrarySession.release()
        mediaLibrarySession.player.release()

        LogBridge.debug("MediaLibraryService","onDestroy end")
        clearListener()

        super.onDestroy()
    }

    /**
     * Builds a PendingIntent which will open the UI of this app.
     */
     private fun buildLaunchPendingIntent() = PendingIntent.getActivity(
        /* context= */ this,
        /* requestCode= */ 0,
        /* intent= */ packageManager.getLaunchIntentForPackage(this@MyMediaLibraryService.packageName)!!
            .setPackage(null)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED),
        /* flags= */ PendingIntent.FLAG_IMMUTABLE
)
    /**
     * Load the last played audio item,
     * as well as where within that media item the user last played it.
     */
     private fun loadLatestMedia() {
        serviceCoroutineScope.launch {
            LogBridge.debug("MediaLibraryService","loadLatestMedia start")
            // Yields null when no latest id is stored or the callback's result is null; await
            // suspends until the callback's future completes.
            val mediaData = withContext(AppDispatchers.ioDispatcher) {
                 mediaCache.latestMediaId()?.let {
                    mediaLibrarySessionCallback.loadItemsWithStartPosition(it).await()
                }
            }
            if (mediaData == null) {
                LogBridge.debug("MediaLibraryService","loadLatestMedia null")
                return@launch
            }
            LogBridge.debug("MediaLibraryService","loadLatestMedia load")
            // Switches back to Main for the player call, the same thread the lifecycle callbacks
            // that touch the player run on.
            withContext(Dispatchers.Main) {
                audioExoPlayer.setMediaItems(
                    /* mediaItems= */      mediaData.mediaItems,
                    /* startIndex= */      mediaData.startIndex,
                    /* startPositionMs= */ mediaData.startPositionMs
                )
            }
            LogBridge.debug("MediaLibraryService","loadLatestMedia done")
        }
    }

    /**
     * Save the current media item and position, to be read from on startup.
     */
    private fun savePlaybackPosition() {
        // Nothing is saved when there is no current item; the position comes from the session's
        // player, which is the same player the session was built with.
        audioExoPlayer.currentMediaItem?.mediaId?.let { songName ->
            mediaCache.savePosition(songName, mediaLibrarySession.player.currentPosition)
        }
    }

    companion object
}
