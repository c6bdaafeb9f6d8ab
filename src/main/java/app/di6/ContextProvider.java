/*
 * Koin factory function that fetches an android Context from the resolving scope and wraps it in a
 * new ContentUriResolver.
 */
package app.di6;

import android.content.Context;

import app.storage.saf.ContentUriResolver;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;

public final class ContextProvider implements Function2 {
    public final Object createContext(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        Context context = (Context)scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        return new ContentUriResolver(context);
    }
    @Override
    public Object invoke(Object first, Object second) {
        return createContext((Scope) first, (ParametersHolder) second);
    }
}
