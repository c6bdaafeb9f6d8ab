/*
 * Koin definition body that constructs PlaybackViewModel from an AudioBookRepository, a
 * MediaServiceConnector and a PlaybackViewModel.InitData, all resolved from the calling scope.
 */
package app.settings;

import androidx.lifecycle.ViewModel;

import app.audiobook4.AudioBookRepository;

import mimenia.PlaybackViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import media.MediaServiceConnector;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class SettingsViewModelFactory implements Function2<Scope, ParametersHolder, ViewModel> {
    @Override
    public final ViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        Object repository = $this$viewModel.get(Reflection.getOrCreateKotlinClass(AudioBookRepository.class), null, null);
        // Java evaluates the arguments left to right, so the connector is resolved before
        // InitData. A missing definition for either aborts construction.
        return new PlaybackViewModel((AudioBookRepository)repository, (MediaServiceConnector)$this$viewModel.get(Reflection.getOrCreateKotlinClass(MediaServiceConnector.class), null, null), (PlaybackViewModel.InitData)$this$viewModel.get(Reflection.getOrCreateKotlinClass(PlaybackViewModel.InitData.class), null, null));
    }
}
