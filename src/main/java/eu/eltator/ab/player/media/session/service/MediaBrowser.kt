/*
 * Runs a media browser service that publishes a media session and exposes one flat root of
 * playable items taken from the media repository. onCreate runs initSession once: it publishes the
 * session token, registers a MediaSessionCallback on the controller and activates the session.
 * onLoadChildren and onSearch detach their results and fill them from coroutines on
 * coroutineScope. onDestroy saves the playback position, deactivates the session and cancels
 * supervisorJob, which ends any of those coroutines still pending. bindCount goes up in onBind and
 * down in onUnbind.
 */
package eu.eltator.ab.player.media.session.service

import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DURATION
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_MEDIA_ID
import android.support.v4.media.session.PlaybackStateCompat.STATE_BUFFERING
import android.support.v4.media.session.PlaybackStateCompat.STATE_PLAYING
import androidx.core.app.NotificationManagerCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.media.MediaBrowserServiceCompat.BrowserRoot
import androidx.media.MediaBrowserServiceCompat.Result
import eu.eltator.ab.player.media.data.database.entity.MediaEntity
import eu.eltator.ab.player.media.session.service.notification.MediaSessionCallback
import eu.eltator.ab.player.media.session.service.notification.SessionHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import shared.app.player.media.core.logging.Logger
import shared.app.player.media.core.playback.PlayerUtils
import shared.app.player.media.core.repository.HistoryRepository
import shared.app.player.media.core.repository.MediaRepository
import timber.log.Timber

/**
 * Root id handed to every client by onGetRoot; onLoadChildren returns items only for this id.
 */
private const val MY_MEDIA_ROOT_ID = "my_root"

class MediaBrowser : MediaBrowserServiceCompat(), KoinComponent
{

    private val mediaLogic by inject<MediaLogic>()
    private val repository by inject<MediaRepository>()
    private val historyRepository by inject<HistoryRepository>()

    private val scope by inject<CoroutineDispatcher>(named("media_service"))
    private val notificationManager by lazy { NotificationManagerCompat.from(this) }

    private val sessionHelper by lazy { SessionHelper(this) }
    // A SupervisorJob keeps one failing child coroutine from cancelling its siblings; the
    // completion handler logs the cause once the job ends, for example after cancel in onDestroy.
    private val supervisorJob = SupervisorJob().apply {
        invokeOnCompletion(logCancellation)
    }
    private val coroutineScope by lazy { CoroutineScope(scope + supervisorJob) }

    // Readable from outside but changed only by onBind and onUnbind.
    var bindCount = 0
        private set
    // Stops initSession from registering a second callback if onCreate runs again on this
    // instance.
    private var started = false

    override fun onBind(intent: Intent?): IBinder? {
        Timber.d("onBind $intent")
        bindCount++
        return super.onBind(intent)
    }

    override fun onCreate()
    {
        Timber.d("onCreate")

        super.onCreate()
        if (!started)
        {
            initSession()
            started = true
        }
        Logger.log("MusicService Command", "onCreate")
    }

    // A handled intent returns START_NOT_STICKY, so the system does not restart the service after
    // killing it; any other intent gets the default return value.
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = if (mediaLogic.commandHandler.handle(intent))
    {
        START_NOT_STICKY
    }
    else
    {
        super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy()
    {
        Timber.d("onDestroy")

        // The saved id is the part of the media id after its last underscore, so "album_42" saves
        // under "42"; an id with no underscore is used whole.
        mediaLogic.mediaController.metadata?.let { mediaMetaData ->
            mediaMetaData.getString(METADATA_KEY_MEDIA_ID)?.substringAfterLast('_')
                ?.let { id ->
                    repository.savePosition(id, PlayerUtils.positionQuick(mediaLogic.player))
                }
        }
        mediaLogic.mediaSession.setActive(false)
        // Cancels every coroutine launched on coroutineScope, including a pending stop from
        // onTaskRemoved.
        supervisorJob.cancel()
        Logger.log("MusicService Command", "onDestroy")
    }

    override fun onUnbind(intent: Intent?): Boolean
    {
        Timber.d("onUnbind $intent")
        bindCount--
        return super.onUnbind(intent)
    }

    override fun onLoadChildren(
        parentMediaId: String,
        result: Result<List<MediaItem>>,
    )
    {
        Timber.d("onLoadChildren, $parentMediaId")
        if (parentMediaId == MY_MEDIA_ROOT_ID)
        {
            // detach lets the result be sent later from the coroutine; sendResult must then be
            // called exactly once.
            result.detach()
            coroutineScope.launch {
                val mediaItems = repository.getAllMedia()
                    .map { medEntity ->
                        toMediaItem(medEntity)
                    }.sortedWith(TitleComparator())
                result.sendResult(mediaItems)
            }
        }
        else
        {
            // Only the root has children.
            result.sendResult(emptyList())
        }
    }

    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?,
    ): BrowserRoot
    {
        Timber.d("onGetRoot $clientPackageName")
        // Every client browses from the same root
        return BrowserRoot(MY_MEDIA_ROOT_ID, null)
    }

