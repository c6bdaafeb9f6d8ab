/*
 * Builds a BookmarkEditViewModel for Koin by resolving each constructor argument from the given
 * scope. Its instances are passed to FeatureModule as the definition for that view model. The
 * ParametersHolder is checked for null but otherwise unused. InitData is resolved from the scope
 * as well, like any other dependency.
 */
package app.di.features;

import app.audiobook2.AudiobookActions;

import app.audiobook.state.BookmarkEditViewModel;

import app.prefs5.CopyrightPrefs;

import app.export.ExportController;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import media.MediaServiceConnector;

import app.settings3.GarviBexRepository;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import recording.RecordingSession;

import settings.SettingsRepository;

import tracking.EventTracker;

public final class CoreViewModelFactory implements Function2<Scope, ParametersHolder, ViewModel> {
    public CoreViewModelFactory() {
    }

    @Override
    public final ViewModel invoke(Scope scope, ParametersHolder it) {
        // The "$this$viewModel" string only names the receiver in the exception message when scope
        // is null.
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Each get passes a null qualifier and null parameters, so it resolves the default
        // definition of that type. The argument order must match the constructor, and a type with
        // no definition in reach makes get throw before the view model exists.
        return new BookmarkEditViewModel((AudiobookActions) scope.get(Reflection.getOrCreateKotlinClass(AudiobookActions.class), null, null), (RecordingSession) scope.get(Reflection.getOrCreateKotlinClass(RecordingSession.class), null, null), (GarviBexRepository) scope.get(Reflection.getOrCreateKotlinClass(GarviBexRepository.class), null, null), (MediaServiceConnector) scope.get(Reflection.getOrCreateKotlinClass(MediaServiceConnector.class), null, null), (SettingsRepository) scope.get(Reflection.getOrCreateKotlinClass(SettingsRepository.class), null, null), (CopyrightPrefs) scope.get(Reflection.getOrCreateKotlinClass(CopyrightPrefs.class), null, null), (EventTracker) scope.get(Reflection.getOrCreateKotlinClass(EventTracker.class), null, null), (ExportController) scope.get(Reflection.getOrCreateKotlinClass(ExportController.class), null, null), (BookmarkEditViewModel.InitData) scope.get(Reflection.getOrCreateKotlinClass(BookmarkEditViewModel.InitData.class), null, null));
    }
}
