/*
 * Supplies the Koin creation lambda for ChapterListViewModel: create resolves six dependencies
 * from the scope by type and passes them to the view model constructor, and invoke is the
 * Function2 entry Koin calls. Because the module registers it as a factory, each call yields a new
 * view model, while singleton dependencies such as ChapterDataSource are shared across them.
 */
package app.home;

import androidx.lifecycle.ViewModel;
import app.audiobook2.AudiobookActions;
import app.audiobook4.AudioBookRepository;
import app.chapterdata.ChapterDataSource;
import app.chapterlist.ChapterListViewModel;
import app.media.MediaServiceConnector;
import app.session.RecordingSession;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;

public final class HomeViewModelDefinition implements Function2 {


    public final ViewModel create(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // All dependencies are resolved in this order before any cast, so a missing definition
        // fails resolution here and a wrong type fails at the casts below.
        Object audiobookActions2 = $this$viewModel.get(Reflection.getOrCreateKotlinClass(AudiobookActions.class), null, null);
        Object audioBookRepository2 = $this$viewModel.get(Reflection.getOrCreateKotlinClass(AudioBookRepository.class), null, null);
        Object mediaServiceConnector2 = $this$viewModel.get(Reflection.getOrCreateKotlinClass(MediaServiceConnector.class), null, null);
        Object recordingSession2 = $this$viewModel.get(Reflection.getOrCreateKotlinClass(RecordingSession.class), null, null);
        Object chapterDataSource2 = $this$viewModel.get(Reflection.getOrCreateKotlinClass(ChapterDataSource.class), null, null);
        // InitData is taken from the scope, not from the parameters holder, so it must be
        // registered as a definition for resolution to succeed.
        ChapterListViewModel.InitData initData1 = (ChapterListViewModel.InitData) $this$viewModel.get(Reflection.getOrCreateKotlinClass(ChapterListViewModel.InitData.class), null, null);
        ChapterDataSource chapterDataSource1 = (ChapterDataSource) chapterDataSource2;
        RecordingSession recordingSession1 = (RecordingSession) recordingSession2;
        MediaServiceConnector mediaServiceConnector1 = (MediaServiceConnector) mediaServiceConnector2;
        AudioBookRepository audioBookRepository1 = (AudioBookRepository) audioBookRepository2;
        AudiobookActions audiobookActions3 = (AudiobookActions) audiobookActions2;
        return new ChapterListViewModel(audiobookActions3, audioBookRepository1, mediaServiceConnector1, recordingSession1, chapterDataSource1, initData1);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return create((Scope) p1, (ParametersHolder) p2);
    }
}
