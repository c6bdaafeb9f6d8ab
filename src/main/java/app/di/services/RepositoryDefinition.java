package app.di.services;

import app.ab.playback.AbPlaybackRepository;
import app.ab.playback.ListeningStatisticsRepository;

import app.playback2.MediaLibrary;

import dc.a_2;

import lb.p_2;

import app.lang.m_2;
import app.lang.z_2;

public final class RepositoryDefinition implements p_2 {
    /**
     * Builds the MediaLibrary bound to MediaLibraryApi. Both repositories are resolved from the
     * same scope.
     */
    public final Object create(a_2 single, ac.a_2 it) {
        m_2.e(single, "$this$single");
        m_2.e(it, "it");
        return new MediaLibrary((AbPlaybackRepository) single.c(z_2.b(AbPlaybackRepository.class), null, null), (ListeningStatisticsRepository) single.c(z_2.b(ListeningStatisticsRepository.class), null, null));
    }

    @Override
    public Object t(Object scope, Object parameters) {
        return create((a_2) scope, (ac.a_2) parameters);
    }
}
