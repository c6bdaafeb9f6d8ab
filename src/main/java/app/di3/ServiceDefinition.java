package app.di3;

import android.content.Context;

import app.functions.Function2;
import app.lang.Intrinsics;
import app.lang.Reflection;
import app.params.Parameters;
import app.scope.ScopeInstance;
import app.store.ArtworkStore;
import media.artwork.ArtworkCache;

/**
 * Factory for the ArtworkSource singleton in AppModule; invoke receives the scope and the call
 * parameters.
 */
public final class ServiceDefinition implements Function2 {
    @Override
    public Object invoke(Object obj, Object obj2) {
        return create((ScopeInstance) obj, (Parameters) obj2);
    }

    // Creates the artwork cache from the Context and the ArtworkStore of the scope
    public final Object create(ScopeInstance single, Parameters it) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");

        // The parameters are not used; both dependencies are resolved from the scope.
        Object context = single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        ArtworkStore store = (ArtworkStore) single.get(Reflection.getOrCreateKotlinClass(ArtworkStore.class), null, null);

        // The result is registered under ArtworkSource, not under ArtworkCache.
        return new ArtworkCache((Context) context, store);

    }
}
