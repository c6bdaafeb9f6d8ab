/*
 * Wires the playback stack of a media service. initialize builds a fresh coroutine scope, then a
 * SeekingAudioPlayer with its listeners and attached controllers, then the key and command
 * handlers and the session callback. It returns them bundled in InitResult. The scope combines a
 * supervisor job with the main-immediate dispatcher. scopeJob is the only mutable state:
 * initialize cancels the previous job before storing the new one, and release cancels it and
 * clears the player holder. A second initialize therefore cancels the coroutines of the first
 * result's scope.
 */
package app.service;

import app.garvibex.GarviBexRecorder;

import app.volume.VolumeBoost;

import app.analytics.ServicePeriodicAnalytics;
import app.analytics.MediaProgressAnalytics;
import app.analytics.SleepTimerAnalytics;

import app.mediaservice.MediaLibraryApi;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

import kotlin.jvm.internal.Intrinsics;

import app.coroutine.AppDispatchers;
import app.media.controls.MediaCommandHandler;
import app.media.keys.MediaKeyHandler;
import app.mediacontrol.CommandHandler;
import app.periodic.AudioPlayerControlListener;
import app.periodic.MediaSessionController;
import app.periodic.PeriodicSyncController;
import app.periodic.PlaybackErrorListener;
import app.periodic.PlaybackProgressReporter;
import app.periodic.SleepTimerAnalyticsListener;
import app.periodic.SyncListener;
import app.periodic.VolumeBoostListener;
import app.playback.PlaybackTracker;
import app.playback3.ExternalCommandProvider;
import app.playback3.InAppCommandProvider;
import app.playback3.MediaSessionState;
import app.playback3.PlaybackController;
import app.playback6.SeekingAudioPlayer;
import app.progress.ProgressSink;
import app.recording.RecordingController;
import app.session2.LibrarySessionCallback;
import app.session2.SessionCallbackFactory;
import app.sync2.SyncService;

import playback.PlayerHolder;

import session.command.SessionCommandHandler;

import settings2.PlaybackControlsSettings;
import settings2.PlaybackStepSettings;
import settings2.SettingsRepository;

import android.content.Context;

public class PlaybackService {

    /**
     * Passed only to SyncListener on each initialize.
     */
    private final SyncService equalizerUseCase;
    /**
     * Passed only to VolumeBoostListener on each initialize.
     */
    private final VolumeBoost volumeBoost;
    /**
     * Gets a completion listener and an analytics listener on each initialize, and is also handed
     * to MediaSessionState.
     */
    private final RecordingController sleepTimer;
    private final ProgressSink progressTracker;
    private final PlaybackTracker intervalTracker;
    private final GarviBexRecorder garviBexRecorder;
    private final MediaLibraryApi mediaServiceRepo;
    private final SessionCallbackFactory callbackFactory;
    private final CommandHandler customCommandManager;
    /**
     * Receives the newest player on initialize and is cleared on release.
     */
    private final playback.PlayerHolder positionProvider;
    private final PlaybackControlsSettings controlsPref;
    private final PlaybackStepSettings playbackPref;
    private final SleepTimerAnalytics sleepTimerAnalytics;
    private final MediaProgressAnalytics progressAnalytics;
    private final ServicePeriodicAnalytics periodicAnalytics;
    private final SettingsRepository periodicInfoPref;
    /**
     * Null until the first initialize; afterwards it holds the job of the scope handed out most
     * recently.
     */
    private Job scopeJob;

