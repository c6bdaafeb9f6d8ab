package app.di.extra

import org.koin.core.module.Module

/**
 * The screens' Koin modules (their view models and what only they use) that ModuleRegistry
 * reaches only through here.
 */
object ExtraModules {
    @JvmStatic
    fun all(): List<Module> = listOf(
        app.di.features.FeatureModule.createModule(),
        app.di.profile.ProfileModule.createModule(),
        app.di.viewmodel.ViewModelModuleKt.module(),
        app.di2.ScreenModule.createModule(),
        app.di3.AppModule.createModule(),
        app.di9.AppModule.createModule(),
        app.di11.AppModuleKt.createAppModule(),
        app.home.HomeModule.createModule(),
        app.modules.AppModulesKt.createAppModule(),
        di.AppModule.module(),
        app.settings.SettingsModule.createModule(),
        app.library.LibraryModule.module(),
    )
}
