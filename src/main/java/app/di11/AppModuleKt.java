/*
 * Builds the Koin module that declares ImportViewModel, whose instances are produced by
 * ViewModelDefinition.
 */
package app.di11;

import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;

import kotlin.Unit;

import org.koin.core.module.Module;

import kotlin.collections.CollectionsKt;

import folderpicker.ImportViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.definition.BeanDefinition;
import org.koin.dsl.ModuleDSLKt;

public abstract class AppModuleKt {

    /**
     * Module construction is handed to defineModule, which registers the single definition.
     */
    public static final Module createAppModule() {
        return ModuleDSLKt.module(false, module -> defineModule((Module) module));
    }

    // Registers ImportViewModel as a factory definition in the module.
    private static final Unit defineModule(Module module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");
        // The definition uses the root scope, no qualifier, Kind.Factory and no secondary types,
        // so each resolution of ImportViewModel calls ViewModelDefinition again instead of reusing
        // an instance.
        BeanDefinition beanDefinition = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ImportViewModel.class), null, new ViewModelDefinition(), Kind.Factory, CollectionsKt.emptyList());
        FactoryInstanceFactory factoryInstance = new FactoryInstanceFactory(beanDefinition);
        // The instance is added to the module before it is passed to KoinDefinition.
        module.indexPrimaryType(factoryInstance);
        // Wraps the registered factory in a KoinDefinition and applies no extra options to it.
        org.koin.core.module.dsl.OptionDSLKt.onOptions(new KoinDefinition(module, factoryInstance), null);
        return Unit.INSTANCE;
    }
}
