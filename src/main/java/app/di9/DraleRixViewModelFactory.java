package app.di9;

import androidx.lifecycle.ViewModel;

import app.analytics4.AnalyticsTracker;
import app.audiobook2.AudiobookActions;
import app.account.SlotPurchaser;
import app.dralerix.DraleRixViewModel;
import app.export.ExportJob;
import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import app.settings3.GarviBexRepository;

/**
 * Builds DraleRixViewModel from six scope lookups by type, none of them qualified. InitData
 * also comes from the scope rather than from the passed parameters. So it has to be bound in that
 * scope before the view model is requested.
 */
public final class DraleRixViewModelFactory implements Function2 {
    public final ViewModel create(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new DraleRixViewModel((SlotPurchaser) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SlotPurchaser.class), null, null), (AudiobookActions) $this$viewModel.get(Reflection.getOrCreateKotlinClass(AudiobookActions.class), null, null), (AnalyticsTracker) $this$viewModel.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null), (GarviBexRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(GarviBexRepository.class), null, null), (ExportJob) $this$viewModel.get(Reflection.getOrCreateKotlinClass(ExportJob.class), null, null), (DraleRixViewModel.InitData) $this$viewModel.get(Reflection.getOrCreateKotlinClass(DraleRixViewModel.InitData.class), null, null));
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return create((Scope) obj, (ParametersHolder) obj2);
    }
}
