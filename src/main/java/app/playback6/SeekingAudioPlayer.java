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

import androidx.media3.exoplayer.SeekParameters;

import settings2.PlaybackStepSettings;

import t0.b_2;

/**
 * Wraps a PlayerWrapper and forwards nearly every ExoPlayer call to it unchanged. Only d0, g, p,
 * L0 and g0 differ, and the step seek methods are added on top, driven by the step preferences.
 */
public final class SeekingAudioPlayer implements ExoPlayer {
    private final Context context;
    private final PlayerWrapper player;
    private final Lazy trackParams;
    private final StateFlow<PlaybackStepSettings.PlaybackStepPrefs> prefs;

    public SeekingAudioPlayer(Context context, PlaybackStepSettings playbackPref, CoroutineScope serviceCoroutineScope, PlayerWrapper baseAudioExoPlayer) {
        this.context = context;
        this.player = baseAudioExoPlayer;
        // The extractor factory is built once, on first use, and every buildMediaSource call
        // reuses it.
        this.trackParams = LazyKt.lazy(() -> {
            return defaultTrackParameters();
        });

        // The current stored settings are the initial value, so prefs.getValue() returns real
        // settings even before observe() emits anything.
        this.prefs = FlowKt.stateIn(playbackPref.observe(), serviceCoroutineScope, SharingStarted.Companion.getEagerly(), playbackPref.getStepSettings());
    }

    @Override
    public ExoPlaybackException getPlayerError() {
        return player.getPlayerError();
    }

    public SeekingAudioPlayer(Context context, PlaybackStepSettings playbackStepSettings, CoroutineScope coroutineScope, PlayerWrapper playerWrapper, int i, DefaultConstructorMarker constructorMarker) {
        // If bit 8 of the mask is set, the passed playerWrapper is ignored and a new PlayerWrapper
        // is built from the context.
        this(context, playbackStepSettings, coroutineScope, (i & 8) != 0 ? new PlayerWrapper(context) : playerWrapper);
    }

    /**
     * Precondition: items must be non-empty, because CollectionsKt.first throws
     * NoSuchElementException on an empty list. d0 checks for this before calling.
     */
    private final MediaSource buildMediaSource(List<MediaItem> items) {
        ConcatenatingMediaSource2.Builder builder = new ConcatenatingMediaSource2.Builder().useDefaultMediaSourceFactory(this.context).setMediaSourceFactory(new DefaultMediaSourceFactory(this.context, getTrackParameters())).setMediaItem(CollectionsKt.first(items));
        for (MediaItem mediaItem : items) {
            BaseBundle bundle = mediaItem.mediaMetadata.extras;
            // Each item's length comes from its "durationMs" extra. BaseBundle.getLong returns 0
            // when the key is absent, so such an item is added with duration 0.
            builder.add(mediaItem, bundle.getLong("durationMs"));
        }
        ConcatenatingMediaSource2 source = builder.build();
        return source;
    }

    private static final DefaultExtractorsFactory defaultTrackParameters() {
        return new DefaultExtractorsFactory().setConstantBitrateSeekingEnabled(true);
    }

    private final DefaultExtractorsFactory getTrackParameters() {
        return (DefaultExtractorsFactory) this.trackParams.getValue();
    }

