/*
 * Collects equalizer and playback-settings states for the current item and, when the item changes,
 * logs how the first state of each kind differs from the latest one. onStateChanged fills two
 * pairs of slots: a baseline and a latest MainScreen, and a baseline and a latest EqualizerScreen.
 * onItemChanged compares each pair, reports any difference through EqualizerAnalytics and clears
 * all four slots. A LoadedAbIdChanged state clears the slots without comparing them. The slots are
 * read and written only through small accessors, each of which locks the instance separately.
 */
package app.tracking;

import kotlin.collections.CollectionsKt;

import app.analytics.EqualizerAnalytics;

import app.equalizer.EqualizerBand;

import app.playback.settings.EqualizerState;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackStateTracker {
    /**
     * Latest MainScreen after the baseline. It stays null until a second MainScreen arrives, and
     * while it is null no settings comparison is made.
     */
    private EqualizerState.MainScreen currentState;
    private EqualizerState.EqualizerScreen currentBuffer;
    /**
     * First MainScreen seen since the last reset.
     */
    private EqualizerState.MainScreen previousState;
    private EqualizerState.EqualizerScreen previousBuffer;
    private final EqualizerAnalytics analytics;

    public PlaybackStateTracker(EqualizerAnalytics analytics) {
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.analytics = analytics;
    }

    private final EqualizerState.EqualizerScreen getPreviousBuffer() {
        EqualizerState.EqualizerScreen equalizerScreen;
        synchronized (this) {
            equalizerScreen = this.previousBuffer;
        }
        return equalizerScreen;
    }

    private final EqualizerState.MainScreen getPreviousState() {
        EqualizerState.MainScreen mainScreen;
        synchronized (this) {
            mainScreen = this.previousState;
        }
        return mainScreen;
    }

    private final EqualizerState.EqualizerScreen getCurrentBuffer() {
        EqualizerState.EqualizerScreen equalizerScreen;
        synchronized (this) {
            equalizerScreen = this.currentBuffer;
        }
        return equalizerScreen;
    }

    private final EqualizerState.MainScreen getCurrentState() {
        EqualizerState.MainScreen mainScreen;
        synchronized (this) {
            mainScreen = this.currentState;
        }
        return mainScreen;
    }

    /**
     * Clears the baselines as well as the latest values, so the next state of each kind becomes a
     * new baseline.
     */
    private final void reset() {
        setPreviousState(null);
        setCurrentState(null);
        setPreviousBuffer(null);
        setCurrentBuffer(null);
    }

    /**
     * Needs both a baseline and a latest equalizer screen; with only one, nothing is logged. Band
     * levels are compared with equals. When they differ, both sides are logged as comma-joined
     * "frequency:level" strings with no length limit, because the limit argument is -1.
     */
    private final void trackBufferChange(String abId) {
        EqualizerState.EqualizerScreen previousBuffer = getPreviousBuffer();
        if (previousBuffer == null) {
            return;
        }
        EqualizerState.EqualizerScreen currentBuffer = getCurrentBuffer();
        if (currentBuffer == null) {
            return;
        }
        if (!Intrinsics.areEqual(previousBuffer.getEqBandLevels(), currentBuffer.getEqBandLevels())) {
            this.analytics.logEqualizerBandsChanged(abId, CollectionsKt.joinToString(previousBuffer.getEqBandLevels().getBands(), ",", "", "", -1, "...", band -> trackBufferChange$lambda$1((EqualizerBand) band)), CollectionsKt.joinToString(currentBuffer.getEqBandLevels().getBands(), ",", "", "", -1, "...", band -> trackBufferChange$lambda$3((EqualizerBand) band)));
        }
    }

    private static final CharSequence trackBufferChange$lambda$1(EqualizerBand it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The frequency is truncated to an int, so a band at 1000.7 with level 3 becomes "1000:3".
        return ((int) it.getFrequency()) + ":" + it.getLevel();
    }

    private static final CharSequence trackBufferChange$lambda$3(EqualizerBand it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return ((int) it.getFrequency()) + ":" + it.getLevel();
    }

    /**
     * Logging is triggered only when the global part differs. The call still reports the perAb
     * skip-silence, speed, volume gain and pitch values before and after, but a change confined to
     * perAb is not logged.
     */
    private final void trackStateChange(String abId) {
        EqualizerState.MainScreen previousState = getPreviousState();
        if (previousState == null) {
            return;
        }
        EqualizerState.MainScreen currentState = getCurrentState();
        if (currentState == null) {
            return;
        }
        if (!Intrinsics.areEqual(previousState.getGlobal(), currentState.getGlobal())) {
            this.analytics.onPbSettingsUpdated(abId, previousState.getPerAb().isPlaybackSkipSilence(), currentState.getPerAb().isPlaybackSkipSilence(), previousState.getPerAb().getPlaybackSpeed(), currentState.getPerAb().getPlaybackSpeed(), previousState.getPerAb().getPlaybackVolumeGain(), currentState.getPerAb().getPlaybackVolumeGain(), previousState.getPerAb().getPlaybackPitch(), currentState.getPerAb().getPlaybackPitch(), previousState.getGlobal().getEventBeepVolume(), currentState.getGlobal().getEventBeepVolume(), previousState.getGlobal().getBackgroundBeepVolume(), currentState.getGlobal().getBackgroundBeepVolume(), previousState.getGlobal().isEqualizerEnabled(), currentState.getGlobal().isEqualizerEnabled());
        }
    }

    private final void setPreviousBuffer(EqualizerState.EqualizerScreen buffer) {
        synchronized (this) {
            this.previousBuffer = buffer;
        }
    }

    private final void setPreviousState(EqualizerState.MainScreen state) {
        synchronized (this) {
            this.previousState = state;
        }
    }

    private final void setCurrentBuffer(EqualizerState.EqualizerScreen buffer) {
        synchronized (this) {
            this.currentBuffer = buffer;
        }
    }

    private final void setCurrentState(EqualizerState.MainScreen state) {
        synchronized (this) {
            this.currentState = state;
        }
    }

    /**
     * The comparisons must run before reset, because reset empties the slots they read. Settings
     * are compared before band levels.
     */
    public final void onItemChanged(String abId) {
        Intrinsics.checkNotNullParameter(abId, "abId");
        trackStateChange(abId);
        trackBufferChange(abId);
        reset();
    }

    // The first state of each kind is kept as the baseline; later ones replace the current one.
    public final void onStateChanged(EqualizerState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        // LoadingSettings is ignored entirely.
        if (!Intrinsics.areEqual(state, EqualizerState.LoadingSettings.INSTANCE)) {
            // A change of the loaded item is logged as such, and the collected states are
            // discarded without being compared, so the states that follow start a fresh baseline.
            if (Intrinsics.areEqual(state, EqualizerState.LoadedAbIdChanged.INSTANCE)) {
                this.analytics.logLoadedAbIdChanged();
                reset();
            } else if (state instanceof EqualizerState.MainScreen) {
                if (getPreviousState() == null) {
                    setPreviousState((EqualizerState.MainScreen) state);
                } else {
                    setCurrentState((EqualizerState.MainScreen) state);
                }
            } else {
                // Any EqualizerState subtype other than the four handled here throws.
                if (!(state instanceof EqualizerState.EqualizerScreen)) {
                    throw new NoWhenBranchMatchedException();
                }
                // Equalizer screens follow the same baseline-then-latest rule as main screens, in
                // their own pair of slots.
                if (getPreviousBuffer() == null) {
                    setPreviousBuffer((EqualizerState.EqualizerScreen) state);
                } else {
                    setCurrentBuffer((EqualizerState.EqualizerScreen) state);
                }
            }
        }
    }
}
