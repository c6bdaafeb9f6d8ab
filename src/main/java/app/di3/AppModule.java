/*
 * Builds the Koin module that provides two unqualified singletons in the root scope.
 * ServiceDefinition supplies the ArtworkSource instance (an ArtworkCache), and ArtworkStore is
 * built from the scope's Context. Each definition is a BeanDefinition wrapped in a
 * SingleInstanceFactory and indexed by its primary type, so lookups by that class resolve to it.
 * ArtworkSource creation pulls ArtworkStore from the scope, so both must be registered before the
 * first request.
 */
package app.di3;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;
import org.koin.dsl.ModuleDSLKt;
import org.koin.core.instance.SingleInstanceFactory;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.module.Module;
import org.koin.core.registry.ScopeRegistry;
import app.artwork.ArtworkSource;
import app.artwork.store.ArtworkStore;
import android.content.Context;
import org.koin.core.scope.Scope;
import org.koin.core.qualifier.StringQualifier;

import java.util.List;

public abstract class AppModule {
    public static final Module createModule() {
        // The false argument is the module's created-at-start flag, so its singletons are built
        // lazily on first lookup.
        return ModuleDSLKt.module(false,
                action -> { return declareDefinitions((Module) action); });
    }

    // Registers the ArtworkSource singleton in the module.
    private static final Unit declareDefinitions(Module module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");

        ServiceDefinition definition = new ServiceDefinition();

        StringQualifier qualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        Kind kind = Kind.Singleton;
        List list = CollectionsKt.emptyList();
        // The null qualifier makes the definition unnamed, and the empty list means no secondary
        // types are bound.
        BeanDefinition beanDefinition = new BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(ArtworkSource.class), null, definition, kind, list);
        SingleInstanceFactory instance = new SingleInstanceFactory(beanDefinition);

        module.indexPrimaryType(instance);
        // With false passed to module in createModule this check fails, so nothing is created
        // eagerly.
        if (module.get_createdAtStart())
            module.prepareForCreationAtStart(instance);

        // The KoinDefinition is built and then discarded; registration already happened through
        // indexPrimaryType.
        new KoinDefinition(module, instance);
        // The cover files the ArtworkCache above keeps, in the app's files folder.
        BeanDefinition storeDefinition = new BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(ArtworkStore.class), null,
                (scope, params) -> new ArtworkStore((Context) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(Context.class), null, null)), kind, list);
        SingleInstanceFactory storeInstance = new SingleInstanceFactory(storeDefinition);
        module.indexPrimaryType(storeInstance);
        new KoinDefinition(module, storeInstance);

        return Unit.INSTANCE;
    }
}
