/*
 * Koin module for the playback service, written in Java against Koin's definition classes rather
 * than its Kotlin DSL. module() creates a module that is not built at start, and define registers
 * each binding through two helpers. single wraps a factory lambda as a root-scope singleton
 * definition. get turns a Java Class into a KClass and asks the scope for it. As a result, every
 * service part is built once, on first request. Parts that several others use, such as the
 * recording controller and the tracking manager, are then one shared object.
 */
package app.di.local;

import android.content.Context;

import java.util.List;

import app.ab.playback.AbPlaybackRepository;
import app.ab.playback.AbPlaybackRepository2;
import app.ab.playback.ListeningStatisticsRepository;
import app.ab.playback.ListeningStatisticsRepositoryImpl;
import app.analytics.MediaProgressAnalytics;
import app.cliptrack.ClipTrackPrefs;
import app.analytics.ServicePeriodicAnalytics;
import app.analytics.SleepTimerAnalytics;
import app.garvibex.GarviBexRecorder;
import app.instance.AppInstance;
import app.mediacontrol.CommandDispatcher;
import app.mediacontrol.CommandHandler;
import app.mediacontrol.DefaultCommandHandler;
import app.mediacontrol.SleepTimerCommandHandler;
import app.mediaservice.MediaLibraryApi;
import app.observe.SettingsFilterSource;
import app.playback.PlaybackTracker;
import app.pref.store.PrefAccessor;
import app.pref.store.PrefFlowAccessor;
import app.prefs3.PrefsProvider;
import app.prefs7.PlaybackPrefs;
import app.progress.ProgressSink;
import app.recording.RecordingController;
import app.recording.TrackingIntervalManager;
import app.settings3.GarviBexRepository;
import app.recording.VoiceRecordingManager;
import app.service.PlaybackService;
import app.session2.SessionCallbackFactory;
import app.settings.PreferencesStore;
import app.storage.Storage;
import app.stats.PlaybackProgressProvider;
import app.sync2.SyncService;
import app.timeline.state.ClipPropertiesController;
import app.timeline.state.ClipTrackController;
import app.timeline.state.FlagSettingsBridge;
import app.timeline.state.MediaButtonBridge;
import app.timeline.state.ProgressSettingsBridge;
import app.timeline.state.ZoomSettingsBridge;
import app.ui.actions.ActionHandler;
import app.volume.VolumeBoost;
import audio.volume.LoudnessBooster;
import eu.eltator.ab.player.data.database.AbDatabase;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.scope.Scope;
import org.koin.dsl.ModuleDSLKt;
import playback.PlayerHolder;
import prefs2.EqualizerPrefsStore;
import settings2.PlaybackControlsSettings;
import settings2.PlaybackStepSettings;
import settings2.SettingsRepository;
import shake.control.ShakeController;
import shake.detector.ShakeDetectorManager;
import shake.pref.ShakePref;
import shake.pref.SleepTimerShakePref;
import sound.AppSoundCommands;
import sound.SoundCommands;
import volumeboost.VolumeBoostRepository;

/**
 * The playback service's parts that no other module binds: the core factory the service builds
 * its session from, the session callback factory and command handlers, the sleep timer, the
 * player holder the app's controller reads, the settings views the player reads, and the
 * database with the repositories the media library reads.
 */
public abstract class LocalModule {
    /**
     * The false is createdAtStart, so none of these singletons are built when Koin starts. Each is
     * built on its first get.
     */
    public static Module module() {
        return ModuleDSLKt.module(false, module -> define((Module) module));
    }

