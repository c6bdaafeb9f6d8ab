/*
 * Koin module for the main screen: the shared navigation hub, the missing-files helpers, the
 * player's per-use helpers and two view models. Singletons are built once and shared, factories
 * are built anew on each injection, and view models are built for their owner. MainViewModel and
 * PlayerViewModel both receive the one AudiobookActions and MediaServiceConnector. Each
 * PlayerViewModel gets its own ChaptersHelper, PlayerEventHandler and SeekToEndController.
 */
package app.di.shared

import abfiles.MissingAbFilesManager
import app.ab.AbRepository
import app.audiobook2.AudiobookActions
import app.audiobook4.AudioBookRepository
import app.artwork.ArtworkSource
import app.debounce.SeekToEndController
import app.mediaservice.MediaLibraryApi
import app.permission.PermissionManager
import app.player.analytics.PlayerEventHandler
import app.recording.listeners.TimelineCallbacks
import app.session.RecordingSession
import app.settings2.PlayerSettings
import app.settings2.RewindSettings
import app.settings2.SeekStepSettings
import app.settings3.GarviBexRepository
import connector.MediaServiceConnector
import eu.eltator.app.player.ui_main.ui.main.MainViewModel
import eu.eltator.audiobook.player.ui_main.ui.features.player.PlayerViewModel
import missingfiles.MissingFilesUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import playback.ChaptersHelper
import recording.AppVoiceRecording
import restore.RestoreDelegate

/**
 * The main screen: its view model and the Player tab's, with what only they use. AudiobookActions
 * is the one navigation hub every screen posts to.
 */
object SharedModule {
    @JvmStatic
    fun module(): Module = module {
        // A single, so MainViewModel and PlayerViewModel post to the same AudiobookActions object.
        single { AudiobookActions() }
        // Takes the application context from androidContext, so it holds no screen's context.
        single { MissingFilesUseCase(androidContext(), get<MediaLibraryApi>()) }
        // The untyped get() takes its type from MissingAbFilesManager's second parameter.
        single { MissingAbFilesManager(get<MediaLibraryApi>(), get()) }
        // A factory, so each PlayerViewModel gets its own ChaptersHelper with no state shared
        // between instances.
        factory { ChaptersHelper() }
        // A new handler on each injection, built over the TimelineCallbacks binding.
        factory { PlayerEventHandler(get<TimelineCallbacks>()) }
        // A new controller per injection. It combines the recording session, the book repository,
        // the service connector and the rewind settings.
        factory {
            SeekToEndController(get<RecordingSession>(), get<AbRepository>(), get<MediaServiceConnector>(), get<RewindSettings>())
        }
        // viewModel ties the instance to its ViewModelStoreOwner, so it survives configuration
        // changes. The constructor is positional, so the eight get calls must stay in its
        // parameter order.
        viewModel {
            MainViewModel(
                get<GarviBexRepository>(),
                get<MediaServiceConnector>(),
                get<PermissionManager>(),
                get<AudiobookActions>(),
                get<MissingFilesUseCase>(),
                get<RestoreDelegate>(),
                get<MissingAbFilesManager>(),
                get<AppVoiceRecording>(),
            )
        }
        // Twelve positional dependencies. Its AudioBookRepository is app.audiobook4's, not the
        // app.ab.playback interface that CommonModule binds.
        viewModel {
            PlayerViewModel(
                get<AudiobookActions>(),
                get<RecordingSession>(),
                get<GarviBexRepository>(),
                get<ChaptersHelper>(),
                get<AudioBookRepository>(),
                get<MediaServiceConnector>(),
                get<ArtworkSource>(),
                get<PlayerEventHandler>(),
                get<AbRepository>(),
                get<SeekToEndController>(),
                get<PlayerSettings>(),
                get<SeekStepSettings>(),
            )
        }
    }
}
