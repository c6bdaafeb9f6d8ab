/*
 * Supplies the construction lambda Koin runs for ImportViewModel. invoke adapts Koin's untyped
 * two-argument call to create, which pulls each constructor dependency out of the calling scope.
 */
package app.di2;

import app.edit.ImportViewModel;

import app.account.SlotPurchaser;

import app.session.RecordingSession;

import app.ui.resources.CandidateProvider;

import audio.duration.AudioDurationReader;

import app.categories.AbCategories;

import androidx.lifecycle.ViewModel;

import org.koin.core.scope.Scope;

import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ViewModelFactory implements Function2 {
    @Override
    public Object invoke(Object p12, Object p22) {
        return create((Scope) p12, (ParametersHolder) p22);
    }

    public final ViewModel create(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Each of the six dependencies, InitData included, is fetched by exact class with no
        // qualifier or parameters. Each must therefore be declared where this scope can see it, or
        // Koin's get throws. The arguments are positional and must keep the constructor's order.
        return new ImportViewModel((SlotPurchaser) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SlotPurchaser.class), null, null), (RecordingSession) $this$viewModel.get(Reflection.getOrCreateKotlinClass(RecordingSession.class), null, null), (CandidateProvider) $this$viewModel.get(Reflection.getOrCreateKotlinClass(CandidateProvider.class), null, null), (AudioDurationReader) $this$viewModel.get(Reflection.getOrCreateKotlinClass(AudioDurationReader.class), null, null), (AbCategories) $this$viewModel.get(Reflection.getOrCreateKotlinClass(AbCategories.class), null, null), (ImportViewModel.InitData) $this$viewModel.get(Reflection.getOrCreateKotlinClass(ImportViewModel.InitData.class), null, null));
    }
}
