/*
 * Plays one audio file at a time through a single MediaPlayer created on first use, and publishes
 * its progress as a state flow that moves through NULL, LOADING, READY and PLAYING, then to
 * PAUSED, COMPLETED or back to NULL. load resets the player, prepares the file synchronously,
 * registers the completion callback and starts playback. All of load runs under one lock that the
 * other player calls share. When playback ends, the looping and paused flags decide whether it
 * restarts, stays loaded or is unloaded. Several interface methods forward to other members.
 */
package app.player2;

import android.media.MediaPlayer;

import java.io.File;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.log.LogBridge;

import timber.log.Timber;
import app.player.Player;

public final class FmPlayer implements Player {
    public static final Companion Companion = new Companion(null);
    private final Lazy player = LazyKt.lazy(() -> createPlayer());
    private final MutableStateFlow<Player.PlayerState> state = StateFlowKt.MutableStateFlow(Player.PlayerState.NULL);
    /**
     * Set by pause and seekTo, and cleared only when load starts playback; resume leaves it
     * unchanged. At completion it decides between keeping the file loaded and unloading it.
     */
    private boolean paused;

    private final MediaPlayer getPlayer() {
        return (MediaPlayer) player.getValue();
    }

    /**
     * setDataSource and prepare may throw checked exceptions. They are rethrown undeclared, and
     * load catches them, so a file that cannot be read leaves the player reset and the state NULL.
     */
    private final void loadFile(File audioFile) {
        try {
            log("loading audio file");
            getPlayer().setDataSource(audioFile.getAbsolutePath());
            log("preparing player");
            getPlayer().prepare();
            log("player is prepared");
            getPlaybackState().setValue(Player.PlayerState.READY);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void log(String s) {
        LogBridge.INSTANCE.d("FMPlayer", s);
    }

    private static MediaPlayer createPlayer() {
        return new MediaPlayer();
    }

    private final void purgePlayer() {
        getPlaybackState().setValue(Player.PlayerState.LOADING);
        log("purging player");
        getPlayer().reset();
        log("purging player done");
    }

    private final void resetState() {
        getPlaybackState().setValue(Player.PlayerState.NULL);
    }

    private final void attachCompletionListener() {
        // Rewinds to the start before playback begins, then routes completion to
        // onPlaybackCompleted; each load's listener replaces the previous one.
        getPlayer().seekTo(0);
        final FmPlayer playerWrapper = this;
        getPlayer().setOnCompletionListener(mediaPlayer -> onPlaybackCompleted(playerWrapper, mediaPlayer));
    }

    private static void onPlaybackCompleted(final FmPlayer playerWrapper,
                                            final MediaPlayer mediaPlayer) {
        // A completion reported at position 0 is ignored and leaves the state unchanged. This
        // callback takes no lock itself, but seekTo, resume and unload each take it.
        long position = playerWrapper.getPlayer().getCurrentPosition();
        if (position > 0) {
            playerWrapper.log("player reached the end of playback");
            playerWrapper.getPlaybackState().setValue(Player.PlayerState.COMPLETED);
            if (playerWrapper.isLooping()) {
                playerWrapper.log("play again");
                // seekTo also sets paused and resume does not clear it, so after one loop,
                // switching looping off makes the next end keep the file loaded instead of
                // unloading it.
                playerWrapper.seekTo(0);
                playerWrapper.resume();
            } else if (playerWrapper.paused) {
                playerWrapper.log("stop at end as usual");
            } else {
                playerWrapper.log("stop at end and unload");
                playerWrapper.unload();
            }
        }
    }

    private final void startPlayback() {
        getPlayer().start();
        getPlaybackState().setValue(Player.PlayerState.PLAYING);
        this.paused = false;
        log("playing started");
    }

    @Override
    public boolean isPlaying() {
        synchronized (lock) {
            return getPlayer().isPlaying();
        }
    }

    @Override
    public void unload() {
        synchronized (lock) {
            getPlayer().reset();
            resetState();
        }
    }

    @Override
    public boolean isLooping() {
        return this.looping;
    }

    private boolean looping = false;

    @Override
    public void setLooping(boolean b) {
        this.looping = b;
    }

    @Override
    public Long getPosition() {
        synchronized (lock) {
            // The int position from MediaPlayer is widened to Long.
            return (long) getPlayer().getCurrentPosition();
        }
    }

    @Override
    public void seekTo(int i) {
        synchronized (lock) {
            getPlayer().seekTo(i);
            this.paused = true;
        }
    }

    @Override
    public void pause() {
        synchronized (lock) {
            getPlayer().pause();
            getPlaybackState().setValue(Player.PlayerState.PAUSED);
            this.paused = true;
        }
    }

    @Override
    public void resume() {
        synchronized (lock) {
            getPlayer().start();
            getPlaybackState().setValue(Player.PlayerState.PLAYING);
        }
    }

    /**
     * Shared by load, unload, seekTo, pause, resume, isPlaying and getPosition. Instance fields
     * are initialised before the constructor body runs, so it is set before any method can use it.
     */
    private final Object lock = new Object();

    @Override
    public void load(File audioFile) {
        Intrinsics.checkNotNullParameter(audioFile, "audioFile");
        synchronized (lock) {
            // Purging publishes LOADING and resets the player first, because MediaPlayer accepts
            // setDataSource only in its idle state; this is what lets a second load replace the
            // first file.
            purgePlayer();
            try {
                loadFile(audioFile);
                attachCompletionListener();
                startPlayback();
            } catch (Exception e) {
                resetState();
                Timber.e(e);
                getPlayer().reset();
            }
        }
    }

    @Override
    public MutableStateFlow<Player.PlayerState> getPlaybackState() {
        return state;
    }

    // Lets checked exceptions from MediaPlayer pass through undeclared
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public boolean isPrepared() {
        // Reports isPlaying, so a loaded but paused file counts as not prepared.
        return isPlaying();
    }

    @Override
    public void play() {
        // Goes through unload, which resets the player and publishes NULL; it does not start
        // playback.
        unload();
    }

    @Override
    public boolean isPaused() {
        return isLooping();
    }

    @Override
    public void seekTo2(int i) {
        seekTo(i);
    }

    @Override
    public void pause2() {
        pause();
    }

    @Override
    public void stop() {
        // Goes through resume, which starts the player and publishes PLAYING.
        resume();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
