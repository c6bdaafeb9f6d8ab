/*
 * Builds a Koin module by spelling out, step by step, what the module DSL's single and factory
 * declarations do. Each definition is wrapped in a BeanDefinition, then in an instance factory,
 * indexed under its primary type, and finally passed to onOptions with no options.
 */
package app.di9;

import app.analytics4.AnalyticsTracker;
import kotlin.collections.CollectionsKt;
import app.dralerix.DraleRixViewModel;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;
import org.koin.dsl.ModuleDSLKt;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.module.dsl.OptionDSLKt;
import org.koin.core.module.Module;
import kotlin.Unit;
import org.koin.core.qualifier.StringQualifier;

import java.util.List;

/**
 * Registers one AnalyticsTracker singleton and one DraleRixViewModel factory, both under the
 * root qualifier with no secondary types.
 */
public abstract class AppModule {
    /**
     * The false argument is the module's createdAtStart flag; module then runs defineDependencies
     * against the new Module as its declaration block.
     */
    public static final Module createModule() {
        return ModuleDSLKt.module(false, given -> defineDependencies((Module) given));
    }

    private static final Unit defineDependencies(Module $this$module) {
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        // Singleton: AnalyticsTracker
        AnalyticsTrackerFactory trackerFactory = new AnalyticsTrackerFactory();
        ScopeRegistry.Companion companion = ScopeRegistry.Companion;
        StringQualifier rootQualifier = companion.getRootScopeQualifier();
        Kind singletonKind = Kind.Singleton;
        List secondaryTypes = CollectionsKt.emptyList();
        // The null third argument is the definition's own qualifier, so the tracker is found by
        // type alone, as DraleRixViewModelFactory looks it up.
        BeanDefinition trackerDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, trackerFactory, singletonKind, secondaryTypes);
        // SingleInstanceFactory keeps the first instance it creates, so every lookup of
        // AnalyticsTracker shares one tracker.
        SingleInstanceFactory singleInstance = new SingleInstanceFactory(trackerDefinition);
        $this$module.indexPrimaryType(singleInstance);
        // Only a module created with createdAtStart true queues the singleton for eager creation;
        // createModule passes false, so the tracker is built on its first lookup.
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(singleInstance);
        }
        // A null options block applies nothing extra; the KoinDefinition wrapper is built only to
        // make this call.
        OptionDSLKt.onOptions(new KoinDefinition($this$module, singleInstance), null);
        // Factory: DraleRixViewModel
        DraleRixViewModelFactory viewModelFactory = new DraleRixViewModelFactory();
        StringQualifier rootQualifier1 = companion.getRootScopeQualifier();
        Kind factoryKind = Kind.Factory;
        List secondaryTypes1 = CollectionsKt.emptyList();
        BeanDefinition viewModelDefinition = new BeanDefinition(rootQualifier1, Reflection.getOrCreateKotlinClass(DraleRixViewModel.class), null, viewModelFactory, factoryKind, secondaryTypes1);
        // FactoryInstanceFactory creates a new view model on each lookup, and unlike the singleton
        // it gets no eager-creation check.
        FactoryInstanceFactory factoryInstance = new FactoryInstanceFactory(viewModelDefinition);
        $this$module.indexPrimaryType(factoryInstance);
        OptionDSLKt.onOptions(new KoinDefinition($this$module, factoryInstance), null);
        // The declaration lambda given to module must return Kotlin's Unit.
        return Unit.INSTANCE;
    }
}
