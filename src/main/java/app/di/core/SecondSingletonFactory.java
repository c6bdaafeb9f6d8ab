/*
 * Creates the Id3ChapterReader that CoreModule binds under the ChapterReader type; invoke casts
 * Koin's two arguments and delegates to create, which checks them for null and uses neither.
 */
package app.di.core;

import app.media.chapters.Id3ChapterReader;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class SecondSingletonFactory implements Function2 {
    public final Object create(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new Id3ChapterReader();
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return create((Scope) p1, (ParametersHolder) p2);
    }
}
