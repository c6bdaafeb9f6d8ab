/*
 * Creates the MetadataMerger that CoreModule binds as a root-scope singleton; Koin calls invoke
 * with the resolving scope and the lookup parameters, and create rejects null but otherwise
 * ignores both.
 */
package app.di.core;

import app.media.chapters.MetadataMerger;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class FirstSingletonFactory implements Function2 {
    public final Object create(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new MetadataMerger();
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return create((Scope) p1, (ParametersHolder) p2);
    }
}
