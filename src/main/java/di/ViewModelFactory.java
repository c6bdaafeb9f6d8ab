/*
 * Builds a PlaylistViewModel from five values resolved out of a Koin scope. Koin calls invoke,
 * which casts the scope and parameters and forwards them to create. create fetches SlotPurchaser,
 * FileBrowser, RecordingSession, UriSetStore and PlaylistViewModel.InitData in that order, each
 * without a qualifier, and hands them to the constructor in the same order. FileBrowser is
 * registered as a factory in AppModule, so each call gets a newly built FileBrowser.
 */
package di;

import app.account.SlotPurchaser;

import androidx.lifecycle.ViewModel;

import org.koin.core.scope.Scope;

import app.filepicker.PlaylistViewModel;

import app.files.FileBrowser;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;

import app.session.RecordingSession;

import app.uris.UriSetStore;

public final class ViewModelFactory implements Function2 {
    /**
     * it is only passed to Intrinsics.checkNotNullParameter. Every constructor argument, including
     * PlaylistViewModel.InitData, comes from a viewModel.c lookup and is cast, so a lookup of
     * another type throws ClassCastException.
     */
    public ViewModel create(Scope viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");

        var SlotPurchaser_svc = viewModel.get(Reflection.getOrCreateKotlinClass(SlotPurchaser.class), null, null);
        var FileBrowser_svc = viewModel.get(Reflection.getOrCreateKotlinClass(FileBrowser.class), null, null);
        var RecordingSession_svc = viewModel.get(Reflection.getOrCreateKotlinClass(RecordingSession.class), null, null);
        var UriSetStore_svc = viewModel.get(Reflection.getOrCreateKotlinClass(UriSetStore.class), null, null);
        // InitData is resolved from the scope like the services and is not taken from the
        // ParametersHolder argument, so the scope itself has to supply it.
        var InitData_svc = viewModel.get(Reflection.getOrCreateKotlinClass(PlaylistViewModel.InitData.class), null, null);

        return new PlaylistViewModel(
                (SlotPurchaser) SlotPurchaser_svc,
                (FileBrowser) FileBrowser_svc,
                (RecordingSession) RecordingSession_svc,
                (UriSetStore) UriSetStore_svc,
                (PlaylistViewModel.InitData) InitData_svc
        );
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return create((Scope) scope, (ParametersHolder) parameters);
    }
}
