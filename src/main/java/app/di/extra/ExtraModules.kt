package app.di.extra

import org.koin.core.module.Module

/**
 * The screens' Koin modules (their view models and what only they use) that ModuleRegistry
 * reaches only through here.
 */
object ExtraModules {
    @JvmStatic
    fun all(): List<Module> = listOf(
        app.di2.ScreenModule.createModule(),
        app.di9.AppModule.createModule(),
        app.di11.AppModuleKt.createAppModule(),
        app.modules.AppModulesKt.createAppModule(),
        di.AppModule.module(),
        app.library.LibraryModule.module(),
        app.bookmarks.BookmarksModule.module(),
        app.di3.AppModule.createModule(),
        app.playback.settings.PlayerDialogsModule.module(),
        app.settings.SettingsScreensModule.module(),
        app.editor.EditorModule.module(),
        app.editor.ChapterModule.module(),
    )
}
