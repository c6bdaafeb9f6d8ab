/*
 * Builds a PlaylistViewModel for Koin by resolving each of its ten constructor dependencies from
 * the calling scope and passing them in constructor order. invoke casts the untyped Function2
 * arguments and delegates to createViewModel. The ParametersHolder is null-checked but never read,
 * so parameters supplied at injection time do not reach the view model. Even
 * PlaylistViewModel.InitData is taken from the scope like any service.
 */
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

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ViewModelDefinition implements Function2 {
   public final ViewModel createViewModel(Scope $this$viewModel, ParametersHolder it) {
      Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
      Intrinsics.checkNotNullParameter(it, "it");
      AudiobookActions audiobookActions = (AudiobookActions)$this$viewModel.get(Reflection.getOrCreateKotlinClass(AudiobookActions.class), null, null);
      RecordingSession recordingSession = (RecordingSession)$this$viewModel.get(Reflection.getOrCreateKotlinClass(RecordingSession.class), null, null);
      MediaServiceConnector mediaServiceConnector = (MediaServiceConnector)$this$viewModel.get(Reflection.getOrCreateKotlinClass(MediaServiceConnector.class), null, null);
      GarviBexRepository garviBexRepository = (GarviBexRepository)$this$viewModel.get(Reflection.getOrCreateKotlinClass(GarviBexRepository.class), null, null);
      SlotPurchaser slotPurchaser = (SlotPurchaser)$this$viewModel.get(Reflection.getOrCreateKotlinClass(SlotPurchaser.class), null, null);
      BookmarkRepository bookmarkRepository = (BookmarkRepository)$this$viewModel.get(Reflection.getOrCreateKotlinClass(BookmarkRepository.class), null, null);
      AudiobookRepository audiobookRepository = (AudiobookRepository)$this$viewModel.get(Reflection.getOrCreateKotlinClass(AudiobookRepository.class), null, null);
      CopyrightPrefs copyrightPrefs = (CopyrightPrefs)$this$viewModel.get(Reflection.getOrCreateKotlinClass(CopyrightPrefs.class), null, null);
      ExportJob exportJob = (ExportJob)$this$viewModel.get(Reflection.getOrCreateKotlinClass(ExportJob.class), null, null);
      // InitData is looked up like a service, so a binding for it must exist in the scope whenever
      // the view model is requested. If none is registered, Koin's get fails.
      PlaylistViewModel.InitData initData = (PlaylistViewModel.InitData)$this$viewModel.get(Reflection.getOrCreateKotlinClass(PlaylistViewModel.InitData.class), null, null);
      // Arguments are positional and must match the constructor's order. The lookups above can be
      // reordered freely, but these arguments cannot.
      return new PlaylistViewModel(audiobookActions, recordingSession, mediaServiceConnector, garviBexRepository, slotPurchaser, bookmarkRepository, audiobookRepository, copyrightPrefs, exportJob, initData);
   }

   @Override
   public Object invoke(Object scope, Object parameters) {
      // Koin calls this through Function2 with raw Object arguments. Passing anything other than a
      // Scope and a ParametersHolder fails with ClassCastException.
      return this.createViewModel((Scope)scope, (ParametersHolder)parameters);
   }
}
