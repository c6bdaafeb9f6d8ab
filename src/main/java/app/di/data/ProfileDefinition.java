/*
 * Koin factory function for RestoreDelegate. Koin calls invoke with the resolving scope and the
 * call parameters, and create builds the delegate from the Handler2 that the same scope resolves.
 */
package app.di.data;

import restore.RestoreDelegate;

import callback.Handler2;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;

public final class ProfileDefinition implements Function2 {
    public final Object create(Scope single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The parameters are not read. The Handler2 lookup is unqualified, and Koin fails it if no
        // Handler2 definition can be reached from this scope.
        return new RestoreDelegate((Handler2) single.get(Reflection.getOrCreateKotlinClass(Handler2.class), null, null));
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return create((Scope) scope, (ParametersHolder) parameters);
    }
}
