/*
 * Koin module that binds settings views, repositories and file providers as singletons. Every
 * binding resolves its dependencies lazily with get when it is first requested. Several bindings
 * depend on each other: both chapter repositories, the sync store and the device list, and the
 * bookmark repository with its two file providers. Koin resolves these links at first use, so the
 * order of the single calls does not matter.
 */
package app.di.common

import app.ab.AbRepository
import app.ab.playback.AbPlaybackRepository
import app.ab.playback.ArtworkImageFiles
import app.ab.playback.AudioBookRepository
import app.ab.playback.BookmarkRepositoryImpl
import app.ab.playback.ChapterRepositoryImpl
import app.ab.playback.ListeningStatisticsRepository
import app.ab.playback.SyncServiceImpl
import app.ab.playback.SyncStateStore
import app.instance.AppInstance
import app.playback7.DeviceListRepository
import callback.Handler2
import app.playback7.ChapterService
import app.ab.playback.ImageFileProvider
import app.artwork.ArtworkSource
import app.storage.BookmarkFileProvider
import app.storage.BookmarkFiles
import eu.eltator.ab.player.data.database.AbDatabase
import org.koin.android.ext.koin.androidContext
import app.display.DisplayStateStore
import app.display.DurationStore
import app.display.TimelinePositionStore
import app.playback7.PlaybackAbRepository
import app.pref.store.PrefAccessor
import app.pref.store.PrefFlowAccessor
import app.settings2.PlayerSettings
import app.settings2.RewindSettings
import app.settings2.SeekStepSettings
import org.koin.core.module.Module
import org.koin.dsl.module
import settings.IntPreferenceStore
import sleeptimer.IntSource

/**
 * Stores that no module binds: the player screen's settings over the preference accessors, and
 * the per-book playback state and played segments, the bookmarks' rows and files, the chapters,
 * and the other installs of the app (restoring on this device).
 */
object CommonModule {
    @JvmStatic
    fun module(): Module = module {
        // Takes both accessors: the flow one to observe settings and the plain one to read or
        // write them. The two bindings below take only the flow accessor.
        single<PlayerSettings> { DisplayStateStore(get<PrefFlowAccessor>(), get<PrefAccessor>()) }
        single<SeekStepSettings> { TimelinePositionStore(get<PrefFlowAccessor>()) }
        single<RewindSettings> { DurationStore(get<PrefFlowAccessor>()) }
        single<IntSource> { IntPreferenceStore(get<PrefFlowAccessor>(), get<PrefAccessor>()) }
        single<AbRepository> { PlaybackAbRepository(get<AbPlaybackRepository>()) }
        single<BookmarkFileProvider> { BookmarkFiles(androidContext()) }
        single<ImageFileProvider> { ArtworkImageFiles(get<ArtworkSource>()) }
        // Built on the database's playlistDao, so it shares the AbDatabase singleton that the
        // other repositories use.
        single<app.ab.playback.ChapterRepository> { ChapterRepositoryImpl(get<AbDatabase>().playlistDao) }
        // Two interfaces named ChapterRepository exist in different packages, so both are written
        // out in full. ChapterService wraps the app.ab.playback one and adds the statistics
        // repository.
        single<app.chapters.ChapterRepository> {
            ChapterService(get<app.ab.playback.ChapterRepository>(), get<ListeningStatisticsRepository>())
        }
        // One database instance supplies all four DAOs, so the sync store reads and writes the
        // same tables as the repositories here.
        single<SyncStateStore> {
            val db = get<AbDatabase>()
            SyncServiceImpl(db.historyDao, db.queueDao, db.progressDao, db.settingsDao, get<AppInstance>())
        }
        // Reads the SyncStateStore singleton above, so the device list sees the same sync state as
        // everything else that injects SyncStateStore.
        single<Handler2> { DeviceListRepository(get<SyncStateStore>()) }
        // Takes the trackDao and the two file providers bound above, so rows and their bookmark
        // and artwork files go through one instance each.
        single<AudioBookRepository> {
            BookmarkRepositoryImpl(get<AbDatabase>().trackDao, get<BookmarkFileProvider>(), get<ImageFileProvider>())
        }
    }
}
