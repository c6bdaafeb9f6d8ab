/*
 * Koin factory function that builds a PlaybackStateSource around the AbPlaybackRepository resolved
 * from the calling scope. ServiceModules registers it as the singleton for
 * PlaybackProgressProvider.
 */
package app.di.services;

import app.ab.playback.AbPlaybackRepository;

import app.playback2.PlaybackStateSource;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;

public final class ClientDefinition implements Function2 {
    public final Object create(Scope single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new PlaybackStateSource((AbPlaybackRepository) single.get(Reflection.getOrCreateKotlinClass(AbPlaybackRepository.class), null, null));
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        // This is Koin's untyped entry point. It casts its arguments and delegates to create, so
        // they must be a Scope and a ParametersHolder.
        return create((Scope) scope, (ParametersHolder) parameters);
    }
}
