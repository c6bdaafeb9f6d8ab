/*
 * Koin factory function that constructs ImportViewModel from five dependencies resolved in the
 * calling scope.
 */
package app.di11;

import androidx.lifecycle.ViewModel;

import org.koin.core.scope.Scope;

import app.media.importer.ImportScheduler;
import app.media.importer.ImportSource;

import app.permission.PermissionManager;

import app.playback4.PlaybackListener;

import folderpicker.ImportViewModel;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;

public final class ViewModelDefinition implements Function2 {
    /**
     * Each constructor argument is fetched with scope.get using no qualifier and no parameters, so
     * all five types must be declared in the graph. The ParametersHolder is null-checked but not
     * otherwise used, and the order of the fetched arguments must match the ImportViewModel
     * constructor.
     */
    public final ViewModel create(Scope viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        Scope scopeInstance = viewModel;
        return new ImportViewModel((PermissionManager) scopeInstance.get(Reflection.getOrCreateKotlinClass(PermissionManager.class), null, null), (ImportSource) scopeInstance.get(Reflection.getOrCreateKotlinClass(ImportSource.class), null, null), (ImportScheduler) scopeInstance.get(Reflection.getOrCreateKotlinClass(ImportScheduler.class), null, null), (PlaybackListener) scopeInstance.get(Reflection.getOrCreateKotlinClass(PlaybackListener.class), null, null), (ImportViewModel.InitData) scopeInstance.get(Reflection.getOrCreateKotlinClass(ImportViewModel.InitData.class), null, null));
    }

    /**
     * Untyped entry point that Koin calls; it casts both arguments and passes them to create.
     */
    @Override
    public Object invoke(Object o, Object o1) {
        return create((Scope) o, (ParametersHolder) o1);
    }
}
