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

/**
 * Forwards every player call to one wrapped instance built in the constructor; only k adds
 * behavior of its own.
 */
public class PlayerWrapper implements ExoPlayer {
   private final ExoPlayer player;
   /**
    * Shared factory with no fields; each wrapper still gets a player of its own.
    */
   public static final PlayerWrapper.PlayerFactory factory = new PlayerWrapper.PlayerFactory((DefaultConstructorMarker)null);

   public PlayerWrapper(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // The player is built here, so constructing a wrapper does the full player setup on the
      // calling thread.
      this.player = PlayerWrapper.PlayerFactory.create(factory, context);
   }

   @Override
   public ExoPlaybackException getPlayerError() {
      return this.player.getPlayerError();
   }

   @Override
   public long A() {
      return this.player.A();
   }

   @Override
   public long getDuration() {
      return this.player.getDuration();
   }

   @Override
   public void seekTo(int index, long positionMs) {
      this.player.seekTo(index, positionMs);
   }

   @Override
   public Timeline getCurrentTimeline() {
      Timeline timeline = this.player.getCurrentTimeline();
      Intrinsics.checkNotNullExpressionValue(timeline, "getCurrentTimeline(...)");
      return timeline;
   }

   @Override
   public void setDeviceMuted(boolean enabled, int value) {
      this.player.setDeviceMuted(enabled, value);
   }

   @Override
   public boolean C0() {
      return this.player.C0();
   }

   @Override
   public boolean getPlayWhenReady() {
      return this.player.getPlayWhenReady();
   }

   @Override
   public void D0() {
      this.player.D0();
   }

   @Override
   public void clearMediaItems() {
      this.player.clearMediaItems();
   }

   @Override
   public boolean E0() {
      return this.player.E0();
   }

   @Override
   public void F(boolean enabled) {
      this.player.F(enabled);
   }

   @Override
   public TrackSelectionParameters getTrackSelectionParameters() {
      TrackSelectionParameters parameters = this.player.getTrackSelectionParameters();
      Intrinsics.checkNotNullExpressionValue(parameters, "getTrackSelectionParameters(...)");
      return parameters;
   }

   @Override
   public int G() {
      return this.player.G();
   }

   @Override
   public long G0() {
      return this.player.G0();
   }

   @Override
   public long H() {
      return this.player.H();
   }

   @Override
   public void H0(int value) {
      this.player.H0(value);
   }

   @Override
   public void setAudioAttributes(AudioAttributes audioAttributes, boolean enabled) {
      Intrinsics.checkNotNullParameter(audioAttributes, "p0");
      this.player.setAudioAttributes(audioAttributes, enabled);
   }

   @Override
   public void I0() {
      this.player.I0();
   }

   @Override
   public long J() {
      return this.player.J();
   }

   @Override
   public MediaMetadata getMediaMetadata() {
      MediaMetadata metadata = this.player.getMediaMetadata();
      Intrinsics.checkNotNullExpressionValue(metadata, "getMediaMetadata(...)");
      return metadata;
   }

