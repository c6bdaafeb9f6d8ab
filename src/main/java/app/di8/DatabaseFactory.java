/*
 * Builds the SharedPrefsStore singleton from a Context and a PreferencesStore resolved from the
 * calling Koin scope. invoke adapts Koin's untyped two-argument function to create.
 */
package app.di8;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import prefs.SharedPrefsStore;
import app.settings.PreferencesStore;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class DatabaseFactory implements Function2 {
    public final Object create(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");

        // Both dependencies must be bound in this scope or a parent; a missing binding makes get
        // throw, and then no store is created.
        Context context = (Context)$this$single.get(
                Reflection.getOrCreateKotlinClass(Context.class),
                null, null);
        PreferencesStore encryptedPreferences = $this$single.get(
                Reflection.getOrCreateKotlinClass(PreferencesStore.class),
                null, null);

        return new SharedPrefsStore(context, encryptedPreferences);
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return this.create((Scope)scope, (ParametersHolder)parameters);
    }
}
