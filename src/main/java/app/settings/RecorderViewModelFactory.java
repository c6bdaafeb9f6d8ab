/*
 * Koin definition body that constructs PlayerViewModel from four scope-resolved services plus a
 * PlayerViewModel.InitData object. SettingsModule registers it as a factory, so every resolution
 * yields a new view model.
 */
package app.settings;

import androidx.lifecycle.ViewModel;

import app.audiobook4.AudioBookRepository;

import app.editor.PlayerViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import media.MediaServiceConnector;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import recording.RecordingSession;

import source.SourceRepository;

public final class RecorderViewModelFactory implements Function2<Scope, ParametersHolder, ViewModel> {
    @Override
    public final ViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        Object session = $this$viewModel.get(Reflection.getOrCreateKotlinClass(RecordingSession.class), null, null);
        Object repository = $this$viewModel.get(Reflection.getOrCreateKotlinClass(AudioBookRepository.class), null, null);
        Object connector = $this$viewModel.get(Reflection.getOrCreateKotlinClass(MediaServiceConnector.class), null, null);
        Object sourceRepository = $this$viewModel.get(Reflection.getOrCreateKotlinClass(SourceRepository.class), null, null);
        // InitData is fetched from the scope like the services, not from the ParametersHolder, so
        // resolution fails unless some loaded module defines it. The arguments are resolved left
        // to right in this order.
        return new PlayerViewModel((RecordingSession)session, (AudioBookRepository)repository, (MediaServiceConnector)connector, (SourceRepository)sourceRepository, (PlayerViewModel.InitData)$this$viewModel.get(Reflection.getOrCreateKotlinClass(PlayerViewModel.InitData.class), null, null));
    }
}
