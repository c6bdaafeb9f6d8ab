/*
 * Builds an EditBmViewModel for Koin from six scope lookups, and FeatureModule registers it under
 * that view model's class. The ParametersHolder is null-checked but not read.
 */
package app.di.features;

import app.audiobook2.AudiobookActions;

import ui.editbm.EditBmViewModel;

import androidx.lifecycle.ViewModel;

import itemlist.ItemListViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import media.MediaServiceConnector;

import app.settings3.GarviBexRepository;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import tracking.EventTracker;

public final class StatsViewModelFactory implements Function2<Scope, ParametersHolder, ViewModel> {
    public StatsViewModelFactory() {
    }

    @Override
    public final ViewModel invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // ItemListViewModel is fetched by plain scope.get like the services, so one must be
        // defined in reach of this scope. That lookup, InitData's or any other missing definition
        // makes get throw. The argument order must match the EditBmViewModel constructor.
        return new EditBmViewModel((AudiobookActions) scope.get(Reflection.getOrCreateKotlinClass(AudiobookActions.class), null, null), (GarviBexRepository) scope.get(Reflection.getOrCreateKotlinClass(GarviBexRepository.class), null, null), (MediaServiceConnector) scope.get(Reflection.getOrCreateKotlinClass(MediaServiceConnector.class), null, null), (EventTracker) scope.get(Reflection.getOrCreateKotlinClass(EventTracker.class), null, null), (ItemListViewModel) scope.get(Reflection.getOrCreateKotlinClass(ItemListViewModel.class), null, null), (EditBmViewModel.InitData) scope.get(Reflection.getOrCreateKotlinClass(EditBmViewModel.InitData.class), null, null));
    }
}
