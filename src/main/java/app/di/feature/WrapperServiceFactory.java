/*
 * Builds the EqualizerSettingsRepository that FeatureModule binds as EqualizerSettingsStore,
 * handing it the AbPlaybackRepository resolved from the calling scope by type; invoke casts Koin's
 * scope and parameters and delegates to create, which null-checks them and ignores the parameters.
 */
package app.di.feature;

import app.ab.playback.AbPlaybackRepository;
import app.bookmark.EqualizerSettingsRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class WrapperServiceFactory implements Function2 {
    public final Object create(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        AbPlaybackRepository playbackRepository = (AbPlaybackRepository) $this$single.get(
                Reflection.getOrCreateKotlinClass(AbPlaybackRepository.class), null, null);
        return new EqualizerSettingsRepository(playbackRepository);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return create((Scope) p1, (ParametersHolder) p2);
    }
}
