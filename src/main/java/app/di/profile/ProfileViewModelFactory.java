/*
 * Builds a PelleBexViewModel for Koin from five scope lookups, including an Android Context and
 * the view model's InitData. The ParametersHolder is null-checked but otherwise unused.
 */
package app.di.profile;

import pellebex.ui.PelleBexViewModel;

import analytics.ExportAnalytics;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import bulkexport.PairSource;

import usecases.AbExportUseCase;

/**
 * Builds the PelleBexViewModel registered in ProfileModule.
 */
public final class ProfileViewModelFactory implements Function2<Scope, ParametersHolder, ViewModel> {
    public ProfileViewModelFactory() {
    }

    @Override
    public final ViewModel invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // A Context definition must exist in this scope, as must the export use case, PairSource,
        // ExportAnalytics and InitData. A missing one makes get throw, and the arguments must stay
        // in constructor order.
        return new PelleBexViewModel((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (AbExportUseCase) scope.get(Reflection.getOrCreateKotlinClass(AbExportUseCase.class), null, null), (PairSource) scope.get(Reflection.getOrCreateKotlinClass(PairSource.class), null, null), (ExportAnalytics) scope.get(Reflection.getOrCreateKotlinClass(ExportAnalytics.class), null, null), (PelleBexViewModel.InitData) scope.get(Reflection.getOrCreateKotlinClass(PelleBexViewModel.InitData.class), null, null));
    }
}
