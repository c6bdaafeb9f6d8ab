package app.di.misc

import org.koin.core.module.Module
import org.koin.dsl.module
import snackbar.SnackbarHelper

/** Small helpers the screens inject. */
object MiscModule {
    @JvmStatic
    fun module(): Module = module {
        single { SnackbarHelper() }
    }
}
