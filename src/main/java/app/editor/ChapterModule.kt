package app.editor

import app.chapterlist.ChapterListViewModel
import mimenia.PlaybackViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import source.SourceRepository
import toast.ToastHelper

/**
 * The chapter list, the chapter editor and its start picker: their view models and what only they
 * use. The screens hand their InitData as the parameter.
 */
object ChapterModule {
    @JvmStatic
    fun module(): Module = module {
        factory { SourceRepository(get()) }
        factory { ToastHelper(get()) }
        viewModel { params -> ChapterListViewModel(get(), get(), get(), get(), get(), params.get()) }
        viewModel { params -> PlayerViewModel(get(), get(), get(), get(), params.get()) }
        viewModel { params -> PlaybackViewModel(get(), get(), params.get()) }
    }
}
