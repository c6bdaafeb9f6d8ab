package app.library

import app.account.SlotPurchaser
import app.billing.BillingManager
import app.observe.CounterRepositoryImpl
import app.preferences.AudiobookPreferences
import app.prefs2.LibraryPreferences
import app.prefs4.PrefsStore
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The library screens' definitions that no first-commit module has: the Library tab's view model,
 * the slot purchaser (the store's billing) and the stores they read.
 */
object LibraryModule {
    @JvmStatic
    fun module(): Module = module {
        single<PrefsStore> { CounterRepositoryImpl(get(), get()) }
        single<SlotPurchaser> { BillingManager(androidContext(), get()) }
        single<AudiobookPreferences> { LibraryPreferences(get(), get()) }
        factory { LibraryAnalytics(get()) }
        viewModel { PlaylistViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    }
}
