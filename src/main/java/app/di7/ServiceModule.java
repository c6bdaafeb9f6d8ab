/*
 * Builds a Koin module with four root-scope singletons: ImportSource from EventServiceFactory,
 * ImportScheduler from ContextHelperFactory, CandidateProvider from ProviderFactory and Reporter
 * from ReporterFactory. Each registration repeats the same steps: a BeanDefinition with no named
 * qualifier and no secondary types, a SingleInstanceFactory so one instance is kept, indexing
 * under the primary type, and eager preparation only if the module is created at start.
 * Dependencies between the four are resolved when an instance is first requested, so registration
 * order does not matter.
 */
package app.di7;

import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;

import org.koin.core.instance.SingleInstanceFactory;

import kotlin.Unit;

import org.koin.core.module.Module;

import kotlin.collections.CollectionsKt;

import app.media.importer.ImportScheduler;
import app.media.importer.ImportSource;

import app.reports.Reporter;

import app.ui.resources.CandidateProvider;

import org.koin.core.registry.ScopeRegistry;

import java.util.List;

import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.qualifier.StringQualifier;
import org.koin.dsl.ModuleDSLKt;

public abstract class ServiceModule {
    public static final Module createModule() {
        // The false is createdAtStart, so the prepareForCreationAtStart branches below are not
        // taken for this module.
        return ModuleDSLKt.module(false, scope -> defineServices((Module) scope));
    }

    // Registers each definition as a singleton in the root scope.
    private static final Unit defineServices(Module module) {
        EventServiceFactory definition = new EventServiceFactory();
        StringQualifier value = ScopeRegistry.Companion.getRootScopeQualifier();
        Kind kind = Kind.Singleton;
        List emptyList = CollectionsKt.emptyList();
        // The empty secondary-type list means the instance is only reachable as ImportSource, not
        // under its concrete class.
        BeanDefinition beanDefinition = new BeanDefinition(value, Reflection.getOrCreateKotlinClass(ImportSource.class), null, definition, kind, emptyList);
        SingleInstanceFactory instanceFactory = new SingleInstanceFactory(beanDefinition);
        // Registers the factory under its type key, so later lookups of ImportSource reach this
        // factory.
        module.indexPrimaryType(instanceFactory);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(instanceFactory);
        }
        new KoinDefinition(module, instanceFactory);
        ContextHelperFactory definition2 = new ContextHelperFactory();
        BeanDefinition beanDefinition2 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ImportScheduler.class), null, definition2, kind, CollectionsKt.emptyList());
        SingleInstanceFactory instanceFactory2 = new SingleInstanceFactory(beanDefinition2);
        module.indexPrimaryType(instanceFactory2);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(instanceFactory2);
        }
        new KoinDefinition(module, instanceFactory2);
        ProviderFactory definition3 = new ProviderFactory();
        BeanDefinition beanDefinition3 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(CandidateProvider.class), null, definition3, kind, CollectionsKt.emptyList());
        SingleInstanceFactory instanceFactory3 = new SingleInstanceFactory(beanDefinition3);
        module.indexPrimaryType(instanceFactory3);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(instanceFactory3);
        }
        new KoinDefinition(module, instanceFactory3);
        ReporterFactory definition4 = new ReporterFactory();
        BeanDefinition beanDefinition4 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Reporter.class), null, definition4, kind, CollectionsKt.emptyList());
        SingleInstanceFactory instanceFactory4 = new SingleInstanceFactory(beanDefinition4);
        module.indexPrimaryType(instanceFactory4);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(instanceFactory4);
        }
        org.koin.core.module.dsl.OptionDSLKt.onOptions(new KoinDefinition(module, instanceFactory4), null);
        // Returns Unit because the module DSL expects a Kotlin lambda that returns Unit.
        return Unit.INSTANCE;
    }
}
