/*
 * Builds a Koin module by hand, in the same steps as the module DSL, holding one singleton
 * definition whose instance comes from ServiceFactory.
 */
package app.di.modules;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;

import org.koin.core.instance.SingleInstanceFactory;

import kotlin.Unit;

import org.koin.core.module.Module;

import kotlin.collections.CollectionsKt;

import org.koin.core.qualifier.StringQualifier;

import java.util.List;

import kotlin.jvm.internal.Reflection;

import connector.MediaServiceConnector;
import org.koin.core.registry.ScopeRegistry;
import org.koin.dsl.ModuleDSLKt;

public abstract class ServiceModule {

    public final static Module createModule() {
        // The false argument marks the module as not created at start, so the eager-creation
        // branch below does not run for this module.
        return ModuleDSLKt.module(false,
               given -> {
                    // Registers MediaServiceConnector as a singleton built by ServiceFactory
                    Module module = (Module) given;
                    ServiceFactory serviceFactory = new ServiceFactory();
                    // Binds the definition to the root scope qualifier, so the singleton belongs
                    // to the root scope.
                    StringQualifier qualifier = ScopeRegistry.Companion.getRootScopeQualifier();
                    Kind kind = Kind.Singleton;
                    // An empty secondary-type list means the instance is registered only under its
                    // primary class.
                    List emptyList = CollectionsKt.emptyList();
                    BeanDefinition beanDefinition = new BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(MediaServiceConnector.class), null, serviceFactory, kind, emptyList);
                    // SingleInstanceFactory creates the instance on first request and reuses it
                    // afterwards.
                    SingleInstanceFactory factory = new SingleInstanceFactory(beanDefinition);
                    // Registers the factory under the primary class and qualifier.
                    module.indexPrimaryType(factory);
                    if (module.get_createdAtStart()) {
                        module.prepareForCreationAtStart(factory);
                    }
                    new KoinDefinition(module, factory);
                    // The lambda must return Unit to match the DSL's function type.
                    return Unit.INSTANCE;
                });

    }
}