    public PlaybackService(
            SyncService equalizerUseCase,
            VolumeBoost volumeBoost,
            RecordingController sleepTimer,
            ProgressSink progressTracker,
            PlaybackTracker intervalTracker,
            GarviBexRecorder garviBexRecorder,
            MediaLibraryApi mediaServiceRepo,
            SessionCallbackFactory callbackFactory,
            CommandHandler customCommandManager,
            PlayerHolder positionProvider,
            PlaybackControlsSettings controlsPref,
            PlaybackStepSettings playbackPref,
            SleepTimerAnalytics sleepTimerAnalytics,
            MediaProgressAnalytics progressAnalytics,
            ServicePeriodicAnalytics periodicAnalytics,
            SettingsRepository periodicInfoPref
    ) {
        // Each check throws at once on a null collaborator, naming it by the given string, which
        // need not match the parameter name.
        Intrinsics.checkNotNullParameter(equalizerUseCase, "equalizerUseCase");
        Intrinsics.checkNotNullParameter(volumeBoost, "volumeBoost");
        Intrinsics.checkNotNullParameter(sleepTimer, "sleepTimer");
        Intrinsics.checkNotNullParameter(progressTracker, "myProgressTracker");
        Intrinsics.checkNotNullParameter(intervalTracker, "intervalTrackingManager");
        Intrinsics.checkNotNullParameter(garviBexRecorder, "garviBexRecorder");
        Intrinsics.checkNotNullParameter(mediaServiceRepo, "mediaServiceRepo");
        Intrinsics.checkNotNullParameter(callbackFactory, "mediaLibrarySessionCallbackFactory");
        Intrinsics.checkNotNullParameter(customCommandManager, "externalCustomCommandExecutionManager");
        Intrinsics.checkNotNullParameter(positionProvider, "positionProvider");
        Intrinsics.checkNotNullParameter(controlsPref, "controlsPref");
        Intrinsics.checkNotNullParameter(playbackPref, "playbackPref");
        Intrinsics.checkNotNullParameter(sleepTimerAnalytics, "sleepTimerAnalytics");
        Intrinsics.checkNotNullParameter(progressAnalytics, "mediaProgressAnalytics");
        Intrinsics.checkNotNullParameter(periodicAnalytics, "servicePeriodicAnalytics");
        Intrinsics.checkNotNullParameter(periodicInfoPref, "servicePeriodicInfoPref");
        
        this.equalizerUseCase = equalizerUseCase;
        this.volumeBoost = volumeBoost;
        this.sleepTimer = sleepTimer;
        this.progressTracker = progressTracker;
        this.intervalTracker = intervalTracker;
        this.garviBexRecorder = garviBexRecorder;
        this.mediaServiceRepo = mediaServiceRepo;
        this.callbackFactory = callbackFactory;
        this.customCommandManager = customCommandManager;
        this.positionProvider = positionProvider;
        this.controlsPref = controlsPref;
        this.playbackPref = playbackPref;
        this.sleepTimerAnalytics = sleepTimerAnalytics;
        this.progressAnalytics = progressAnalytics;
        this.periodicAnalytics = periodicAnalytics;
        this.periodicInfoPref = periodicInfoPref;
    }

    /**
     * Cancelling the job cancels every coroutine launched in the service scope by the listeners
     * and controllers. Calling this before initialize is harmless because of the null check, and
     * the holder is still cleared.
     */
    public final void release() {
        if (scopeJob != null) {
            scopeJob.cancel(null);
        }
        positionProvider.clear();
    }

