/*
 * Koin factory function for the ArtworkSource singleton: invoke casts the generic arguments, and
 * create resolves Context and ArtworkStore from the scope to build an ArtworkCache. Both must be
 * resolvable in that scope when the singleton is first requested.
 */
package app.di3;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.artwork.store.ArtworkStore;
import media.artwork.ArtworkCache;

public final class ServiceDefinition implements Function2 {
    @Override
    public Object invoke(Object obj, Object obj2) {
        return create((Scope) obj, (ParametersHolder) obj2);
    }

    // Creates the artwork cache from the Context and the ArtworkStore of the scope
    public final Object create(Scope single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");

        // Both lookups are unqualified and take no parameters, so they return the default bindings
        // of each type.
        Object context = single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        ArtworkStore store = (ArtworkStore) single.get(Reflection.getOrCreateKotlinClass(ArtworkStore.class), null, null);

        return new ArtworkCache((Context) context, store);

    }
}