    /**
     * Returns Unit because it runs as the body of the Kotlin module lambda.
     */
    private static Unit define(Module module) {
        // Sixteen dependencies, all singletons. The service therefore holds the same command
        // handler, player holder and recording controller instances that the session callback
        // factory and the dispatcher receive.
        single(module, PlaybackService.class, (scope, params) -> new PlaybackService(
                get(scope, SyncService.class), get(scope, VolumeBoost.class), get(scope, RecordingController.class),
                get(scope, ProgressSink.class), get(scope, PlaybackTracker.class), get(scope, GarviBexRecorder.class),
                get(scope, MediaLibraryApi.class), get(scope, SessionCallbackFactory.class), get(scope, CommandHandler.class),
                get(scope, PlayerHolder.class), get(scope, PlaybackControlsSettings.class), get(scope, PlaybackStepSettings.class),
                get(scope, SleepTimerAnalytics.class), get(scope, MediaProgressAnalytics.class),
                get(scope, ServicePeriodicAnalytics.class), get(scope, SettingsRepository.class)));
        // Receives the same CommandHandler and CommandDispatcher singletons defined next, so
        // session callbacks and the service act on one set of handlers.
        single(module, SessionCallbackFactory.class, (scope, params) -> new SessionCallbackFactory(
                get(scope, MediaLibraryApi.class), get(scope, CommandHandler.class), get(scope, CommandDispatcher.class)));
        // The default handler routes commands to the tracking manager, the voice recording manager
        // and the media library.
        single(module, CommandHandler.class, (scope, params) -> new DefaultCommandHandler(
                get(scope, TrackingIntervalManager.class), get(scope, VoiceRecordingManager.class), get(scope, MediaLibraryApi.class)));
        // The dispatcher is a sleep-timer handler over RecordingController, which resolves to the
        // ShakeController defined below.
        single(module, CommandDispatcher.class, (scope, params) -> new SleepTimerCommandHandler(get(scope, RecordingController.class)));
        // Built over GarviBexRepository; this is the one TrackingIntervalManager instance.
        single(module, TrackingIntervalManager.class, (scope, params) -> new TrackingIntervalManager(get(scope, GarviBexRepository.class)));
        // PlaybackTracker resolves to the TrackingIntervalManager singleton, not a new object. The
        // service's tracker and the command handler's manager are therefore one instance sharing
        // one state; constructing a second here would split it.
        single(module, PlaybackTracker.class, (scope, params) -> get(scope, TrackingIntervalManager.class));
        // Wraps the GarviBexRecorder singleton, which the service also receives directly.
        single(module, VoiceRecordingManager.class, (scope, params) -> new VoiceRecordingManager(get(scope, GarviBexRecorder.class)));
        // Has no dependencies; this one holder is what the service and its readers share.
        single(module, PlayerHolder.class, (scope, params) -> new PlayerHolder());
        // The progress of a book is kept by the Storage singleton (app.playback2.PlaybackTracker).
        single(module, ProgressSink.class, (scope, params) -> (ProgressSink) get(scope, Storage.class));

        // The sleep timer: a countdown that beeps and that a shake extends.
        single(module, RecordingController.class, (scope, params) -> new ShakeController(
                get(scope, ShakePref.class), get(scope, SoundCommands.class), get(scope, ShakeDetectorManager.class)));
        // The shake preference reads its values through the PlaybackPrefs binding, which is the
        // ClipPropertiesController below.
        single(module, ShakePref.class, (scope, params) -> new SleepTimerShakePref(get(scope, PlaybackPrefs.class)));
        // Sounds go through ActionHandler, which is resolved from wherever it is bound.
        single(module, SoundCommands.class, (scope, params) -> new AppSoundCommands(get(scope, ActionHandler.class)));
        // Needs a Context binding to be present when the sleep timer is first built.
        single(module, ShakeDetectorManager.class, (scope, params) -> new ShakeDetectorManager(get(scope, Context.class)));

        // The booster takes its per-book level from VolumeBoostRepository.
        single(module, VolumeBoost.class, (scope, params) -> new LoudnessBooster(get(scope, VolumeBoostRepository.class)));
        // The book's volume boost comes from its playback state (ServiceModules' PlaybackStateSource).
        single(module, VolumeBoostRepository.class, (scope, params) -> get(scope, PlaybackProgressProvider.class));

        // The settings the service reads, over the preference accessors.
        single(module, PlaybackStepSettings.class, (scope, params) -> new ProgressSettingsBridge(
                get(scope, PrefFlowAccessor.class), get(scope, PrefAccessor.class)));
        // Needs only the flow accessor, so it observes the media button settings and never writes
        // them.
        single(module, PlaybackControlsSettings.class, (scope, params) -> new MediaButtonBridge(get(scope, PrefFlowAccessor.class)));
        // Note the argument order: plain accessor first, then flow accessor. This is the reverse
        // of the neighbouring bridges.
        single(module, SettingsRepository.class, (scope, params) -> new SettingsFilterSource(
                get(scope, PrefAccessor.class), get(scope, PrefFlowAccessor.class)));
        // The equalizer preference store is a bridge over both accessors.
        single(module, EqualizerPrefsStore.class, (scope, params) -> new FlagSettingsBridge(
                get(scope, PrefFlowAccessor.class), get(scope, PrefAccessor.class)));
        // PlaybackPrefs, which the shake preference above reads, is built here over both
        // accessors.
        single(module, PlaybackPrefs.class, (scope, params) -> new ClipPropertiesController(
                get(scope, PrefFlowAccessor.class), get(scope, PrefAccessor.class)));
        // PrefsProvider is served by a bridge over both accessors.
        single(module, PrefsProvider.class, (scope, params) -> new ZoomSettingsBridge(
                get(scope, PrefFlowAccessor.class), get(scope, PrefAccessor.class)));
        // Only the flow accessor is passed, which matches ClipTrackPrefs: that interface only
        // observes the memo recorder's settings.
        single(module, ClipTrackPrefs.class, (scope, params) -> new ClipTrackController(get(scope, PrefFlowAccessor.class)));
        // Built with no arguments, unlike the other preference bindings.
        single(module, PreferencesStore.class, (scope, params) -> new PreferencesStore());

        // The database and the repositories the media library reads.
        single(module, AbDatabase.class, (scope, params) -> AbDatabase.Companion.getInstance(
                get(scope, Context.class), get(scope, AppInstance.class)));
        // Built over the settings, artist and album DAOs of the single database instance.
        single(module, AbPlaybackRepository.class, (scope, params) -> {
            AbDatabase database = get(scope, AbDatabase.class);
            return new AbPlaybackRepository2(database.getSettingsDao(), database.getArtistDao(), database.getAlbumDao());
        });
        // Uses the album DAO too, so this repository and AbPlaybackRepository2 read the same table
        // through one database.
        single(module, ListeningStatisticsRepository.class, (scope, params) -> {
            AbDatabase database = get(scope, AbDatabase.class);
            return new ListeningStatisticsRepositoryImpl(database.getAlbumDao(), database.getProgressDao(), database.getPlaylistDao());
        });
        // Every registration above only declares a definition; nothing is constructed until first
        // requested.
        return Unit.INSTANCE;
    }

