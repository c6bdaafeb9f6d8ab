/*
 * Koin definition body that builds SourceRepository from the SourceConfig resolved in the scope.
 * SettingsModule registers it as a singleton, so it runs once and the repository is shared.
 */
package app.settings;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import source.SourceRepository;

import sourceconfig.SourceConfig;

public final class SourceFactory implements Function2<Scope, ParametersHolder, Object> {
    @Override
    public final Object invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new SourceRepository((SourceConfig)$this$single.get(Reflection.getOrCreateKotlinClass(SourceConfig.class), null, null));
    }
}