    public final InitResult initialize(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        
        // A fresh job is needed because a cancelled job immediately cancels any new child. It is
        // created before the old one is cancelled, and only the new job is kept.
        CompletableJob newScopeJob = SupervisorKt.SupervisorJob(null);
        if (scopeJob != null) {
            scopeJob.cancel(null);
        }
        scopeJob = newScopeJob;
        // Coroutines in this scope run on the main thread, starting inline when already there. The
        // supervisor job keeps one failing child from cancelling the others.
        CoroutineScope serviceCoroutineScope = CoroutineScopeKt.CoroutineScope(
                AppDispatchers.instance.getMainImmediateDispatcher().plus(newScopeJob)
        );

        // The player is bound to the service scope, so its coroutines end when the scope is
        // cancelled.
        SeekingAudioPlayer audioExoPlayer = new SeekingAudioPlayer(
                context, playbackPref, serviceCoroutineScope, null, 8, null
        );
        
        audioExoPlayer.start();
        // Each listener gets the same player and scope, so they all stop together when the scope
        // is cancelled.
        audioExoPlayer.addListener(new PlaybackErrorListener(audioExoPlayer));
        audioExoPlayer.addListener(new SyncListener(audioExoPlayer, serviceCoroutineScope, equalizerUseCase));
        audioExoPlayer.addListener(new VolumeBoostListener(audioExoPlayer, serviceCoroutineScope, volumeBoost));
        
        // The progress reporter and session controller share mediaServiceRepo and the service
        // scope with the periodic sync controller.
        audioExoPlayer.attach(new PeriodicSyncController(periodicAnalytics, periodicInfoPref, serviceCoroutineScope));
        audioExoPlayer.attach(new PlaybackProgressReporter(
                audioExoPlayer, progressTracker, mediaServiceRepo, progressAnalytics, playbackPref, serviceCoroutineScope
        ));
        audioExoPlayer.attach(new MediaSessionController(audioExoPlayer, mediaServiceRepo, serviceCoroutineScope));
        
        // Replaces whatever player an earlier initialize stored, so position reads go to the
        // current player.
        positionProvider.setPlayer(audioExoPlayer);
        // Set again on each initialize so the sleep timer acts on the newly built player.
        sleepTimer.setCompletionListener(new AudioPlayerControlListener(audioExoPlayer));
        sleepTimer.setListener(new SleepTimerAnalyticsListener(sleepTimerAnalytics));

        // The key handler and the command handler share the same trackers, settings and command
        // manager, so both paths drive the same player state.
        MediaKeyHandler buttonResponses = new MediaKeyHandler(
                intervalTracker, garviBexRecorder, audioExoPlayer, controlsPref,
                customCommandManager, serviceCoroutineScope
        );
        
        MediaCommandHandler customCommandReceiver = new MediaCommandHandler(
                audioExoPlayer, customCommandManager, intervalTracker,
                garviBexRecorder, controlsPref, serviceCoroutineScope
        );
        
        // This single instance serves as the external command provider both in the session updater
        // and in the library callback.
        PlaybackController externalSessionCommandProvider = new PlaybackController(
                context, audioExoPlayer, serviceCoroutineScope,
                intervalTracker, garviBexRecorder
        );
        
        // Shares the sleep timer with the listeners set above, so session state reflects the same
        // timer.
        MediaSessionState inAppSessionCommandProvider = new MediaSessionState(
                serviceCoroutineScope, sleepTimer
        );
        
        SessionCommandHandler customCommandsSessionUpdater = new SessionCommandHandler(
                externalSessionCommandProvider, inAppSessionCommandProvider
        );
        
        // The callback gets the command receiver and both providers built above. The command
        // receiver is not stored in InitResult, so it is reached only through this callback.
        LibrarySessionCallback mediaLibrarySessionCallback = callbackFactory.createSessionCallback(
                serviceCoroutineScope, audioExoPlayer, customCommandReceiver,
                externalSessionCommandProvider, inAppSessionCommandProvider
        );

        // The scope is returned too, so the caller launches work in the same scope that release
        // and the next initialize cancel.
        return new InitResult(
                audioExoPlayer, buttonResponses, serviceCoroutineScope, 
                externalSessionCommandProvider, inAppSessionCommandProvider,
                customCommandsSessionUpdater, mediaLibrarySessionCallback
        );
    }

    /**
     * The service's name for initialize: builds the player and the session objects for it.
     */
    public final InitResult buildServiceDependencies(Context context) {
        return initialize(context);
    }

    /**
     * An immutable bundle of one initialize call's objects. The constructor rejects nulls, which
     * lets hashCode call each field's hashCode without null checks.
     */
    public final static class InitResult {
        private final SeekingAudioPlayer audioExoPlayer;
        private final MediaKeyHandler buttonResponses;
        private final CoroutineScope coroutineScope;
        private final ExternalCommandProvider externalCommands;
        private final InAppCommandProvider inAppCommands;
        private final SessionCommandHandler customCommandsUpdater;
        private final LibrarySessionCallback libraryCallback;

