package di;

import app.account.SlotPurchaser;

import androidx.lifecycle.ViewModel;

import dc.a_2;

import app.filepicker.PlaylistViewModel;

import app.files.FileBrowser;

import lb.p_2;

import app.lang.m_2;
import app.lang.z_2;

import recording.RecordingSession;

import storage.UriSetStore;

public final class ViewModelFactory implements p_2 {
    /**
     * it is only passed to m_2.e. Every constructor argument, including
     * PlaylistViewModel.InitData, comes from a viewModel.c lookup and is cast, so a lookup of
     * another type throws ClassCastException.
     */
    public ViewModel create(a_2 viewModel, ac.a_2 it) {
        m_2.e(viewModel, "$this$viewModel");
        m_2.e(it, "it");

        var SlotPurchaser_svc = viewModel.c(z_2.b(SlotPurchaser.class), null, null);
        var FileBrowser_svc = viewModel.c(z_2.b(FileBrowser.class), null, null);
        var RecordingSession_svc = viewModel.c(z_2.b(RecordingSession.class), null, null);
        var UriSetStore_svc = viewModel.c(z_2.b(UriSetStore.class), null, null);
        var InitData_svc = viewModel.c(z_2.b(PlaylistViewModel.InitData.class), null, null);

        return new PlaylistViewModel(
                (SlotPurchaser) SlotPurchaser_svc,
                (FileBrowser) FileBrowser_svc,
                (RecordingSession) RecordingSession_svc,
                (UriSetStore) UriSetStore_svc,
                (PlaylistViewModel.InitData) InitData_svc
        );
    }

    @Override
    public Object t(Object scope, Object parameters) {
        return create((a_2) scope, (ac.a_2) parameters);
    }
}