    // Seeks within the current item by the given offset, clamped to its duration.
    private final void seekBy(long offsetMs) {
        // A zero step, such as a preference set to 0, skips the B call entirely.
        if (offsetMs != 0) {
            // The target is kept between 0 and A0(). For example, K0() = 10000 with an offset of
            // -15000 gives 0 rather than -5000.
            long clamp = RangesKt.coerceIn(getCurrentPosition() + offsetMs, 0L, getDuration());
            seekTo(0, clamp);
        }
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
    public void seekTo(int mediaItemIndex, long positionMs) {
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
    public void E() {
        this.player.E();
    }

    @Override
    public boolean E0() {
        return this.player.E0();
    }

    @Override
    public void F(boolean playWhenReady) {
        this.player.F(playWhenReady);
    }

    @Override
    public TrackSelectionParameters getTrackSelectionParameters() {
        TrackSelectionParameters parameters = this.player.getTrackSelectionParameters();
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
    public void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus) {
        this.player.setAudioAttributes(audioAttributes, handleAudioFocus);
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
        return videoSize;
    }

    @Override
    public long getSeekBackIncrement() {
        // This value comes from the preferences, not from the wrapped player, and is read fresh on
        // each call.
        return prefs.getValue().getSmallStepMs();
    }

    @Override
    public void M() {
        this.player.M();
    }

    @Override
    public void setMediaSource(MediaSource mediaSource, boolean resetPosition) {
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
    public void O() {
        this.player.O();
    }

    @Override
    public boolean O0() {
        return this.player.O0();
    }

    @Override
    public AudioAttributes getAudioAttributes() {
        AudioAttributes attributes = this.player.getAudioAttributes();
        return attributes;
    }

    @Override
    public boolean P0() {
        return this.player.P0();
    }

    @Override
    public void setMediaItems(List items, boolean resetPosition) {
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
    public void R0(b_2 listener) {
        this.player.R0(listener);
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
    public void T() {
        this.player.T();
    }

    @Override
    public boolean T0() {
        return this.player.T0();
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
    public void W0(MediaSource mediaSource) {
        this.player.W0(mediaSource);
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
    public boolean a() {
        return this.player.a();
    }

    @Override
    public void removeMediaItems(int fromIndex, int toIndex) {
        this.player.removeMediaItems(fromIndex, toIndex);
    }

    @Override
    public boolean b() {
        return this.player.b();
    }

    @Override
    public void setPlaylistMetadata(MediaMetadata mediaMetadata) {
        this.player.setPlaylistMetadata(mediaMetadata);
    }

    @Override
    public void c() {
        this.player.c();
    }

    @Override
    public void c0() {
        player.c0();
    }

    @Override
    public void d(int index, MediaItem mediaItem) {
        this.player.d(index, mediaItem);
    }

    @Override
    public void setMediaItems(List mediaItems, int startIndex, long startPositionMs) {
        // An empty list must not reach buildMediaSource, which would throw. E() is called instead.
        AppLogger.INSTANCE.log("setMediaItems " + mediaItems.size() + " " + startIndex + " " + startPositionMs);
        List<MediaItem> list = mediaItems;
        if (list.isEmpty()) {
            E();
            return;
        }
        // The sum uses the same "durationMs" extras as buildMediaSource, so a missing key counts
        // as 0 here too.
        long totalDurationMs = 0;
        for (MediaItem mediaItem : list) {
            BaseBundle bundle = mediaItem.mediaMetadata.extras;
            totalDurationMs += bundle.getLong("durationMs");
        }
        // Start from the beginning when the requested position is within the last 5 seconds.
        setMediaSource(buildMediaSource(list), startPositionMs >= totalDurationMs - 5000 ? 0L : startPositionMs);
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        this.player.setPlaybackParameters(playbackParameters);
    }

    @Override
    public void setPlayWhenReady(boolean enabled) {
        this.player.setPlayWhenReady(enabled);
    }

    /**
     * Exposes the same StateFlow the step seeks read from. It holds a value from construction
     * onward.
     */
    public final StateFlow<PlaybackStepSettings.PlaybackStepPrefs> getPrefs() {
        return this.prefs;
    }

    @Override
    public void f() {
        this.player.f();
    }

    @Override
    public void f0(int value) {
        this.player.f0(value);
    }

    @Override
    public void play() {
        // Restart from the beginning once playback has ended.
        if (getPlaybackState() == 4) {
            seekTo(0L);
            setPlayWhenReady(true);
        } else {
            this.player.play();
        }
    }

    @Override
    public long getSeekForwardIncrement() {
        // Like L0, this returns the small step from the current preferences instead of delegating.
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
    public long i0() {
        return this.player.i0();
    }

    @Override
    public void j() {
        this.player.j();
    }

    @Override
    public void addMediaItems(int index, List items) {
        this.player.addMediaItems(index, items);
    }

    @Override
    public void seekTo(long positionMs) {
        this.player.seekTo(positionMs);
    }

    @Override
    public long k0() {
        return this.player.k0();
    }

    @Override
    public void setVolume(float value) {
        this.player.setVolume(value);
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
    public void replaceMediaItems(int fromIndex, int toIndex, List items) {
        this.player.replaceMediaItems(fromIndex, toIndex, items);
    }

    @Override
    public Tracks getCurrentTracks() {
        Tracks tracks = this.player.getCurrentTracks();
        return tracks;
    }

    @Override
    public int o() {
        return this.player.o();
    }

    @Override
    public void setMediaItem(MediaItem mediaItem, long startPositionMs) {
        this.player.setMediaItem(mediaItem, startPositionMs);
    }

    @Override
    public Player.Commands getAvailableCommands() {
        // The builder starts from the wrapped player's current commands, so every command other
        // than 6 to 9 passes through unchanged.
        Player.Commands.Builder builder = this.player.getAvailableCommands().buildUpon();
        // Previous/next seek commands are offered only when media navigation buttons are overridden.
        if (prefs.getValue().isOverrideMediaNavigationButtons()) {
            builder.add(6);
            builder.add(7);
            builder.add(8);
            builder.add(9);
        } else {
            builder.remove(6);
            builder.remove(7);
            builder.remove(8);
            builder.remove(9);
        }
        Player.Commands commands = builder.build();
        return commands;
    }

    @Override
    public boolean p0() {
        return this.player.p0();
    }

    @Override
    public void addListener(Player.Listener listener) {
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
    public int s0() {
        return this.player.s0();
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
    public int t0() {
        return player.t0();
    }

    @Override
    public void u() {
        player.u();
    }

    @Override
    public void u0(boolean enabled) {
        player.u0(enabled);
    }

    @Override
    public void v() {
        player.v();
    }

    @Override
    public void setDeviceVolume(int fromIndex, int toIndex) {
        player.setDeviceVolume(fromIndex, toIndex);
    }

    @Override
    public int w() {
        return player.w();
    }

    @Override
    public void moveMediaItems(int fromIndex, int toIndex, int newIndex) {
        player.moveMediaItems(fromIndex, toIndex, newIndex);
    }

    @Override
    public void x(Surface currentSurface) {
        player.x(currentSurface);
    }

    @Override
    public int x0() {
        return this.player.x0();
    }

    @Override
    public boolean y() {
        return player.y();
    }

    @Override
    public void y0(List items) {
        this.player.y0(items);
    }

    @Override
    public long z() {
        return player.z();
    }

    @Override
    public void setMediaItem(MediaItem mediaItem, boolean resetPosition) {
        this.player.setMediaItem(mediaItem, resetPosition);
    }

    /**
     * The step is read from prefs at the moment of the call and negated, then clamped by seekBy.
     */
    public final void seekBackLong() {
        long smallStepMs = prefs.getValue().getSmallStepMs();
        seekBy(-smallStepMs);
    }
    /**
     * The step is negated, so the result never goes below 0 after seekBy clamps it.
     */
    public final void seekBackShort() {
        long bigStepMs = prefs.getValue().getBigStepMs();
        seekBy(-bigStepMs);
    }
    /**
     * The step is read from prefs when called. seekBy keeps the result at or below A0().
     */
    public final void seekForwardLong() {
        long smallStepMs = prefs.getValue().getSmallStepMs();
        seekBy(smallStepMs);
    }
    /**
     * The step is read from prefs when called and passed through unchanged. seekBy skips the seek
     * if it is 0.
     */
    public final void seekForwardShort() {
        long bigStepMs = prefs.getValue().getBigStepMs();
        seekBy(bigStepMs);
    }
    public final boolean isPlaybackActive() {
        // This is true only when D() is true and h() is 3 or 2. Any other state of h() gives
        // false, whatever D() returns.
        return getPlayWhenReady() && CollectionsKt.listOf((Object[])new Integer[]{3, 2}).contains(Integer.valueOf(getPlaybackState()));
    }
}