        public InitResult(
                SeekingAudioPlayer audioExoPlayer,
                MediaKeyHandler buttonResponses,
                CoroutineScope coroutineScope,
                ExternalCommandProvider externalCommands,
                InAppCommandProvider inAppCommands,
                SessionCommandHandler customCommandsUpdater,
                LibrarySessionCallback libraryCallback
        ) {
            Intrinsics.checkNotNullParameter(audioExoPlayer, "audioExoPlayer");
            Intrinsics.checkNotNullParameter(buttonResponses, "myButtonResponses");
            Intrinsics.checkNotNullParameter(coroutineScope, "serviceCoroutineScope");
            Intrinsics.checkNotNullParameter(externalCommands, "externalSessionCommandProvider");
            Intrinsics.checkNotNullParameter(inAppCommands, "inAppSessionCommandProvider");
            Intrinsics.checkNotNullParameter(customCommandsUpdater, "customCommandsSessionUpdater");
            Intrinsics.checkNotNullParameter(libraryCallback, "mediaLibrarySessionCallback");
            
            this.audioExoPlayer = audioExoPlayer;
            this.buttonResponses = buttonResponses;
            this.coroutineScope = coroutineScope;
            this.externalCommands = externalCommands;
            this.inAppCommands = inAppCommands;
            this.customCommandsUpdater = customCommandsUpdater;
            this.libraryCallback = libraryCallback;
        }

        public final SeekingAudioPlayer getAudioExoPlayer() {
            return audioExoPlayer;
        }

        public final SessionCommandHandler getCustomCommandsUpdater() {
            return customCommandsUpdater;
        }

        public final LibrarySessionCallback getLibraryCallback() {
            return libraryCallback;
        }

        public final MediaKeyHandler getButtonResponses() {
            return buttonResponses;
        }

        public final CoroutineScope getCoroutineScope() {
            return coroutineScope;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof InitResult)) return false;
            InitResult that = (InitResult) other;
            // Fields are compared with equals one by one; the first mismatch returns false.
            if (!Intrinsics.areEqual(audioExoPlayer, that.audioExoPlayer)) return false;
            if (!Intrinsics.areEqual(buttonResponses, that.buttonResponses)) return false;
            if (!Intrinsics.areEqual(coroutineScope, that.coroutineScope)) return false;
            if (!Intrinsics.areEqual(externalCommands, that.externalCommands)) return false;
            if (!Intrinsics.areEqual(inAppCommands, that.inAppCommands)) return false;
            if (!Intrinsics.areEqual(customCommandsUpdater, that.customCommandsUpdater)) return false;
            if (!Intrinsics.areEqual(libraryCallback, that.libraryCallback)) return false;
            
            return true;
        }

        @Override
        public int hashCode() {
            // Uses the usual 31-multiplier fold over the same fields equals compares. For example,
            // field hashes 1 and 2 give 31 × 1 + 2 = 33 before the next field.
            int result = audioExoPlayer.hashCode();
            result = 31 * result + buttonResponses.hashCode();
            result = 31 * result + coroutineScope.hashCode();
            result = 31 * result + externalCommands.hashCode();
            result = 31 * result + inAppCommands.hashCode();
            result = 31 * result + customCommandsUpdater.hashCode();
            result = 31 * result + libraryCallback.hashCode();
            return result;
        }

        @Override
        public String toString() {
            SeekingAudioPlayer player = audioExoPlayer;
            MediaKeyHandler responses = buttonResponses;
            CoroutineScope scope = coroutineScope;
            ExternalCommandProvider external = externalCommands;
            InAppCommandProvider inApp = inAppCommands;
            SessionCommandHandler updater = customCommandsUpdater;
            LibrarySessionCallback callback = libraryCallback;
            // The labels repeat the names used in the constructor's null checks rather than the
            // field names.
            return "InitResult(audioExoPlayer=" + player + ", myButtonResponses=" + responses +
                   ", serviceCoroutineScope=" + scope + ", externalSessionCommandProvider=" + external +
                   ", inAppSessionCommandProvider=" + inApp + ", customCommandsSessionUpdater=" + updater +
                   ", mediaLibrarySessionCallback=" + callback + ")";
        }
    }
}
