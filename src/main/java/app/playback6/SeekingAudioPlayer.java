/*
 * Wraps a PlayerWrapper so it serves as both an ExoPlayer and an AudioPlayer. Most calls are
 * forwarded unchanged; only media loading, seek steps, restart after the end and the offered
 * commands are changed. A list passed to the three-argument setMediaItems becomes one
 * ConcatenatingMediaSource2, so the whole list plays as a single media item and positions count
 * from its start. Step sizes and the navigation-button flag come from a preferences StateFlow that
 * stays current inside the service's coroutine scope, and they are read fresh on each seek or
 * command query. The media-key methods and the step helpers all end in seekBy, which clamps the
 * target before calling seekTo.
 */
package app.playback6;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Looper;
import android.view.Surface;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.ConcatenatingMediaSource2;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.extractor.DefaultExtractorsFactory;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

import app.logging.AppLogger;

import player.exo.PlayerWrapper;
import player.AudioPlayer;

import androidx.media3.exoplayer.SeekParameters;

import settings2.PlaybackStepSettings;

import sync.SyncToggle;

import androidx.media3.exoplayer.analytics.AnalyticsListener;
import android.media.AudioDeviceInfo;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import androidx.media3.common.AuxEffectInfo;
import androidx.media3.common.Effect;
import androidx.media3.common.Format;
import androidx.media3.common.PriorityTaskManager;
import androidx.media3.common.util.Clock;
import androidx.media3.common.util.Size;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.PlayerMessage;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.analytics.AnalyticsCollector;
import androidx.media3.exoplayer.image.ImageOutput;
import androidx.media3.exoplayer.source.ShuffleOrder;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.TrackSelectionArray;
import androidx.media3.exoplayer.trackselection.TrackSelector;
import androidx.media3.exoplayer.video.VideoFrameMetadataListener;
import androidx.media3.exoplayer.video.spherical.CameraMotionListener;

public final class SeekingAudioPlayer implements ExoPlayer, AudioPlayer {
    /**
     * Used only by buildMediaSource, which passes it to both media source factories; the fallback
     * wrapper in the secondary constructor is built from the parameter, not this field.
     */
    private final Context context;
    /**
     * Receives nearly every call. Position, playlist, listeners and errors all live in this
     * wrapped player; this class keeps no playback state of its own beyond the preferences.
     */
    private final PlayerWrapper player;
    /**
     * Holds the DefaultExtractorsFactory that defaultTrackParameters builds on first access.
     * Because the Lazy is untyped, getTrackParameters has to cast. Every source that
     * buildMediaSource creates shares this one factory instance.
     */
    private final Lazy trackParams;
    /**
     * Latest step preferences. getValue never suspends, so the seek and command methods can read
     * it on any call.
     */
    private final StateFlow<PlaybackStepSettings.PlaybackStepPrefs> prefs;

    public SeekingAudioPlayer(Context context, PlaybackStepSettings playbackPref, CoroutineScope serviceCoroutineScope, PlayerWrapper baseAudioExoPlayer) {
        this.context = context;
        this.player = baseAudioExoPlayer;
        // LazyKt.lazy with no mode argument initialises under a lock, so two first calls racing
        // each other still build only one factory.
        this.trackParams = LazyKt.lazy(() -> {
            return defaultTrackParameters();
        });

        // SharingStarted Eagerly starts collecting observe() at once and keeps going until
        // serviceCoroutineScope is cancelled. Until the first emission, getStepSettings() is the
        // value served, so prefs always holds a value.
        this.prefs = FlowKt.stateIn(playbackPref.observe(), serviceCoroutineScope, SharingStarted.Companion.getEagerly(), playbackPref.getStepSettings());
    }

    @Override
    public ExoPlaybackException getPlayerError() {
        return player.getPlayerError();
    }

    /**
     * Takes a bit mask for omitted arguments, following Kotlin's default-argument convention. Only
     * bit 8, the fourth argument, is checked.
     */
    public SeekingAudioPlayer(Context context, PlaybackStepSettings playbackStepSettings, CoroutineScope coroutineScope, PlayerWrapper playerWrapper, int i, DefaultConstructorMarker constructorMarker) {
        // With i = 8 the passed playerWrapper is ignored and a new PlayerWrapper(context) is
        // built; with i = 0 the passed wrapper is used as given.
        this(context, playbackStepSettings, coroutineScope, (i & 8) != 0 ? new PlayerWrapper(context) : playerWrapper);
    }