    /**
     * Asks for the type with no qualifier and no parameters. It fails when nothing is bound for
     * exactly that class.
     */
    private static <T> T get(Scope scope, Class<T> type) {
        // Each call converts the Java class to its Kotlin KClass, which is the key Koin looks
        // definitions up by.
        return scope.get(Reflection.getOrCreateKotlinClass(type), null, null);
    }

    /**
     * Registers in the root scope under the given class only, with no qualifier and no secondary
     * types. A binding is therefore found only by that exact class. This is why PlaybackTracker
     * needs its own definition that forwards to TrackingIntervalManager.
     */
    private static void single(Module module, Class<?> type, Function2<Scope, ParametersHolder, Object> factory) {
        List<kotlin.reflect.KClass<?>> secondaryTypes = CollectionsKt.emptyList();
        // Kind.Singleton with a SingleInstanceFactory means the factory lambda runs at most once
        // per Koin container.
        SingleInstanceFactory instance = new SingleInstanceFactory(new BeanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(type), null,
                factory, Kind.Singleton, secondaryTypes));
        // This call makes the definition visible to get; without it the definition is built but
        // never found.
        module.indexPrimaryType(instance);
        // module() passes false, so this branch is not taken for this module and nothing is
        // created eagerly.
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(instance);
        }
        new KoinDefinition(module, instance);
    }
}
