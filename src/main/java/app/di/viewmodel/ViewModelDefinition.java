package app.di.viewmodel;

import androidx.lifecycle.ViewModel;

import app.account.SlotPurchaser;
import app.audiobook.repository.AudiobookRepository;
import app.audiobook2.AudiobookActions;
import app.bookmarks.PlaylistViewModel;
import app.bookmarks.repository.BookmarkRepository;
import app.export.ExportJob;
import app.media.MediaServiceConnector;
import app.prefs5.CopyrightPrefs;
import app.recording.RecordingSession;
import app.settings3.GarviBexRepository;

import ac.ParametersHolder;

import dc.Scope;

import lb.Function2;

import app.lang.Intrinsics;
import app.lang.Reflection;

public final class ViewModelDefinition implements Function2 {
   /**
    * Builds a PlaylistViewModel from ten scope lookups. Every type, including InitData, needs a
    * definition reachable from this scope, or its lookup fails and no view model is built.
    */
   public final ViewModel createViewModel(Scope $this$viewModel, ParametersHolder it) {
      Intrinsics.e($this$viewModel, "$this$viewModel");
      Intrinsics.e(it, "it");
      AudiobookActions audiobookActions = (AudiobookActions)$this$viewModel.c(Reflection.b(AudiobookActions.class), null, null);
      RecordingSession recordingSession = (RecordingSession)$this$viewModel.c(Reflection.b(RecordingSession.class), null, null);
      MediaServiceConnector mediaServiceConnector = (MediaServiceConnector)$this$viewModel.c(Reflection.b(MediaServiceConnector.class), null, null);
      GarviBexRepository garviBexRepository = (GarviBexRepository)$this$viewModel.c(Reflection.b(GarviBexRepository.class), null, null);
      SlotPurchaser slotPurchaser = (SlotPurchaser)$this$viewModel.c(Reflection.b(SlotPurchaser.class), null, null);
      BookmarkRepository bookmarkRepository = (BookmarkRepository)$this$viewModel.c(Reflection.b(BookmarkRepository.class), null, null);
      AudiobookRepository audiobookRepository = (AudiobookRepository)$this$viewModel.c(Reflection.b(AudiobookRepository.class), null, null);
      CopyrightPrefs copyrightPrefs = (CopyrightPrefs)$this$viewModel.c(Reflection.b(CopyrightPrefs.class), null, null);
      ExportJob exportJob = (ExportJob)$this$viewModel.c(Reflection.b(ExportJob.class), null, null);
      // InitData is looked up in the scope like the services, not read from the parameters holder,
      // so values passed at resolution time never reach the view model.
      PlaylistViewModel.InitData initData = (PlaylistViewModel.InitData)$this$viewModel.c(Reflection.b(PlaylistViewModel.InitData.class), null, null);
      // Arguments are passed in the order the PlaylistViewModel constructor takes them.
      return new PlaylistViewModel(audiobookActions, recordingSession, mediaServiceConnector, garviBexRepository, slotPurchaser, bookmarkRepository, audiobookRepository, copyrightPrefs, exportJob, initData);
   }

   @Override
   public Object t(Object scope, Object parameters) {
      return this.createViewModel((Scope)scope, (ParametersHolder)parameters);
   }
}