   @Override
   public int K() {
      return this.player.K();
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
   public long L0() {
      return this.player.L0();
   }

   @Override
   public void M() {
      this.player.M();
   }

   @Override
   public void setMediaSource(MediaSource source, boolean enabled) {
      Intrinsics.checkNotNullParameter(source, "p0");
      this.player.setMediaSource(source, enabled);
   }

   @Override
   public float getVolume() {
      return this.player.getVolume();
   }

   @Override
   public void setMediaSource(MediaSource source, long positionMs) {
      Intrinsics.checkNotNullParameter(source, "p0");
      this.player.setMediaSource(source, positionMs);
   }

   @Override
   public void O() {
      this.player.O();
   }

   @Override
   public boolean O0() {
      return this.player.O0();
   }

   @Override
   public AudioAttributes getAudioAttributes() {
      AudioAttributes audioAttributes = this.player.getAudioAttributes();
      Intrinsics.checkNotNullExpressionValue(audioAttributes, "getAudioAttributes(...)");
      return audioAttributes;
   }

   @Override
   public boolean P0() {
      return this.player.P0();
   }

   @Override
   public void Q(List items, boolean enabled) {
      Intrinsics.checkNotNullParameter(items, "p0");
      this.player.Q(items, enabled);
   }

   @Override
   public void setSeekParameters(SeekParameters parameters) {
      // The parameters go on unchecked, unlike most reference arguments here.
      this.player.setSeekParameters(parameters);
   }

   @Override
   public void setTrackSelectionParameters(TrackSelectionParameters parameters) {
      Intrinsics.checkNotNullParameter(parameters, "p0");
      this.player.setTrackSelectionParameters(parameters);
   }

   @Override
   public void R0(AnalyticsListener listener) {
      Intrinsics.checkNotNullParameter(listener, "p0");
      this.player.R0(listener);
   }

   @Override
   public DeviceInfo getDeviceInfo() {
      DeviceInfo deviceInfo = this.player.getDeviceInfo();
      Intrinsics.checkNotNullExpressionValue(deviceInfo, "getDeviceInfo(...)");
      return deviceInfo;
   }

   @Override
   public boolean isCommandAvailable(int value) {
      return this.player.isCommandAvailable(value);
   }

   @Override
   public void T() {
      this.player.T();
   }

   @Override
   public boolean T0() {
      return this.player.T0();
   }

   @Override
   public void U(int first, int second) {
      this.player.U(first, second);
   }

   @Override
   public Looper getApplicationLooper() {
      Looper looper = this.player.getApplicationLooper();
      Intrinsics.checkNotNullExpressionValue(looper, "getApplicationLooper(...)");
      return looper;
   }

   @Override
   public boolean V() {
      return this.player.V();
   }

   @Override
   public int V0() {
      return this.player.V0();
   }

   @Override
   public void W(int value) {
      this.player.W(value);
   }

   @Override
   public void W0(MediaSource source) {
      Intrinsics.checkNotNullParameter(source, "p0");
      this.player.W0(source);
   }

   @Override
   public int X() {
      return this.player.X();
   }

   @Override
   public boolean X0() {
      return this.player.X0();
   }

   @Override
   public void Y(int value) {
      this.player.Y(value);
   }

   @Override
   public void Z(boolean enabled) {
      this.player.Z(enabled);
   }

   @Override
   public boolean isPlaying() {
      return this.player.isPlaying();
   }

   @Override
   public void a0(int first, int second) {
      this.player.a0(first, second);
   }

   @Override
   public boolean b() {
      return this.player.b();
   }

   @Override
   public void setPlaylistMetadata(MediaMetadata mediaMetadata) {
      Intrinsics.checkNotNullParameter(mediaMetadata, "p0");
      this.player.setPlaylistMetadata(mediaMetadata);
   }

   @Override
   public void c() {
      this.player.c();
   }

   @Override
   public void c0() {
      this.player.c0();
   }

   @Override
   public void d(int index, MediaItem item) {
      Intrinsics.checkNotNullParameter(item, "p1");
      this.player.d(index, item);
   }

   @Override
   public void setMediaItems(List items, int index, long positionMs) {
      Intrinsics.checkNotNullParameter(items, "p0");
      this.player.setMediaItems(items, index, positionMs);
   }

   @Override
   public void setPlaybackParameters(PlaybackParameters playbackParameters) {
      Intrinsics.checkNotNullParameter(playbackParameters, "p0");
      this.player.setPlaybackParameters(playbackParameters);
   }

   @Override
   public void setPlayWhenReady(boolean enabled) {
      this.player.setPlayWhenReady(enabled);
   }

   @Override
   public void pause() {
      this.player.pause();
   }

   @Override
   public void f0(int value) {
      this.player.f0(value);
   }

   @Override
   public void play() {
      this.player.play();
   }

   @Override
   public long g0() {
      return this.player.g0();
   }

   @Override
   public int getPlaybackState() {
      return this.player.getPlaybackState();
   }

   @Override
   public MediaItem getCurrentMediaItem() {
      // Returned as is, without the m_2.d call the other object getters make.
      return this.player.getCurrentMediaItem();
   }

   @Override
   public PlaybackParameters getPlaybackParameters() {
      PlaybackParameters playbackParameters = this.player.getPlaybackParameters();
      Intrinsics.checkNotNullExpressionValue(playbackParameters, "getPlaybackParameters(...)");
      return playbackParameters;
   }

   @Override
   public long i0() {
      return this.player.i0();
   }

   @Override
   public void j() {
      this.player.j();
   }

   @Override
   public void j0(int index, List items) {
      Intrinsics.checkNotNullParameter(items, "p1");
      this.player.j0(index, items);
   }

   @Override
   public void seekTo(long positionMs) {
      // Goes through this wrapper's B with index 0 rather than forwarding k, so changing B also
      // changes k.
      this.seekTo(0, positionMs);
   }

   @Override
   public long k0() {
      return this.player.k0();
   }

   @Override
   public void l(float value) {
      this.player.l(value);
   }

   @Override
   public void l0() {
      this.player.l0();
   }

   @Override
   public void m(int value) {
      this.player.m(value);
   }

   @Override
   public void m0(int value) {
      this.player.m0(value);
   }

   @Override
   public void replaceMediaItems(int first, int second, List items) {
      Intrinsics.checkNotNullParameter(items, "p2");
      this.player.replaceMediaItems(first, second, items);
   }

   @Override
   public Tracks getCurrentTracks() {
      Tracks tracks = this.player.getCurrentTracks();
      Intrinsics.checkNotNullExpressionValue(tracks, "getCurrentTracks(...)");
      return tracks;
   }

   @Override
   public int o() {
      return this.player.o();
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
   public boolean p0() {
      return this.player.p0();
   }

   @Override
   public void q(Player.Listener listener) {
      Intrinsics.checkNotNullParameter(listener, "p0");
      this.player.q(listener);
   }

   @Override
   public MediaMetadata getPlaylistMetadata() {
      MediaMetadata playlistMetadata = this.player.getPlaylistMetadata();
      Intrinsics.checkNotNullExpressionValue(playlistMetadata, "getPlaylistMetadata(...)");
      return playlistMetadata;
   }

   @Override
   public void r(float value) {
      this.player.r(value);
   }

   @Override
   public CueGroup getCurrentCues() {
      CueGroup cues = this.player.getCurrentCues();
      Intrinsics.checkNotNullExpressionValue(cues, "getCurrentCues(...)");
      return cues;
   }

   @Override
   public int s0() {
      return this.player.s0();
   }

   @Override
   public void stop() {
      this.player.stop();
   }

   @Override
   public void t(Player.Listener listener) {
      Intrinsics.checkNotNullParameter(listener, "p0");
      this.player.t(listener);
   }

   @Override
   public int t0() {
      return this.player.t0();
   }

   @Override
   public void seekToNext() {
      this.player.seekToNext();
   }

   @Override
   public void u0(boolean enabled) {
      this.player.u0(enabled);
   }

   @Override
   public void seekToPrevious() {
      this.player.seekToPrevious();
   }

   @Override
   public void v0(int first, int second) {
      this.player.v0(first, second);
   }

   @Override
   public int w() {
      return this.player.w();
   }

   @Override
   public void moveMediaItems(int first, int second, int third) {
      this.player.moveMediaItems(first, second, third);
   }

   @Override
   public void setVideoSurface(Surface surface) {
      this.player.setVideoSurface(surface);
   }

   @Override
   public int x0() {
      return this.player.x0();
   }

   @Override
   public boolean y() {
      return this.player.y();
   }

   @Override
   public void y0(List items) {
      Intrinsics.checkNotNullParameter(items, "p0");
      this.player.y0(items);
   }

   @Override
   public long z() {
      return this.player.z();
   }

   @Override
   public void setMediaItem(MediaItem item, boolean enabled) {
      Intrinsics.checkNotNullParameter(item, "p0");
      this.player.setMediaItem(item, enabled);
   }

   /**
    * Has no state; create is the only way in.
    */
   public static final class PlayerFactory {
      private PlayerFactory() {
      }

      /**
       * Static entry point; the instance passed in does the building.
       */
      public static final ExoPlayer create(PlayerWrapper.PlayerFactory playerFactory, Context context) {
         return playerFactory.buildPlayer(context);
      }

      private final ExoPlayer buildPlayer(Context context) {
         // Renderers come from NoOpVideoRenderer, whose overridden hooks add none.
         NoOpVideoRenderer renderersFactory = new NoOpVideoRenderer(context);
         // Track selection goes through NullTrackSelector, whose h0 always returns null.
         NullTrackSelector trackSelector = new NullTrackSelector(context);
         DefaultExtractorsFactory extractorsFactory = (new DefaultExtractorsFactory()).setConstantBitrateSeekingEnabled(true);
         // The media source factory reuses the extractors factory built just above, so its m(true)
         // setting applies to every source it parses.
         ExoPlayer player = (new ExoPlayer.Builder(context, renderersFactory, new DefaultMediaSourceFactory(context, extractorsFactory))).setTrackSelector(trackSelector).setSeekParameters(SeekParameters.PREVIOUS_SYNC).setHandleAudioBecomingNoisy(true).setWakeMode(1).setAudioAttributes((new AudioAttributes.Builder()).setContentType(1).setUsage(1).build(), true).build();
         Intrinsics.checkNotNullExpressionValue(player, "build(...)");
         // Applied once after build and before the player is returned, so every wrapper starts
         // with it.
         player.m(0);
         return player;
      }

      /**
       * The DefaultConstructorMarker argument is ignored; it only selects this constructor.
       */
      public PlayerFactory(DefaultConstructorMarker marker) {
         this();
      }
   }
}
