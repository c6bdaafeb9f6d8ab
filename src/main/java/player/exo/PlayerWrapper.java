/*
 * Builds a player with no video or text renderers and exposes it through the ExoPlayer interface
 * by delegation. Each PlayerWrapper constructor goes through the shared static PlayerFactory. The
 * factory combines NoOpVideoRenderer, NullTrackSelector, a media source factory with
 * constant-bitrate seeking, previous-sync seeks, noisy-audio handling, a wake mode and audio
 * attributes with audio focus handling. Every override then forwards to that one player. Many
 * overrides first reject null arguments or null results with Intrinsics checks that name the
 * argument p0, p1 or p2. The rest forward unchecked, and the wrapper adds no state, so threading
 * and lifecycle rules are the wrapped player's.
 */
package player.exo;

import androidx.media3.extractor.DefaultExtractorsFactory;

import android.content.Context;
import android.os.Looper;
import android.view.Surface;

import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.SeekParameters;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;

import java.util.List;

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

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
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

/**
 * Holds no fields besides the wrapped player, so it can be passed anywhere an ExoPlayer is
 * expected and behaves like the player PlayerFactory built. The class is not final, so subclasses
 * may override single calls.
 */
public class PlayerWrapper implements ExoPlayer {
   /**
    * Set once in the constructor and never replaced; after release() every call still goes to the
    * same released player.
    */
   private final ExoPlayer player;
   /**
    * One factory shared by all wrappers; PlayerFactory declares no fields, so sharing it carries
    * no state between players.
    */
   public static final PlayerWrapper.PlayerFactory factory = new PlayerWrapper.PlayerFactory((DefaultConstructorMarker)null);

   /**
    * Each wrapper builds its own player. ExoPlayer.Builder takes the calling thread's Looper, or
    * the main Looper when the thread has none, as the application looper. Later calls belong on
    * that thread, which getApplicationLooper reports.
    */
   public PlayerWrapper(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.player = PlayerWrapper.PlayerFactory.create(factory, context);
   }

   @Override
   public ExoPlaybackException getPlayerError() {
      // Null while the player has no error.
      return this.player.getPlayerError();
   }

   @Override
   public long getBufferedPosition() {
      return this.player.getBufferedPosition();
   }

   @Override
   public long getDuration() {
      // C.TIME_UNSET while the duration is unknown, for example before the media is prepared.
      return this.player.getDuration();
   }

   @Override
   public void seekTo(int index, long positionMs) {
      // index picks the media item in the timeline, and positionMs is the offset within it in
      // milliseconds.
      this.player.seekTo(index, positionMs);
   }

   @Override
   public Timeline getCurrentTimeline() {
      Timeline timeline = this.player.getCurrentTimeline();
      // Fails with a message naming getCurrentTimeline(...) if the library ever returns null, so
      // null never reaches Kotlin callers that treat the result as non-null. The other checked
      // getters follow the same pattern.
      Intrinsics.checkNotNullExpressionValue(timeline, "getCurrentTimeline(...)");
      return timeline;
   }