    override fun onSearch(
        query: String,
        bundle: Bundle?,
        result: Result<List<MediaItem>>,
    )
    {
        result.detach()
        coroutineScope.launch {
            // A blank query, including one of only spaces, returns an empty list without touching
            // the repository.
            if (query.isBlank())
            {
                result.sendResult(emptyList())
                return@launch
            }

            // An entry matches when every word of the query starts its title or subtitle
            val mediaItems = repository.getAllMedia()
                .filter {
                    // Each word must be a prefix of the whole title or subtitle, not of any word
                    // inside it: "dark b" matches title "Dark Night" with subtitle "B side".
                    // Repeated spaces produce empty words, and those match every entry.
                    query.trim().split(' ').all { word ->
                        it.title.startsWith(word, ignoreCase = true) ||
                                it.subtitle?.startsWith(word, ignoreCase = true) == true
                    }
                }
                .map { medEntity ->
                    toMediaItem(medEntity)
                }.toList()
            result.sendResult(mediaItems)
        }
    }

    override fun onTaskRemoved(rootIntent: Intent)
    {
        Timber.d("onTaskRemoved")
        // While buffering or playing, and when player.s() is true, the task removal is ignored and
        // playback continues.
        if (listOf(STATE_BUFFERING, STATE_PLAYING).contains(
                mediaLogic.mediaController.playbackState.state
            ) && mediaLogic.player.s()
        )
        {
            return
        }

        coroutineScope.launch {
            // The stop is sent 200 ms later; if onDestroy cancels the scope first, it is never
            // sent.
            delay(200)
            mediaLogic.mediaController.transportControls.stop()
        }
    }

    // Casts both arguments to MediaItem and orders them by title text, using case-sensitive String
    // order.
    private class TitleComparator<T> : Comparator<T>
    {
        override fun compare(
            o1: T,
            o2: T,
        ) = compareValues(
            "${(o1 as MediaItem).description.title}",
            "${(o2 as MediaItem).description.title}"
        )
    }

    private fun initSession()
    {
        // Publishes the session token that connecting browser clients use to reach the session.
        setSessionToken(mediaLogic.mediaSession.sessionToken)
        mediaLogic
            .mediaController
            .registerCallback(
                MediaSessionCallback(
                    mediaLogic.mediaController,
                    this,
                    notificationManager,
                    mediaLogic.mediaSessionConnector,
                    sessionHelper,
                    mediaLogic.mediaSession,
                    historyRepository,
                    mediaLogic.player,
                    coroutineScope,
                )
            )
        mediaLogic.mediaSession.setActive(true)
    }

    // Builds a playable item whose extras carry the duration under METADATA_KEY_DURATION.
    private fun toMediaItem(mediaInfo: MediaEntity): MediaItem
    {
        val mediaDescriptionCompatBuilder = MediaDescriptionCompat.Builder().apply {
            setMediaId(mediaInfo.mediaId)
            setTitle(mediaInfo.title)
            setSubtitle(mediaInfo.subtitle)
            setExtras(
                Bundle().apply {
                    putLong(
                        METADATA_KEY_DURATION,
                        mediaInfo.duration
                    )
                }
            )
        }.build()

        return MediaItem(
            mediaDescriptionCompatBuilder,
            FLAG_PLAYABLE
        )
    }
}
