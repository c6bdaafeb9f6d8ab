/*
 * Builds a Koin module by handing the module DSL a lambda that runs defineModule, which assembles
 * a root-scoped bean definition around a CoreDefinition instance, wraps it in a single-instance
 * factory and indexes that factory on the module so lookups by the definition's class reach it.
 */
package app.core;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;
import org.koin.core.instance.SingleInstanceFactory;
import kotlin.Unit;
import org.koin.core.module.Module;
import kotlin.collections.CollectionsKt;
import app.sync2.SyncService;
import org.koin.core.qualifier.StringQualifier;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.registry.ScopeRegistry;
import org.koin.dsl.ModuleDSLKt;

public abstract class CoreModule {
    public static final Module createModule() {
        // The false argument is the module's create-at-start flag, so the eager check in
        // defineModule finds it off.
        return ModuleDSLKt.module(false, scope -> {
            CoreModule.defineModule((Module) scope);
            return Unit.INSTANCE;
        });
    }

    // Registers a single shared SyncService instance built by CoreDefinition.
    private static final Unit defineModule(Module module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");
        CoreDefinition core = new CoreDefinition();
        ScopeRegistry.Companion companion = ScopeRegistry.Companion;
        StringQualifier qualifier = companion.getRootScopeQualifier();
        Kind kind = Kind.Singleton;
        // No secondary types are bound, so lookups match only the primary class named in the bean
        // definition below.
        List emptyList = CollectionsKt.emptyList();
        BeanDefinition beanDefinition = new BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(SyncService.class), null, core, kind, emptyList);
        // A single-instance factory builds the object on the first request and hands back that
        // same object on every later request.
        SingleInstanceFactory instanceFactory = new SingleInstanceFactory(beanDefinition);
        module.indexPrimaryType(instanceFactory);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(instanceFactory);
        }
        new KoinDefinition(module, instanceFactory);
        return Unit.INSTANCE;
    }
}
