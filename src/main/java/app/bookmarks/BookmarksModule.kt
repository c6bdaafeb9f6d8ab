package app.bookmarks

import analytics.ExportAnalytics
import app.analytics5.AnalyticsEventDispatcher
import app.export2.Exporter
import app.files2.FileSource
import app.files2.FilesDirSource
import app.observe.StatusFlowSource
import app.settings.categories.PreferenceSource
import bulkexport.PairSource
import settings.PairPreferenceStore
import usecases.AbExportUseCase
import app.audiobook.state.BookmarkEditViewModel
import app.bookmarks.action.BookmarkPlayerViewModel
import app.bookmarks.ui.AbBookmarkListProvider
import app.bookmarks.ui.UiBookmarkCheckedManager
import app.bookmarks.ui.UiBookmarkExpandNoteManager
import app.observe.AltTextStore
import app.observe.FlagStore
import app.observe.MediaModeRepository
import app.mediamode.MediaModeSource
import app.share.ShareBmViewModel
import app.player.Player
import app.player2.FmPlayer
import app.playback7.PlaylistEntryFetcher
import app.preferences.BookmarkPreferences
import app.prefs.EditorPrefs
import app.prefs2.PositionPreferences
import app.prefs5.CopyrightPrefs
import app.sync.SyncService
import app.toast.Toaster
import audio.playback.BookmarkPlaybackController
import audio.playback.PlaybackPresenter
import categorymodel.CategoryPickerViewModel
import mapping.StateMapper
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import recorder.VoiceRecorder
import recording.AudioRecorder
import recording.BookmarkAudioRecorder
import text.AltTextPrefs
import bookmark.resume.ResumeViewModel
import ui.editbm.EditBmViewModel

/**
 * The bookmark screens (the Bookmarks tab, the bookmark editor with its voice memo subsection,
 * the interval export, the bulk commands) and what only they use. They look up the bookmark
 * repository (GarviBexRepository), the connector, AudiobookActions, the analytics trackers and the
 * recorders from the other modules.
 */
object BookmarksModule {
    @JvmStatic
    fun module(): Module = module {
        single<BookmarkPreferences> { PositionPreferences(get(), get()) }
        single<AltTextPrefs> { AltTextStore(get(), get(), androidContext()) }
        single<CopyrightPrefs> { FlagStore(get(), get()) }
        single { EditorPrefs(get()) }
        single { Toaster() }

        // The Bookmarks tab.
        single { UiBookmarkCheckedManager(get()) }
        single { UiBookmarkExpandNoteManager(get()) }
        single { AbBookmarkListProvider(get(), get(), get(), get(), get()) }
        factory<Player> { FmPlayer() }
        factory { BookmarkPlaybackController(get(), get()) }
        factory { PlaybackPresenter(get(), get(), get()) }
        single { StateMapper() }
        single { AnalyticsEventDispatcher(get()) }
        viewModel { BookmarkPlayerViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        factory { CategoryPickerViewModel(get()) }

        // The editor and its voice memo.
        viewModel { params -> BookmarkEditViewModel(get(), get(), get(), get(), get(), get(), get(), get(), params.get()) }
        single { VoiceRecorder(get()) }
        single<AudioRecorder> { BookmarkAudioRecorder(get(), get(), get()) }
        viewModel { params -> EditBmViewModel(get(), get(), get(), get(), get(), params.get()) }
        viewModel { params -> ResumeViewModel(get(), get(), params.get()) }

        // The book's files the interval export reads (the exporters are di10's and StorageModule's).
        single<SyncService> { PlaylistEntryFetcher(get()) }

        // Sharing a bookmark.
        single<MediaModeSource> { MediaModeRepository(get(), get()) }
        viewModel { params -> ShareBmViewModel(get(), get(), get(), get(), params.get()) }

        // The bulk export (its dialog's view model: app/di/profile).
        single<AbExportUseCase> { Exporter(androidContext(), get(), get(), get(), get(), get(), get()) }
        single<FileSource> { FilesDirSource(androidContext()) }
        single<PreferenceSource> { StatusFlowSource(get(), androidContext()) }
        single<PairSource> { PairPreferenceStore(get(), get()) }
        single { ExportAnalytics(get(), get()) }
    }
}
