/*
 * Builds a Koin module holding one singleton definition for GarviBexRecorder in the root scope,
 * whose instance ServiceFactory creates. getAppModule hands ModuleDSLKt.module a lambda that calls
 * declareModule on the new module. declareModule delegates to defineModule, which builds the
 * BeanDefinition, wraps it in a SingleInstanceFactory and indexes it in the module.
 */
package app.di4;

import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;

import org.koin.core.instance.SingleInstanceFactory;

import kotlin.Unit;

import org.koin.core.module.Module;

import kotlin.collections.CollectionsKt;

import org.koin.core.qualifier.StringQualifier;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.garvibex.GarviBexRecorder;
import org.koin.dsl.ModuleDSLKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.registry.ScopeRegistry;

public abstract class AppModule {
    /**
     * Registers GarviBexRecorder as a singleton with no secondary types, built by ServiceFactory.
     * The definition is always passed to scope.f, and it is passed to scope.h only when scope.e()
     * is true.
     */
    private static final Unit defineModule(Module scope) {
        Intrinsics.checkNotNullParameter(scope, "$this$module");
        ServiceFactory factory = new ServiceFactory();
        StringQualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        Kind kind = Kind.Singleton;
        List secondaryTypes = CollectionsKt.emptyList();
        BeanDefinition definition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(GarviBexRecorder.class), null, factory, kind, secondaryTypes);
        // The single-instance factory runs ServiceFactory once and hands later lookups that same
        // object.
        SingleInstanceFactory instanceFactory = new SingleInstanceFactory(definition);
        scope.indexPrimaryType(instanceFactory);
        // getAppModule passes false as createdAtStart, so on that path this branch is skipped and
        // the instance is built on first lookup.
        if (scope.get_createdAtStart()) {
            scope.prepareForCreationAtStart(instanceFactory);
        }

        new KoinDefinition(scope, instanceFactory);
        return Unit.INSTANCE;
    }

    public static final Module getAppModule() {
        return ModuleDSLKt.module(false, moduleScope -> declareModule((Module) moduleScope));
    }

    public static Unit declareModule(Module scope) {
        return defineModule(scope);
    }
}
