/*
 * Declares the Koin bindings for the Library tab. The singles live as long as the container, the
 * factory builds a new analytics object for each injection, and the view model is kept per owner.
 * Each get() is resolved from the whole graph, so any module loaded with this one must bind every
 * type these constructors ask for.
 */
package app.library

import app.ab.playback.AppStatisticRepository
import app.ab.playback.AppStatisticRepositoryImpl
import app.account.SlotPurchaser
import app.billing.BillingManager
import app.categories.AbCategories
import app.chapters.FilenameChapterNamer
import app.media.chapters.MetadataMerger
import app.media.importer.DocumentTreeScanner
import app.media.importer.ImportScheduler
import app.media.importer.ImportSource
import app.media.importer.WorkManagerImportScheduler
import app.media.readers.ChapterReader
import app.observe.CounterRepositoryImpl
import app.observe.StringResourceRepository
import app.observe.UriSetRepository
import app.playback7.PlaylistSync
import app.preferences.AudiobookPreferences
import app.prefs2.LibraryPreferences
import app.prefs4.PrefsStore
import app.reports.ReportProvider
import app.ui.resources.CandidateProvider
import app.uris.UriSetStore
import eu.eltator.ab.player.data.database.AbDatabase
import importer.MediaImporterRepository
import metadata.resolve.FolderFilenameMetadataResolver
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The library screens' definitions that no first-commit module has: the Library tab's view model,
 * the slot purchaser (the store's billing), the media importer and
 * the stores they read (the file picker's root folders among them).
 */
object LibraryModule {
    /**
     * JvmStatic lets Java start-up code call LibraryModule.module(); each call builds a new
     * Module.
     */
    @JvmStatic
    fun module(): Module = module {
        // Bound under the interface type, so only get<PrefsStore>() finds it, not a lookup by the
        // implementation's own type.
        single<PrefsStore> { CounterRepositoryImpl(get(), get()) }
        // androidContext() throws unless the container was started with an Android context.
        single<SlotPurchaser> { BillingManager(androidContext(), get()) }
        single<AudiobookPreferences> { LibraryPreferences(get(), get()) }
        single<AbCategories> { StringResourceRepository(get(), androidContext()) }
        single<UriSetStore> { UriSetRepository(get(), get()) }
        factory { LibraryAnalytics(get()) }
        viewModel { PlaylistViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }

        // The explicit type picks the database so that its queueDao can be read.
        single<AppStatisticRepository> { AppStatisticRepositoryImpl(get<AbDatabase>().queueDao) }
        single<MediaImporterRepository> { PlaylistSync(get(), get(), get()) }
        single<CandidateProvider> {
            // The resolver is built here instead of being taken from the graph; since the provider
            // is a single, this happens once.
            ReportProvider(
                androidContext(), get(), get(), get<MetadataMerger>(), get<ChapterReader>(),
                FolderFilenameMetadataResolver(FilenameChapterNamer()), get(),
            )
        }
        single<ImportSource> { DocumentTreeScanner(androidContext(), get(), get(), get()) }
        single<ImportScheduler> { WorkManagerImportScheduler(androidContext()) }
    }
}
