/*
 * Builds a Koin module that registers three root-scope singletons, each keyed by one type: Storage
 * made by ServiceDefinition, PlaybackProgressProvider made by ClientDefinition and MediaLibraryApi
 * made by RepositoryDefinition. createModule passes registerDefinitions to the module DSL, which
 * runs it on the new Module. Each registration repeats the same steps: wrap a BeanDefinition in a
 * SingleInstanceFactory, index it by its primary type, and prepare eager creation only if the
 * module asks for it.
 */
package app.di.services;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;

import org.koin.core.instance.SingleInstanceFactory;

import kotlin.Unit;

import org.koin.core.module.Module;

import kotlin.collections.CollectionsKt;

import app.mediaservice.MediaLibraryApi;

import app.stats.PlaybackProgressProvider;

import app.storage.Storage;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.registry.ScopeRegistry;
import org.koin.dsl.ModuleDSLKt;

public abstract class ServiceModules {
    public static final Module createModule() {
        return ModuleDSLKt.module(false, module -> registerDefinitions((Module) module));
    }

    private static final Unit registerDefinitions(Module module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");

        // A null qualifier and an empty secondary-type list mean that only an unqualified lookup
        // of Storage reaches this factory.
        SingleInstanceFactory storageFactory = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Storage.class), null, new ServiceDefinition(), Kind.Singleton, CollectionsKt.emptyList()));
        module.indexPrimaryType(storageFactory);
        // The module is built with createdAtStart false, so instances are created on first lookup,
        // and each factory resolves its dependencies at that point.
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(storageFactory);
        }
        new KoinDefinition(module, storageFactory);

        SingleInstanceFactory stateFactory = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(PlaybackProgressProvider.class), null, new ClientDefinition(), Kind.Singleton, CollectionsKt.emptyList()));
        module.indexPrimaryType(stateFactory);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(stateFactory);
        }
        new KoinDefinition(module, stateFactory);

        SingleInstanceFactory libraryFactory = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(MediaLibraryApi.class), null, new RepositoryDefinition(), Kind.Singleton, CollectionsKt.emptyList()));
        module.indexPrimaryType(libraryFactory);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(libraryFactory);
        }
        new KoinDefinition(module, libraryFactory);
        return Unit.INSTANCE;
    }
}
