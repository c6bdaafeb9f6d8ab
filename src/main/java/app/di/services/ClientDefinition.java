package app.di.services;

import app.ab.playback.AbPlaybackRepository;

import app.playback2.PlaybackStateSource;

import dc.a_2;

import lb.p_2;

import app.lang.m_2;
import app.lang.z_2;

public final class ClientDefinition implements p_2 {
    /**
     * Builds the PlaybackStateSource bound to PlaybackStateApi from the AbPlaybackRepository in
     * this scope.
     */
    public final Object create(a_2 single, ac.a_2 it) {
        m_2.e(single, "$this$single");
        m_2.e(it, "it");
        return new PlaybackStateSource((AbPlaybackRepository) single.c(z_2.b(AbPlaybackRepository.class), null, null));
    }

    @Override
    public Object t(Object scope, Object parameters) {
        return create((a_2) scope, (ac.a_2) parameters);
    }
}
