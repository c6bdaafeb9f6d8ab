/*
 * Creates the PrefListenerRegistry singleton as a SharedPrefListenerRegistry around the scope's
 * SharedPrefsStore.
 */
package app.di8;

import app.pref.store.SharedPrefListenerRegistry;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import prefs.SharedPrefsStore;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ImportSourceFactory implements Function2 {
    public final Object create(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");

        // Gets the same singleton store instance that ImportRepositoryFactory wraps.
        SharedPrefsStore prefs = $this$single.get(
                Reflection.getOrCreateKotlinClass(SharedPrefsStore.class),
                null, null);

        return new SharedPrefListenerRegistry(prefs);
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        // Entry point Koin uses; it casts the untyped arguments and delegates to create.
        return this.create((Scope)scope, (ParametersHolder)parameters);
    }
}
