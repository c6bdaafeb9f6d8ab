package app.di11;

import androidx.lifecycle.ViewModel;

import dc.a_2;

import app.media.importer.ImportScheduler;
import app.media.importer.ImportSource;

import app.permission.PermissionManager;

import app.playback4.PlaybackListener;

import folderpicker.ImportViewModel;

import lb.p_2;

import app.lang.m_2;
import app.lang.z_2;

public final class ViewModelDefinition implements p_2 {
    public final ViewModel create(a_2 viewModel, ac.a_2 it) {
        m_2.e(viewModel, "$this$viewModel");
        m_2.e(it, "it");
        a_2 scopeInstance = viewModel;
        // Each dependency is resolved by class with no qualifier. The argument order must match
        // ImportViewModel's constructor; a missing definition fails here.
        return new ImportViewModel((PermissionManager) scopeInstance.c(z_2.b(PermissionManager.class), null, null), (ImportSource) scopeInstance.c(z_2.b(ImportSource.class), null, null), (ImportScheduler) scopeInstance.c(z_2.b(ImportScheduler.class), null, null), (PlaybackListener) scopeInstance.c(z_2.b(PlaybackListener.class), null, null), (ImportViewModel.InitData) scopeInstance.c(z_2.b(ImportViewModel.InitData.class), null, null));
    }

    @Override
    public Object t(Object o, Object o1) {
        // This generic two-argument entry point casts its arguments, so arguments of the wrong
        // type throw ClassCastException.
        return create((a_2) o, (ac.a_2) o1);
    }
}
