package app.di.base

import org.koin.core.module.Module

/**
 * The data layer's Koin modules that ModuleRegistry reaches only through here: the preference
 * accessors, the books, chapters and their repositories, restoring on this device, and the
 * exporters.
 */
object BaseModules {
    @JvmStatic
    fun all(): List<Module> = listOf(
        app.di8.AppModule.appModule(),
        app.di12.AppModuleKt.appModule(),
        app.di.data.DataModules.createModule(),
        app.di.sync.SyncModule.module(),
        app.core.CoreModule.createModule(),
        app.storage2.StorageModule.createModule(),
        app.reader.ReaderModule.createModule(),
        app.di10.AppModuleKt.provideModule(),
    )
}
