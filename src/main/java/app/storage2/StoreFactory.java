/*
 * Koin definition body that wraps the scope's Context in an AppContextStore. StorageModule
 * registers it as the Exporter singleton, so one store is created and shared.
 */
package app.storage2;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import storage.AppContextStore;

public final class StoreFactory implements Function2<Scope, ParametersHolder, Object> {
    @Override
    public final Object invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new AppContextStore((Context)$this$single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
