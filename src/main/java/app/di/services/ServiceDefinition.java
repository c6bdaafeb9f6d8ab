/*
 * Koin factory function that builds a PlaybackTracker from the AbPlaybackRepository and
 * ListeningStatisticsRepository resolved in the calling scope. ServiceModules registers it under
 * Storage, and invoke casts Koin's arguments and calls create.
 */
package app.di.services;

import app.ab.playback.AbPlaybackRepository;
import app.ab.playback.ListeningStatisticsRepository;

import app.playback2.PlaybackTracker;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;

public final class ServiceDefinition implements Function2 {
    public final Object create(Scope single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // If either repository lookup fails, the whole creation fails. The ParametersHolder
        // contents are never read.
        return new PlaybackTracker((AbPlaybackRepository) single.get(Reflection.getOrCreateKotlinClass(AbPlaybackRepository.class), null, null), (ListeningStatisticsRepository) single.get(Reflection.getOrCreateKotlinClass(ListeningStatisticsRepository.class), null, null));
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return create((Scope) scope, (ParametersHolder) parameters);
    }
}
