/*
 * Builds a new BulkEventLogger on every create call. AppModuleKt binds it as the singleton for
 * EventSink, so later lookups reuse the first object.
 */
package app.di14;

import analytics.BulkEventLogger;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.parameter.ParametersHolder;

public final class ShareTypeFactory implements Function2 {
    public final Object create(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // No scope lookups or parameters are used, so the logger gets no injected dependencies.
        return new BulkEventLogger();
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return create((Scope) p1, (ParametersHolder) p2);
    }
}