    /**
     * Turns a non-empty list into one combined source whose children play back to back. Each
     * child's length is taken from its metadata rather than measured from the media.
     */
    private final MediaSource buildMediaSource(List<MediaItem> items) {
        // Calling setMediaSourceFactory after useDefaultMediaSourceFactory replaces that factory,
        // so each child is built with the constant-bitrate extractor settings. setMediaItem(first)
        // makes the combined item report the first entry's MediaItem. first() throws on an empty
        // list, which is why setMediaItems returns early for empty input.
        ConcatenatingMediaSource2.Builder builder = new ConcatenatingMediaSource2.Builder().useDefaultMediaSourceFactory(this.context).setMediaSourceFactory(new DefaultMediaSourceFactory(this.context, getTrackParameters())).setMediaItem(CollectionsKt.first(items));
        for (MediaItem mediaItem : items) {
            BaseBundle bundle = mediaItem.mediaMetadata.extras;
            // getLong returns 0 when the "durationMs" key is absent, so such an item is added with
            // a zero length.
            builder.add(mediaItem, bundle.getLong("durationMs"));
        }
        ConcatenatingMediaSource2 source = builder.build();
        return source;
    }

    /**
     * Constant-bitrate seeking lets extractors estimate a seek offset from an assumed steady
     * bitrate when a file carries no seek index. This is what makes arbitrary seeks in such files
     * possible.
     */
    private static final DefaultExtractorsFactory defaultTrackParameters() {
        return new DefaultExtractorsFactory().setConstantBitrateSeekingEnabled(true);
    }

    /**
     * Triggers the lazy initialisation on first use; later calls return the same factory.
     */
    private final DefaultExtractorsFactory getTrackParameters() {
        return (DefaultExtractorsFactory) this.trackParams.getValue();
    }

    // Seeks within the current item by the given offset, clamped to its duration.
    private final void seekBy(long offsetMs) {
        // A zero offset skips the seek entirely, so nothing is sent to the wrapped player.
        if (offsetMs != 0) {
            // The target is clamped to 0 and the duration; a negative duration (unknown) lifts the
            // upper bound to Long.MAX_VALUE. Example: position 10000, offset -30000 gives -20000,
            // clamped to 0. Position 50000, duration 60000, offset +30000 gives 80000, clamped to
            // 60000.
            long clamp = RangesKt.coerceIn(getCurrentPosition() + offsetMs, 0L, getDuration() < 0 ? Long.MAX_VALUE : getDuration());
            seekTo(clamp);
        }
    }

    @Override
    public long getBufferedPosition() {
        return this.player.getBufferedPosition();
    }

    @Override
    public long getDuration() {
        return this.player.getDuration();
    }

    @Override
    public void seekTo(int mediaItemIndex, long positionMs) {
        // After the three-argument setMediaItems the whole list is one item, so index 0 addresses
        // all of it.
        this.player.seekTo(mediaItemIndex, positionMs);
    }

    @Override
    public Timeline getCurrentTimeline() {
        Timeline timeline = this.player.getCurrentTimeline();
        return timeline;
    }

    @Override
    public void setDeviceMuted(boolean playWhenReady, int reason) {
        this.player.setDeviceMuted(playWhenReady, reason);
    }

    @Override
    public boolean hasNextMediaItem() {
        return this.player.hasNextMediaItem();
    }

    @Override
    public boolean getPlayWhenReady() {
        return this.player.getPlayWhenReady();
    }

    @Override
    public void prepare() {
        this.player.prepare();
    }

    @Override
    public void clearMediaItems() {
        this.player.clearMediaItems();
    }

    @Override
    public boolean hasPreviousMediaItem() {
        return this.player.hasPreviousMediaItem();
    }

    @Override
    public void setShuffleModeEnabled(boolean playWhenReady) {
        this.player.setShuffleModeEnabled(playWhenReady);
    }

    @Override
    public TrackSelectionParameters getTrackSelectionParameters() {
        TrackSelectionParameters parameters = this.player.getTrackSelectionParameters();
        return parameters;
    }

    @Override
    public int getRepeatMode() {
        return this.player.getRepeatMode();
    }

    @Override
    public long getContentDuration() {
        return this.player.getContentDuration();
    }

    @Override
    public long getContentBufferedPosition() {
        return this.player.getContentBufferedPosition();
    }

    @Override
    public void increaseDeviceVolume(int value) {
        this.player.increaseDeviceVolume(value);
    }

