/*
 * Builds a ResumeViewModel for Koin from three scope lookups, and FeatureModule registers it as
 * that view model's factory. The ParametersHolder is null-checked but never read.
 */
package app.di.features;

import bookmark.resume.ResumeViewModel;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import media.MediaServiceConnector;

import app.settings3.GarviBexRepository;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ListViewModelFactory implements Function2<Scope, ParametersHolder, ViewModel> {
    public ListViewModelFactory() {
    }

    @Override
    public final ViewModel invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // InitData comes from the scope rather than the parameters. Any of the three types lacking
        // a definition makes get throw.
        return new ResumeViewModel((GarviBexRepository) scope.get(Reflection.getOrCreateKotlinClass(GarviBexRepository.class), null, null), (MediaServiceConnector) scope.get(Reflection.getOrCreateKotlinClass(MediaServiceConnector.class), null, null), (ResumeViewModel.InitData) scope.get(Reflection.getOrCreateKotlinClass(ResumeViewModel.InitData.class), null, null));
    }
}
