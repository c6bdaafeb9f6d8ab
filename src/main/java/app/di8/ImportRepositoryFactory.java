/*
 * Creates the PrefAccessor singleton as a SharedPrefAccessor over the SharedPrefsStore taken from
 * the scope.
 */
package app.di8;

import app.pref.store.SharedPrefAccessor;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import prefs.SharedPrefsStore;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ImportRepositoryFactory implements Function2 {
    public final Object create(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");

        // Resolving the singleton store means this accessor and the registry built by
        // ImportSourceFactory wrap the same store instance.
        SharedPrefsStore prefs = $this$single.get(
                Reflection.getOrCreateKotlinClass(SharedPrefsStore.class),
                null, null);

        return new SharedPrefAccessor(prefs);
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        // Koin calls this with its scope and parameter holder; the parameter holder is only
        // checked for null.
        return this.create((Scope)scope, (ParametersHolder)parameters);
    }
}