    @Override
    public void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus) {
        this.player.setAudioAttributes(audioAttributes, handleAudioFocus);
    }

    @Override
    public void seekForward() {
        this.player.seekForward();
    }

    @Override
    public long getTotalBufferedDuration() {
        return this.player.getTotalBufferedDuration();
    }

    @Override
    public MediaMetadata getMediaMetadata() {
        MediaMetadata metadata = this.player.getMediaMetadata();
        return metadata;
    }

    @Override
    public int getNextMediaItemIndex() {
        return this.player.getNextMediaItemIndex();
    }

    @Override
    public long getCurrentPosition() {
        return this.player.getCurrentPosition();
    }

    @Override
    public VideoSize getVideoSize() {
        VideoSize videoSize = this.player.getVideoSize();
        return videoSize;
    }

    /**
     * Reports the small step, read from the current preferences on each call, so a settings change
     * takes effect without rebuilding anything.
     */
    @Override
    public long getSeekBackIncrement() {
        return prefs.getValue().getSmallStepMs();
    }

    @Override
    public void seekToPreviousMediaItem() {
        this.player.seekToPreviousMediaItem();
    }

    @Override
    public void setMediaSource(MediaSource mediaSource, boolean resetPosition) {
        // Forwards the given source unchanged. It bypasses buildMediaSource and its extractor
        // settings, and the near-end reset in setMediaItems does not apply.
        this.player.setMediaSource(mediaSource, resetPosition);
    }

    @Override
    public float getVolume() {
        return this.player.getVolume();
    }

    @Override
    public void setMediaSource(MediaSource mediaSource, long startPositionMs) {
        this.player.setMediaSource(mediaSource, startPositionMs);
    }

    @Override
    public void increaseDeviceVolume() {
        this.player.increaseDeviceVolume();
    }

    @Override
    public boolean isCurrentMediaItemDynamic() {
        return this.player.isCurrentMediaItemDynamic();
    }

    @Override
    public AudioAttributes getAudioAttributes() {
        AudioAttributes attributes = this.player.getAudioAttributes();
        return attributes;
    }

    @Override
    public boolean isCurrentMediaItemLive() {
        return this.player.isCurrentMediaItemLive();
    }

    @Override
    public void setMediaItems(List items, boolean resetPosition) {
        // Forwards directly to the wrapped player, with no concatenation and no "durationMs"
        // reading; only the three-argument overload combines the list.
        this.player.setMediaItems(items, resetPosition);
    }

    @Override
    public void setSeekParameters(SeekParameters videoFrameMetadataListener) {
        this.player.setSeekParameters(videoFrameMetadataListener);
    }

    @Override
    public void setTrackSelectionParameters(TrackSelectionParameters parameters) {
        this.player.setTrackSelectionParameters(parameters);
    }

    @Override
    public void addAnalyticsListener(AnalyticsListener listener) {
        this.player.addAnalyticsListener(listener);
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        DeviceInfo deviceInfo = this.player.getDeviceInfo();
        return deviceInfo;
    }

    @Override
    public boolean isCommandAvailable(int command) {
        return this.player.isCommandAvailable(command);
    }

    @Override
    public void decreaseDeviceVolume() {
        this.player.decreaseDeviceVolume();
    }

    @Override
    public boolean isCurrentMediaItemSeekable() {
        return this.player.isCurrentMediaItemSeekable();
    }

    @Override
    public void moveMediaItem(int fromIndex, int toIndex) {
        this.player.moveMediaItem(fromIndex, toIndex);
    }

    @Override
    public Looper getApplicationLooper() {
        Looper looper = this.player.getApplicationLooper();
        return looper;
    }

    @Override
    public boolean getShuffleModeEnabled() {
        return this.player.getShuffleModeEnabled();
    }

    @Override
    public int getPreviousMediaItemIndex() {
        return this.player.getPreviousMediaItemIndex();
    }

    @Override
    public void seekToDefaultPosition(int value) {
        this.player.seekToDefaultPosition(value);
    }

    @Override
    public void setMediaSource(MediaSource mediaSource) {
        this.player.setMediaSource(mediaSource);
    }

    @Override
    public int getBufferedPercentage() {
        return this.player.getBufferedPercentage();
    }

    @Override
    public boolean isDeviceMuted() {
        return this.player.isDeviceMuted();
    }

    @Override
    public void removeMediaItem(int value) {
        this.player.removeMediaItem(value);
    }

    @Override
    public void setDeviceMuted(boolean enabled) {
        this.player.setDeviceMuted(enabled);
    }

    @Override
    public boolean isPlaying() {
        return this.player.isPlaying();
    }

    @Override
    public void removeMediaItems(int fromIndex, int toIndex) {
        this.player.removeMediaItems(fromIndex, toIndex);
    }

    @Override
    public boolean isLoading() {
        return this.player.isLoading();
    }

    @Override
    public void setPlaylistMetadata(MediaMetadata mediaMetadata) {
        this.player.setPlaylistMetadata(mediaMetadata);
    }

    @Override
    public void release() {
        this.player.release();
    }

    /**
     * Goes straight to the wrapped player instead of through seekBy.
     */
    @Override
    public void seekBack() {
        player.seekBack();
    }

    @Override
    public void addMediaItem(int index, MediaItem mediaItem) {
        // Inserts a separate playlist entry in the wrapped player next to any combined source; it
        // is not merged into the concatenation.
        this.player.addMediaItem(index, mediaItem);
    }

    @Override
    public void setMediaItems(List mediaItems, int startIndex, long startPositionMs) {
        // Logs the list size, start index and start position before any branching, so empty calls
        // are logged too.
        AppLogger.INSTANCE.log("setMediaItems " + mediaItems.size() + " " + startIndex + " " + startPositionMs);
        List<MediaItem> list = mediaItems;
        // An empty list clears the player instead of building a source; buildMediaSource would
        // throw on it.
        if (list.isEmpty()) {
            clearMediaItems();
            return;
        }
        // Sums the same "durationMs" extras that buildMediaSource uses, so the threshold below
        // matches the combined source's length. Example: items of 60000 and 120000 give 180000.
        long totalDurationMs = 0;
        for (MediaItem mediaItem : list) {
            BaseBundle bundle = mediaItem.mediaMetadata.extras;
            totalDurationMs += bundle.getLong("durationMs");
        }
        // Start from the beginning when the requested position is within the last 5 seconds.
        setMediaSource(buildMediaSource(list), startPositionMs >= totalDurationMs - 5000 ? 0L : startPositionMs);
    }

    /**
     * Forwarded unchanged; speed and pitch live in the wrapped player.
     */
    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        this.player.setPlaybackParameters(playbackParameters);
    }

    @Override
    public void setPlayWhenReady(boolean enabled) {
        this.player.setPlayWhenReady(enabled);
    }

    public final StateFlow<PlaybackStepSettings.PlaybackStepPrefs> getPrefs() {
        return this.prefs;
    }

    @Override
    public void pause() {
        this.player.pause();
    }

    @Override
    public void setDeviceVolume(int value) {
        this.player.setDeviceVolume(value);
    }

    /**
     * State 4 is Player.STATE_ENDED; calling play in that state would otherwise leave the position
     * at the end.
     */
    @Override
    public void play() {
        // Restart from the beginning once playback has ended.
        if (getPlaybackState() == 4) {
            // seekTo(0L) on the single combined item returns to the start of the whole list, not
            // just the last child.
            seekTo(0L);
            setPlayWhenReady(true);
        } else {
            // In every other state, play is forwarded unchanged.
            this.player.play();
        }
    }

    @Override
    public long getSeekForwardIncrement() {
        // Reports the small step, the same value as getSeekBackIncrement; both are read live from
        // prefs.
        return prefs.getValue().getSmallStepMs();
    }

    @Override
    public int getPlaybackState() {
        return this.player.getPlaybackState();
    }

    @Override
    public MediaItem getCurrentMediaItem() {
        return player.getCurrentMediaItem();
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        PlaybackParameters parameters = this.player.getPlaybackParameters();
        return parameters;
    }

    @Override
    public long getMaxSeekToPreviousPosition() {
        return this.player.getMaxSeekToPreviousPosition();
    }

    @Override
    public void seekToDefaultPosition() {
        this.player.seekToDefaultPosition();
    }

    @Override
    public void addMediaItems(int index, List items) {
        this.player.addMediaItems(index, items);
    }

    @Override
    public void seekTo(long positionMs) {
        // seekBy and play both land here, so every clamped seek and every restart goes through
        // this one call.
        this.player.seekTo(positionMs);
    }

    @Override
    public long getCurrentLiveOffset() {
        return this.player.getCurrentLiveOffset();
    }

    @Override
    public void setVolume(float value) {
        this.player.setVolume(value);
    }

    @Override
    public void seekToNextMediaItem() {
        this.player.seekToNextMediaItem();
    }

    @Override
    public void setRepeatMode(int value) {
        this.player.setRepeatMode(value);
    }

    @Override
    public void decreaseDeviceVolume(int value) {
        this.player.decreaseDeviceVolume(value);
    }

    @Override
    public void replaceMediaItems(int fromIndex, int toIndex, List items) {
        this.player.replaceMediaItems(fromIndex, toIndex, items);
    }

    @Override
    public Tracks getCurrentTracks() {
        Tracks tracks = this.player.getCurrentTracks();
        return tracks;
    }

    @Override
    public int getCurrentMediaItemIndex() {
        return this.player.getCurrentMediaItemIndex();
    }

    @Override
    public void setMediaItem(MediaItem mediaItem, long startPositionMs) {
        this.player.setMediaItem(mediaItem, startPositionMs);
    }

    @Override
    public Player.Commands getAvailableCommands() {
        // Starts from the wrapped player's commands, so everything except the four navigation
        // commands passes through unchanged.
        Player.Commands.Builder builder = this.player.getAvailableCommands().buildUpon();
        // Previous/next seek commands are offered only when media navigation buttons are overridden.
        if (prefs.getValue().getOverrideMediaNavigationButtons()) {
            // 6 to 9 are COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM, COMMAND_SEEK_TO_PREVIOUS,
            // COMMAND_SEEK_TO_NEXT_MEDIA_ITEM and COMMAND_SEEK_TO_NEXT. They are added even if the
            // wrapped player does not offer them.
            builder.add(6);
            builder.add(7);
            builder.add(8);
            builder.add(9);
        } else {
            // They are removed even if the wrapped player offers them, so for these four only the
            // preference flag decides.
            builder.remove(6);
            builder.remove(7);
            builder.remove(8);
            builder.remove(9);
        }
        Player.Commands commands = builder.build();
        return commands;
    }

    @Override
    public boolean getSkipSilenceEnabled() {
        return this.player.getSkipSilenceEnabled();
    }

    @Override
    public void addListener(Player.Listener listener) {
        // Player.Listener registrations go to the wrapped player, which delivers the events; this
        // class sees none of them.
        this.player.addListener(listener);
    }

    @Override
    public MediaMetadata getPlaylistMetadata() {
        MediaMetadata metadata = this.player.getPlaylistMetadata();
        return metadata;
    }

    @Override
    public void setPlaybackSpeed(float value) {
        this.player.setPlaybackSpeed(value);
    }

    @Override
    public CueGroup getCurrentCues() {
        CueGroup cues = this.player.getCurrentCues();
        return cues;
    }

    @Override
    public int getCurrentAdGroupIndex() {
        return this.player.getCurrentAdGroupIndex();
    }

    @Override
    public void stop() {
        this.player.stop();
    }

    @Override
    public void removeListener(Player.Listener listener) {
        player.removeListener(listener);
    }

    @Override
    public int getCurrentAdIndexInAdGroup() {
        return player.getCurrentAdIndexInAdGroup();
    }

    /**
     * Forwarded unchanged; unlike skipToNext, this does not use the preference steps.
     */
    @Override
    public void seekToNext() {
        player.seekToNext();
    }

    @Override
    public void setSkipSilenceEnabled(boolean enabled) {
        player.setSkipSilenceEnabled(enabled);
    }

    @Override
    public void seekToPrevious() {
        player.seekToPrevious();
    }

    @Override
    public void setDeviceVolume(int fromIndex, int toIndex) {
        player.setDeviceVolume(fromIndex, toIndex);
    }

    @Override
    public int getMediaItemCount() {
        return player.getMediaItemCount();
    }

    @Override
    public void moveMediaItems(int fromIndex, int toIndex, int newIndex) {
        player.moveMediaItems(fromIndex, toIndex, newIndex);
    }

    @Override
    public void setVideoSurface(Surface currentSurface) {
        player.setVideoSurface(currentSurface);
    }

    @Override
    public int getPlaybackSuppressionReason() {
        return this.player.getPlaybackSuppressionReason();
    }

    @Override
    public boolean isPlayingAd() {
        return player.isPlayingAd();
    }

    @Override
    public void addMediaItems(List items) {
        // Appends entries to the wrapped player's playlist after any combined source, as separate
        // items.
        this.player.addMediaItems(items);
    }

    @Override
    public long getContentPosition() {
        return player.getContentPosition();
    }

    @Override
    public void setMediaItem(MediaItem mediaItem, boolean resetPosition) {
        this.player.setMediaItem(mediaItem, resetPosition);
    }

    @Override
    public Looper getPlaybackLooper() {
        return this.player.getPlaybackLooper();
    }

    @Override
    public Format getAudioFormat() {
        return this.player.getAudioFormat();
    }

    @Override
    public Format getVideoFormat() {
        return this.player.getVideoFormat();
    }

    @Override
    public MediaItem getMediaItemAt(int p0) {
        return this.player.getMediaItemAt(p0);
    }

    @Override
    public Clock getClock() {
        return this.player.getClock();
    }

    @Override
    public Size getSurfaceSize() {
        return this.player.getSurfaceSize();
    }

    @Override
    public DecoderCounters getAudioDecoderCounters() {
        return this.player.getAudioDecoderCounters();
    }

    @Override
    public DecoderCounters getVideoDecoderCounters() {
        return this.player.getVideoDecoderCounters();
    }

    @Override
    public ExoPlayer.AudioComponent getAudioComponent() {
        return this.player.getAudioComponent();
    }

    @Override
    public ExoPlayer.DeviceComponent getDeviceComponent() {
        return this.player.getDeviceComponent();
    }

    @Override
    public ExoPlayer.PreloadConfiguration getPreloadConfiguration() {
        return this.player.getPreloadConfiguration();
    }

    @Override
    public ExoPlayer.TextComponent getTextComponent() {
        return this.player.getTextComponent();
    }

    @Override
    public ExoPlayer.VideoComponent getVideoComponent() {
        return this.player.getVideoComponent();
    }

    @Override
    public PlayerMessage createMessage(PlayerMessage.Target p0) {
        return this.player.createMessage(p0);
    }

    @Override
    public Renderer getRenderer(int p0) {
        return this.player.getRenderer(p0);
    }

    @Override
    public SeekParameters getSeekParameters() {
        return this.player.getSeekParameters();
    }

    @Override
    public AnalyticsCollector getAnalyticsCollector() {
        return this.player.getAnalyticsCollector();
    }

    @Override
    public TrackGroupArray getCurrentTrackGroups() {
        return this.player.getCurrentTrackGroups();
    }

    @Override
    public TrackSelectionArray getCurrentTrackSelections() {
        return this.player.getCurrentTrackSelections();
    }

    @Override
    public TrackSelector getTrackSelector() {
        return this.player.getTrackSelector();
    }

    @Override
    public boolean canAdvertiseSession() {
        return this.player.canAdvertiseSession();
    }

    @Override
    public boolean getPauseAtEndOfMediaItems() {
        return this.player.getPauseAtEndOfMediaItems();
    }

    @Override
    public boolean hasNext() {
        return this.player.hasNext();
    }

    @Override
    public boolean hasNextWindow() {
        return this.player.hasNextWindow();
    }

    @Override
    public boolean hasPrevious() {
        return this.player.hasPrevious();
    }

    @Override
    public boolean hasPreviousWindow() {
        return this.player.hasPreviousWindow();
    }

    @Override
    public boolean isCurrentWindowDynamic() {
        return this.player.isCurrentWindowDynamic();
    }

    @Override
    public boolean isCurrentWindowLive() {
        return this.player.isCurrentWindowLive();
    }

    @Override
    public boolean isCurrentWindowSeekable() {
        return this.player.isCurrentWindowSeekable();
    }

    @Override
    public boolean isReleased() {
        return this.player.isReleased();
    }

    @Override
    public boolean isSleepingForOffload() {
        return this.player.isSleepingForOffload();
    }

    @Override
    public boolean isTunnelingEnabled() {
        return this.player.isTunnelingEnabled();
    }

    @Override
    public int getAudioSessionId() {
        return this.player.getAudioSessionId();
    }

    @Override
    public int getCurrentPeriodIndex() {
        return this.player.getCurrentPeriodIndex();
    }

    @Override
    public int getCurrentWindowIndex() {
        return this.player.getCurrentWindowIndex();
    }

    @Override
    public int getDeviceVolume() {
        return this.player.getDeviceVolume();
    }

    @Override
    public int getNextWindowIndex() {
        return this.player.getNextWindowIndex();
    }

    @Override
    public int getPreviousWindowIndex() {
        return this.player.getPreviousWindowIndex();
    }

    @Override
    public int getRendererCount() {
        return this.player.getRendererCount();
    }

    @Override
    public int getRendererType(int p0) {
        return this.player.getRendererType(p0);
    }

    @Override
    public int getVideoChangeFrameRateStrategy() {
        return this.player.getVideoChangeFrameRateStrategy();
    }

    @Override
    public int getVideoScalingMode() {
        return this.player.getVideoScalingMode();
    }

    @Override
    public Object getCurrentManifest() {
        return this.player.getCurrentManifest();
    }

    @Override
    public void addAudioOffloadListener(ExoPlayer.AudioOffloadListener p0) {
        this.player.addAudioOffloadListener(p0);
    }


    @Override
    public void addMediaItem(MediaItem p0) {
        this.player.addMediaItem(p0);
    }

    @Override
    public void addMediaSource(MediaSource p0) {
        this.player.addMediaSource(p0);
    }

    @Override
    public void addMediaSource(int p0, MediaSource p1) {
        this.player.addMediaSource(p0, p1);
    }

    @Override
    public void addMediaSources(int p0, List<MediaSource> p1) {
        this.player.addMediaSources(p0, p1);
    }

    @Override
    public void addMediaSources(List<MediaSource> p0) {
        this.player.addMediaSources(p0);
    }

    @Override
    public void clearAuxEffectInfo() {
        this.player.clearAuxEffectInfo();
    }

    @Override
    public void clearCameraMotionListener(CameraMotionListener p0) {
        this.player.clearCameraMotionListener(p0);
    }

    @Override
    public void clearVideoFrameMetadataListener(VideoFrameMetadataListener p0) {
        this.player.clearVideoFrameMetadataListener(p0);
    }

    @Override
    public void clearVideoSurface() {
        this.player.clearVideoSurface();
    }

    @Override
    public void clearVideoSurface(Surface p0) {
        this.player.clearVideoSurface(p0);
    }

    @Override
    public void clearVideoSurfaceHolder(SurfaceHolder p0) {
        this.player.clearVideoSurfaceHolder(p0);
    }

    @Override
    public void clearVideoSurfaceView(SurfaceView p0) {
        this.player.clearVideoSurfaceView(p0);
    }

    @Override
    public void clearVideoTextureView(TextureView p0) {
        this.player.clearVideoTextureView(p0);
    }

    @Override
    public void next() {
        this.player.next();
    }

    @Override
    public void prepare(MediaSource p0) {
        this.player.prepare(p0);
    }

    @Override
    public void prepare(MediaSource p0, boolean p1, boolean p2) {
        this.player.prepare(p0, p1, p2);
    }

    @Override
    public void previous() {
        this.player.previous();
    }

    @Override
    public void removeAnalyticsListener(AnalyticsListener p0) {
        this.player.removeAnalyticsListener(p0);
    }

    @Override
    public void removeAudioOffloadListener(ExoPlayer.AudioOffloadListener p0) {
        this.player.removeAudioOffloadListener(p0);
    }


    @Override
    public void replaceMediaItem(int p0, MediaItem p1) {
        // Replaces an entry in the wrapped player's playlist. After the three-argument
        // setMediaItems, index 0 is the whole combined list.
        this.player.replaceMediaItem(p0, p1);
    }

    @Override
    public void seekToNextWindow() {
        this.player.seekToNextWindow();
    }

    @Override
    public void seekToPreviousWindow() {
        this.player.seekToPreviousWindow();
    }

    @Override
    public void setAudioSessionId(int p0) {
        this.player.setAudioSessionId(p0);
    }

    @Override
    public void setAuxEffectInfo(AuxEffectInfo p0) {
        this.player.setAuxEffectInfo(p0);
    }

    @Override
    public void setCameraMotionListener(CameraMotionListener p0) {
        this.player.setCameraMotionListener(p0);
    }

    @Override
    public void setForegroundMode(boolean p0) {
        this.player.setForegroundMode(p0);
    }

    @Override
    public void setHandleAudioBecomingNoisy(boolean p0) {
        this.player.setHandleAudioBecomingNoisy(p0);
    }

    @Override
    public void setImageOutput(ImageOutput p0) {
        this.player.setImageOutput(p0);
    }

    @Override
    public void setMediaItem(MediaItem p0) {
        this.player.setMediaItem(p0);
    }

    @Override
    public void setMediaItems(List<MediaItem> p0) {
        // Forwards the list unchanged without building a combined source.
        this.player.setMediaItems(p0);
    }

    @Override
    public void setMediaSources(List<MediaSource> p0) {
        this.player.setMediaSources(p0);
    }

    @Override
    public void setMediaSources(List<MediaSource> p0, boolean p1) {
        this.player.setMediaSources(p0, p1);
    }

    @Override
    public void setMediaSources(List<MediaSource> p0, int p1, long p2) {
        this.player.setMediaSources(p0, p1, p2);
    }

    @Override
    public void setPauseAtEndOfMediaItems(boolean p0) {
        this.player.setPauseAtEndOfMediaItems(p0);
    }

    @Override
    public void setPreferredAudioDevice(AudioDeviceInfo p0) {
        this.player.setPreferredAudioDevice(p0);
    }

    @Override
    public void setPreloadConfiguration(ExoPlayer.PreloadConfiguration p0) {
        this.player.setPreloadConfiguration(p0);
    }

    @Override
    public void setPriority(int p0) {
        this.player.setPriority(p0);
    }

    @Override
    public void setPriorityTaskManager(PriorityTaskManager p0) {
        this.player.setPriorityTaskManager(p0);
    }

    @Override
    public void setShuffleOrder(ShuffleOrder p0) {
        this.player.setShuffleOrder(p0);
    }

    @Override
    public void setVideoChangeFrameRateStrategy(int p0) {
        this.player.setVideoChangeFrameRateStrategy(p0);
    }

    @Override
    public void setVideoEffects(List<Effect> p0) {
        this.player.setVideoEffects(p0);
    }

    @Override
    public void setVideoFrameMetadataListener(VideoFrameMetadataListener p0) {
        this.player.setVideoFrameMetadataListener(p0);
    }

    @Override
    public void setVideoScalingMode(int p0) {
        this.player.setVideoScalingMode(p0);
    }

    @Override
    public void setVideoSurfaceHolder(SurfaceHolder p0) {
        this.player.setVideoSurfaceHolder(p0);
    }

    @Override
    public void setVideoSurfaceView(SurfaceView p0) {
        this.player.setVideoSurfaceView(p0);
    }

    @Override
    public void setVideoTextureView(TextureView p0) {
        this.player.setVideoTextureView(p0);
    }

    @Override
    public void setWakeMode(int p0) {
        this.player.setWakeMode(p0);
    }

    /**
     * Prepares the player once, so that media set later starts loading at once.
     */
    public final void start() {
        prepare();
    }

    /**
     * After a player error the player is idle; preparing again retries the current media.
     */
    public final void recoverFromError() {
        prepare();
    }

    /**
     * Empties the wrapped player's playlist; a later three-argument setMediaItems loads media
     * again.
     */
    public final void unload() {
        clearMediaItems();
    }

    /**
     * Returns the filtered command set, with navigation commands governed by the preference flag,
     * not the wrapped player's raw set.
     */
    public final Player.Commands playerCommands() {
        return getAvailableCommands();
    }

    /**
     * Overloads addListener by parameter type. Java chooses by static type, so a Player.Listener
     * argument goes to the forwarding override, not here.
     */
    public final void addListener(AnalyticsListener listener) {
        addAnalyticsListener(listener);
    }

    /**
     * Resolves to the addListener(Player.Listener) override, which registers on the wrapped
     * player.
     */
    public final void attach(Player.Listener listener) {
        addListener(listener);
    }

    /**
     * The listener is enabled while the player is playing and disabled while it is not.
     */
    public final void attach(SyncToggle.Listener listener) {
        // No reference to this adapter is kept, so removeListener cannot detach it later. Each
        // call adds one more adapter.
        addListener(new Player.Listener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                // isPlaying in Media3 is true only when ready, playWhenReady is set and playback
                // is not suppressed, so sync is also disabled while buffering.
                listener.setSyncEnabled(isPlaying);
            }
        });
    }

    // Media keys: next and previous take the big step, fast forward and rewind the small one,
    // as the session's seek commands do.
    public final void skipToNext() {
        // Example: with a big step of 30000 and position 10000, skipToPrevious targets -20000,
        // which seekBy clamps to 0.
        seekForwardShort();
    }

    public final void skipToPrevious() {
        seekBackShort();
    }

    public final void fastForward() {
        seekForwardLong();
    }

    public final void rewind() {
        seekBackLong();
    }

    /**
     * Moves back by the small step from the current preferences; rewind routes here.
     */
    public final void seekBackLong() {
        long smallStepMs = prefs.getValue().getSmallStepMs();
        seekBy(-smallStepMs);
    }
    /**
     * Moves back by the big step; skipToPrevious routes here.
     */
    public final void seekBackShort() {
        long bigStepMs = prefs.getValue().getBigStepMs();
        seekBy(-bigStepMs);
    }
    /**
     * Moves forward by the small step, the same value reported by getSeekForwardIncrement;
     * fastForward routes here.
     */
    public final void seekForwardLong() {
        long smallStepMs = prefs.getValue().getSmallStepMs();
        seekBy(smallStepMs);
    }
    /**
     * Moves forward by the big step, clamped at the duration; skipToNext routes here.
     */
    public final void seekForwardShort() {
        long bigStepMs = prefs.getValue().getBigStepMs();
        seekBy(bigStepMs);
    }
    /**
     * True when playback is intended and the player is READY (3) or BUFFERING (2). Unlike
     * isPlaying, it stays true while buffering or suppressed. Example: paused in READY gives
     * false, and ENDED with playWhenReady gives false.
     */
    public final boolean isPlaybackActive() {
        return getPlayWhenReady() && CollectionsKt.listOf((Object[])new Integer[]{3, 2}).contains(Integer.valueOf(getPlaybackState()));
    }
}
