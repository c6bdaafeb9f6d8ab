/*
 * Builds the PrefFlowAccessor singleton as a PrefFlowSource that pairs the listener registry with
 * the plain accessor, both taken from the scope.
 */
package app.di8;

import app.pref.store.PrefAccessor;
import app.pref.store.PrefFlowSource;
import app.pref.store.PrefListenerRegistry;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ImportServiceFactory implements Function2 {
    public final Object create(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");

        // In a fresh container the first of these lookups also triggers creation of the shared
        // SharedPrefsStore through DatabaseFactory.
        PrefListenerRegistry source = $this$single.get(
                Reflection.getOrCreateKotlinClass(PrefListenerRegistry.class),
                null, null);
        PrefAccessor repository = $this$single.get(
                Reflection.getOrCreateKotlinClass(PrefAccessor.class),
                null, null);

        // Argument order matters: the registry comes first, then the accessor.
        return new PrefFlowSource(source, repository);
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return this.create((Scope)scope, (ParametersHolder)parameters);
    }
}
