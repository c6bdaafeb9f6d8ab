package app.home;

import androidx.lifecycle.ViewModel;
import app.audiobook2.AudiobookActions;
import app.audiobook4.AudioBookRepository;
import app.chapterdata.ChapterDataSource;
import app.chapterlist.ChapterListViewModel;
import app.media.MediaServiceConnector;
import app.session.RecordingSession;
import dc.a_2;
import lb.p_2;
import app.lang.m_2;
import app.lang.z_2;

public final class HomeViewModelDefinition implements p_2 {


    /**
     * Lookups run in the same order as the constructor arguments. The casts below only narrow the
     * resolved Objects.
     */
    public final ViewModel create(a_2 $this$viewModel, ac.a_2 it) {
        m_2.e($this$viewModel, "$this$viewModel");
        m_2.e(it, "it");
        Object audiobookActions2 = $this$viewModel.c(z_2.b(AudiobookActions.class), null, null);
        Object audioBookRepository2 = $this$viewModel.c(z_2.b(AudioBookRepository.class), null, null);
        Object mediaServiceConnector2 = $this$viewModel.c(z_2.b(MediaServiceConnector.class), null, null);
        Object recordingSession2 = $this$viewModel.c(z_2.b(RecordingSession.class), null, null);
        Object chapterDataSource2 = $this$viewModel.c(z_2.b(ChapterDataSource.class), null, null);
        // InitData is looked up the same way as the services, by class with no qualifier or
        // parameters, so each view model receives whatever that lookup returns.
        ChapterListViewModel.InitData initData1 = (ChapterListViewModel.InitData) $this$viewModel.c(z_2.b(ChapterListViewModel.InitData.class), null, null);
        ChapterDataSource chapterDataSource1 = (ChapterDataSource) chapterDataSource2;
        RecordingSession recordingSession1 = (RecordingSession) recordingSession2;
        MediaServiceConnector mediaServiceConnector1 = (MediaServiceConnector) mediaServiceConnector2;
        AudioBookRepository audioBookRepository1 = (AudioBookRepository) audioBookRepository2;
        AudiobookActions audiobookActions3 = (AudiobookActions) audiobookActions2;
        return new ChapterListViewModel(audiobookActions3, audioBookRepository1, mediaServiceConnector1, recordingSession1, chapterDataSource1, initData1);
    }

    @Override
    public Object t(Object p1, Object p2) {
        return create((a_2) p1, (ac.a_2) p2);
    }
}
