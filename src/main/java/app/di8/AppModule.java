/*
 * Registers four root-scope singletons, PrefAccessor, PrefFlowAccessor, PrefListenerRegistry and
 * SharedPrefsStore, each with the factory that builds it. The factories fetch their dependencies
 * from the scope only when they run. SharedPrefsStore is therefore built on demand and then shared
 * by the accessor and the listener registry, and PrefFlowAccessor combines those two. Because of
 * this, declaration order need not follow the dependency chain.
 */
package app.di8;

import app.pref.store.PrefAccessor;
import app.pref.store.PrefFlowAccessor;
import app.pref.store.PrefListenerRegistry;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import prefs.SharedPrefsStore;
import org.koin.core.definition.KoinDefinition;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.definition.Kind;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.definition.BeanDefinition;
import org.koin.dsl.ModuleDSLKt;
import org.koin.core.module.Module;

/**
 * Declares the preference singletons of the application.
 */
public abstract class AppModule {

    public static final Module appModule() {
        // The false argument builds a module whose definitions are not created at start; the
        // lambda casts Koin's receiver back to Module.
        return ModuleDSLKt.module(false, module -> defineModule((Module) module));
    }

    private static final Unit defineModule(Module module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");

        // Binds PrefAccessor with no qualifier and an empty list of secondary types, so only a
        // lookup by that exact class finds it.
        BeanDefinition bean = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(PrefAccessor.class),
                null, new ImportRepositoryFactory(), Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory instance = new SingleInstanceFactory(bean);
        // Indexes the factory under its primary type; without this no lookup of PrefAccessor would
        // reach it.
        module.indexPrimaryType(instance);
        // The module is built with createdAtStart false, so this branch is skipped and the
        // singleton is made on its first request.
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(instance);
        }

        new KoinDefinition(module, instance);



        bean = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(PrefFlowAccessor.class),
                null, new ImportServiceFactory(), Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory importService = new SingleInstanceFactory(bean);
        module.indexPrimaryType(importService);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(importService);
        }

        new KoinDefinition(module, importService);



        bean = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(PrefListenerRegistry.class),
                null, new ImportSourceFactory(), Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory source = new SingleInstanceFactory(bean);
        module.indexPrimaryType(source);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(source);
        }

        new KoinDefinition(module, source);



        bean = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(SharedPrefsStore.class),
                null, new DatabaseFactory(), Kind.Singleton, CollectionsKt.emptyList());
        // Reuses the local from the first binding, which was already handed to KoinDefinition above.
        instance = new SingleInstanceFactory(bean);
        module.indexPrimaryType(instance);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(instance);
        }

        org.koin.core.module.dsl.OptionDSLKt.onOptions(new KoinDefinition(module, instance), null);


        // Koin's module lambda is a Kotlin function returning Unit, so the body ends with
        // Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