   @Override
   public void setDeviceMuted(boolean enabled, int value) {
      // value carries the volume flags passed on to the device volume call.
      this.player.setDeviceMuted(enabled, value);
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
      // Needed after media is set, before anything buffers or plays; it also readies the player
      // again after stop() or an error.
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
   public void setShuffleModeEnabled(boolean enabled) {
      this.player.setShuffleModeEnabled(enabled);
   }

   @Override
   public TrackSelectionParameters getTrackSelectionParameters() {
      TrackSelectionParameters parameters = this.player.getTrackSelectionParameters();
      Intrinsics.checkNotNullExpressionValue(parameters, "getTrackSelectionParameters(...)");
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
   public void setAudioAttributes(AudioAttributes audioAttributes, boolean enabled) {
      // The null check names the argument p0, as the other checked setters do. enabled is passed
      // on as the handle-audio-focus flag.
      Intrinsics.checkNotNullParameter(audioAttributes, "p0");
      this.player.setAudioAttributes(audioAttributes, enabled);
   }

   @Override
   public void seekForward() {
      this.player.seekForward();
   }

   @Override
   public long getTotalBufferedDuration() {
      // Milliseconds of media already buffered ahead of the current position.
      return this.player.getTotalBufferedDuration();
   }

   @Override
   public MediaMetadata getMediaMetadata() {
      MediaMetadata metadata = this.player.getMediaMetadata();
      Intrinsics.checkNotNullExpressionValue(metadata, "getMediaMetadata(...)");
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
      Intrinsics.checkNotNullExpressionValue(videoSize, "getVideoSize(...)");
      return videoSize;
   }

   @Override
   public long getSeekBackIncrement() {
      // Never set in buildPlayer, so this is the Builder's default increment, which seekBack uses.
      return this.player.getSeekBackIncrement();
   }

   @Override
   public void seekToPreviousMediaItem() {
      this.player.seekToPreviousMediaItem();
   }

   @Override
   public void setMediaSource(MediaSource source, boolean enabled) {
      Intrinsics.checkNotNullParameter(source, "p0");
      // enabled is the resetPosition flag: true starts from the default position instead of
      // keeping the current one.
      this.player.setMediaSource(source, enabled);
   }

   @Override
   public float getVolume() {
      return this.player.getVolume();
   }

   @Override
   public void setMediaSource(MediaSource source, long positionMs) {
      Intrinsics.checkNotNullParameter(source, "p0");
      // positionMs is where playback starts in the new source.
      this.player.setMediaSource(source, positionMs);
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
      AudioAttributes audioAttributes = this.player.getAudioAttributes();
      Intrinsics.checkNotNullExpressionValue(audioAttributes, "getAudioAttributes(...)");
      return audioAttributes;
   }

   @Override
   public boolean isCurrentMediaItemLive() {
      return this.player.isCurrentMediaItemLive();
   }

   @Override
   public void setMediaItems(List items, boolean enabled) {
      Intrinsics.checkNotNullParameter(items, "p0");
      // enabled has the same resetPosition meaning as in setMediaSource.
      this.player.setMediaItems(items, enabled);
   }

   @Override
   public void setSeekParameters(SeekParameters parameters) {
      // Replaces the PREVIOUS_SYNC parameters set in buildPlayer for all later seeks.
      this.player.setSeekParameters(parameters);
   }

   @Override
   public void setTrackSelectionParameters(TrackSelectionParameters parameters) {
      Intrinsics.checkNotNullParameter(parameters, "p0");
      // Video preferences set here still meet NullTrackSelector, whose video hook always returns
      // null.
      this.player.setTrackSelectionParameters(parameters);
   }

   @Override
   public void addAnalyticsListener(AnalyticsListener listener) {
      Intrinsics.checkNotNullParameter(listener, "p0");
      this.player.addAnalyticsListener(listener);
   }

   @Override
   public DeviceInfo getDeviceInfo() {
      DeviceInfo deviceInfo = this.player.getDeviceInfo();
      Intrinsics.checkNotNullExpressionValue(deviceInfo, "getDeviceInfo(...)");
      return deviceInfo;
   }

   @Override
   public boolean isCommandAvailable(int value) {
      // value is a Player.COMMAND_* constant; getAvailableCommands returns the whole set.
      return this.player.isCommandAvailable(value);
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
   public void moveMediaItem(int first, int second) {
      // first is the item's current index and second the index it moves to.
      this.player.moveMediaItem(first, second);
   }

   @Override
   public Looper getApplicationLooper() {
      Looper looper = this.player.getApplicationLooper();
      Intrinsics.checkNotNullExpressionValue(looper, "getApplicationLooper(...)");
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
      // value is the index of the media item whose default start position is used.
      this.player.seekToDefaultPosition(value);
   }

   @Override
   public void setMediaSource(MediaSource source) {
      Intrinsics.checkNotNullParameter(source, "p0");
      this.player.setMediaSource(source);
   }

   @Override
   public int getBufferedPercentage() {
      // Share of the current item that is buffered, from 0 to 100.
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
   public void removeMediaItems(int first, int second) {
      // first is inclusive and second exclusive, so removeMediaItems(1, 3) drops the items at
      // indices 1 and 2.
      this.player.removeMediaItems(first, second);
   }

   @Override
   public boolean isLoading() {
      return this.player.isLoading();
   }

   @Override
   public void setPlaylistMetadata(MediaMetadata mediaMetadata) {
      Intrinsics.checkNotNullParameter(mediaMetadata, "p0");
      this.player.setPlaylistMetadata(mediaMetadata);
   }

   @Override
   public void release() {
      // Frees the player's resources. The wrapper holds nothing else, and the player can't be
      // reused afterward, so playing again needs a new PlayerWrapper.
      this.player.release();
   }

   @Override
   public void seekBack() {
      this.player.seekBack();
   }

   @Override
   public void addMediaItem(int index, MediaItem item) {
      Intrinsics.checkNotNullParameter(item, "p1");
      this.player.addMediaItem(index, item);
   }

   @Override
   public void setMediaItems(List items, int index, long positionMs) {
      Intrinsics.checkNotNullParameter(items, "p0");
      // index and positionMs give the start item and its offset in milliseconds within the new
      // list.
      this.player.setMediaItems(items, index, positionMs);
   }

   @Override
   public void setPlaybackParameters(PlaybackParameters playbackParameters) {
      Intrinsics.checkNotNullParameter(playbackParameters, "p0");
      this.player.setPlaybackParameters(playbackParameters);
   }

   @Override
   public void setPlayWhenReady(boolean enabled) {
      // Playback runs only while this is true and the state is READY; play() and pause() set the
      // same flag.
      this.player.setPlayWhenReady(enabled);
   }

   @Override
   public void pause() {
      this.player.pause();
   }

   @Override
   public void setDeviceVolume(int value) {
      this.player.setDeviceVolume(value);
   }

   @Override
   public void play() {
      this.player.play();
   }

   @Override
   public long getSeekForwardIncrement() {
      return this.player.getSeekForwardIncrement();
   }

   @Override
   public int getPlaybackState() {
      // One of Player.STATE_IDLE, STATE_BUFFERING, STATE_READY or STATE_ENDED.
      return this.player.getPlaybackState();
   }

   @Override
   public MediaItem getCurrentMediaItem() {
      // Returned as is, without the Intrinsics.checkNotNullExpressionValue call the other object getters make.
      return this.player.getCurrentMediaItem();
   }

   @Override
   public PlaybackParameters getPlaybackParameters() {
      PlaybackParameters playbackParameters = this.player.getPlaybackParameters();
      Intrinsics.checkNotNullExpressionValue(playbackParameters, "getPlaybackParameters(...)");
      return playbackParameters;
   }

   @Override
   public long getMaxSeekToPreviousPosition() {
      // Below this position seekToPrevious goes to the previous item; past it, seekToPrevious
      // restarts the current one.
      return this.player.getMaxSeekToPreviousPosition();
   }

   @Override
   public void seekToDefaultPosition() {
      this.player.seekToDefaultPosition();
   }

   @Override
   public void addMediaItems(int index, List items) {
      Intrinsics.checkNotNullParameter(items, "p1");
      this.player.addMediaItems(index, items);
   }

   @Override
   public void seekTo(long positionMs) {
      // Forwards k to the wrapped player, so the seek stays within the current item.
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
      // Overrides the repeat mode 0 that buildPlayer sets after build.
      this.player.setRepeatMode(value);
   }

   @Override
   public void decreaseDeviceVolume(int value) {
      this.player.decreaseDeviceVolume(value);
   }

   @Override
   public void replaceMediaItems(int first, int second, List items) {
      Intrinsics.checkNotNullParameter(items, "p2");
      // Replaces the items from first (inclusive) to second (exclusive) with items.
      this.player.replaceMediaItems(first, second, items);
   }

   @Override
   public Tracks getCurrentTracks() {
      Tracks tracks = this.player.getCurrentTracks();
      Intrinsics.checkNotNullExpressionValue(tracks, "getCurrentTracks(...)");
      return tracks;
   }

   @Override
   public int getCurrentMediaItemIndex() {
      return this.player.getCurrentMediaItemIndex();
   }

   @Override
   public void setMediaItem(MediaItem item, long positionMs) {
      Intrinsics.checkNotNullParameter(item, "p0");
      this.player.setMediaItem(item, positionMs);
   }

   @Override
   public Player.Commands getAvailableCommands() {
      Player.Commands commands = this.player.getAvailableCommands();
      Intrinsics.checkNotNullExpressionValue(commands, "getAvailableCommands(...)");
      return commands;
   }

   @Override
   public boolean getSkipSilenceEnabled() {
      return this.player.getSkipSilenceEnabled();
   }

   @Override
   public void addListener(Player.Listener listener) {
      Intrinsics.checkNotNullParameter(listener, "p0");
      this.player.addListener(listener);
   }

   @Override
   public MediaMetadata getPlaylistMetadata() {
      MediaMetadata playlistMetadata = this.player.getPlaylistMetadata();
      Intrinsics.checkNotNullExpressionValue(playlistMetadata, "getPlaylistMetadata(...)");
      return playlistMetadata;
   }

   @Override
   public void setPlaybackSpeed(float value) {
      // Shorthand that changes only the speed in the playback parameters.
      this.player.setPlaybackSpeed(value);
   }

   @Override
   public CueGroup getCurrentCues() {
      // NoOpVideoRenderer adds no text renderers, so none from that hook supplies cues here.
      CueGroup cues = this.player.getCurrentCues();
      Intrinsics.checkNotNullExpressionValue(cues, "getCurrentCues(...)");
      return cues;
   }

   @Override
   public int getCurrentAdGroupIndex() {
      return this.player.getCurrentAdGroupIndex();
   }

   @Override
   public void stop() {
      // Keeps the playlist but releases the loaded media, leaving the state IDLE until prepare()
      // is called again.
      this.player.stop();
   }

   @Override
   public void removeListener(Player.Listener listener) {
      Intrinsics.checkNotNullParameter(listener, "p0");
      this.player.removeListener(listener);
   }

   @Override
   public int getCurrentAdIndexInAdGroup() {
      return this.player.getCurrentAdIndexInAdGroup();
   }

   @Override
   public void seekToNext() {
      this.player.seekToNext();
   }

   @Override
   public void setSkipSilenceEnabled(boolean enabled) {
      this.player.setSkipSilenceEnabled(enabled);
   }

   @Override
   public void seekToPrevious() {
      this.player.seekToPrevious();
   }

   @Override
   public void setDeviceVolume(int first, int second) {
      // first is the new volume and second the flags, as in setDeviceMuted(boolean, int).
      this.player.setDeviceVolume(first, second);
   }

   @Override
   public int getMediaItemCount() {
      return this.player.getMediaItemCount();
   }

   @Override
   public void moveMediaItems(int first, int second, int third) {
      // Moves the items from first (inclusive) to second (exclusive) so that they start at index
      // third.
      this.player.moveMediaItems(first, second, third);
   }

   @Override
   public void setVideoSurface(Surface surface) {
      // Passed on even though the renderers factory builds no video renderer to draw into the
      // surface.
      this.player.setVideoSurface(surface);
   }

   @Override
   public int getPlaybackSuppressionReason() {
      return this.player.getPlaybackSuppressionReason();
   }

   @Override
   public boolean isPlayingAd() {
      return this.player.isPlayingAd();
   }

   @Override
   public void addMediaItems(List items) {
      Intrinsics.checkNotNullParameter(items, "p0");
      this.player.addMediaItems(items);
   }

   @Override
   public long getContentPosition() {
      return this.player.getContentPosition();
   }

   @Override
   public void setMediaItem(MediaItem item, boolean enabled) {
      Intrinsics.checkNotNullParameter(item, "p0");
      this.player.setMediaItem(item, enabled);
   }

   @Override
   public Looper getPlaybackLooper() {
       // From here to the end of the class the overrides forward without Intrinsics checks, so
       // nulls pass through both ways.
       return this.player.getPlaybackLooper();
   }

   @Override
   public Format getAudioFormat() {
       // Null when no audio track is being rendered.
       return this.player.getAudioFormat();
   }

   @Override
   public Format getVideoFormat() {
       // With no video renderer and no selected video track, this reports no video format.
       return this.player.getVideoFormat();
   }

   @Override
   public MediaItem getMediaItemAt(int p0) {
       // p0 must lie between 0 and getMediaItemCount() - 1.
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
       // The created message is delivered to p0 once it is sent.
       return this.player.createMessage(p0);
   }

   @Override
   public Renderer getRenderer(int p0) {
       // p0 indexes the renderers the factory built, from 0 to getRendererCount() - 1.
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
       // hasNext and the window-named methods that follow are older aliases of the media-item
       // calls above, and they forward the same way.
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
       // True once release() has run on the wrapped player.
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
       // Counts only the renderers the factory produced, which include none for video or text.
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
       // Legacy form that sets the source and prepares in one call.
       this.player.prepare(p0);
   }

   @Override
   public void prepare(MediaSource p0, boolean p1, boolean p2) {
       // p1 is resetPosition and p2 is resetState, forwarded unchanged.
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
       // p0 replaces the audio session id the player would otherwise use.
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
       // Overrides the noisy-audio handling turned on in buildPlayer.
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
       // Replaces the playlist and resets the position to the start of the first item.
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
       // When true, the player pauses at the end of each item instead of moving on.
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
       // Overrides the wake mode 1 set in buildPlayer.
       this.player.setWakeMode(p0);
   }

   /**
    * Builds the configured ExoPlayer; PlayerWrapper reaches it through the shared factory field.
    */
   public static final class PlayerFactory {
      private PlayerFactory() {
      }

      public static final ExoPlayer create(PlayerWrapper.PlayerFactory playerFactory, Context context) {
         // Static entry point that takes the factory explicitly, because buildPlayer is private;
         // each call returns a new player.
         return playerFactory.buildPlayer(context);
      }

      private final ExoPlayer buildPlayer(Context context) {
         // No video or text renderers come from this factory.
         NoOpVideoRenderer renderersFactory = new NoOpVideoRenderer(context);
         // Video track selection always comes back empty.
         NullTrackSelector trackSelector = new NullTrackSelector(context);
         // Lets files without a seek index be seeked by assuming a constant bitrate, which can
         // place seeks slightly off in variable-bitrate files.
         DefaultExtractorsFactory extractorsFactory = (new DefaultExtractorsFactory()).setConstantBitrateSeekingEnabled(true);
         // The Builder gets the custom renderers factory and a DefaultMediaSourceFactory wrapping
         // the extractors. It then takes the track selector and PREVIOUS_SYNC seeks, which snap to
         // the sync point at or before the target. It also pauses when audio becomes noisy, sets a
         // wake mode, and receives audio attributes with true so the player manages audio focus.
         ExoPlayer player = (new ExoPlayer.Builder(context, renderersFactory, new DefaultMediaSourceFactory(context, extractorsFactory))).setTrackSelector(trackSelector).setSeekParameters(SeekParameters.PREVIOUS_SYNC).setHandleAudioBecomingNoisy(true).setWakeMode(1).setAudioAttributes((new AudioAttributes.Builder()).setContentType(1).setUsage(1).build(), true).build();
         // Fails with a message naming build(...) if build ever returns null.
         Intrinsics.checkNotNullExpressionValue(player, "build(...)");
         // Applied after build, so every new player starts with repeat off (0 is
         // Player.REPEAT_MODE_OFF).
         player.setRepeatMode(0);
         return player;
      }

      /**
       * The DefaultConstructorMarker argument is ignored; it only selects this constructor.
       */
      public PlayerFactory(DefaultConstructorMarker marker) {
         // Delegates to the private constructor, which does nothing.
         this();
      }
   }
}
