/*
 * Builds a Koin module with one definition: ImportViewModel, made by ViewModelFactory as a factory
 * in the root scope. createModule passes defineModule to the Koin module DSL as its declaration
 * callback. defineModule then builds the bean definition by hand and indexes it on the module.
 */
package app.di2;

import app.edit.ImportViewModel;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;

import kotlin.Unit;

import org.koin.core.module.Module;

import kotlin.collections.CollectionsKt;

import org.koin.core.qualifier.StringQualifier;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.dsl.ModuleDSLKt;

import org.koin.core.instance.FactoryInstanceFactory;

import org.koin.core.module.dsl.OptionDSLKt;

import org.koin.core.registry.ScopeRegistry;

public abstract class ScreenModule {
    public static final Module createModule() {
        return ModuleDSLKt.module(false, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                Unit defineModule;
                defineModule = ScreenModule.defineModule((Module) obj);
                return defineModule;
            }
        });
    }

    /**
     * Kind.Factory makes Koin run ViewModelFactory on every resolution, so each request gets a new
     * ImportViewModel. The null qualifier and empty secondary types mean it is found only by its
     * exact class.
     */
    private static final Unit defineModule(Module $this$module) {
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        ViewModelFactory viewModelFactory = new ViewModelFactory();
        StringQualifier rootScopeQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        Kind kind = Kind.Factory;
        List secondaryTypes = CollectionsKt.emptyList();
        FactoryInstanceFactory factory = new FactoryInstanceFactory(new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(ImportViewModel.class), null, viewModelFactory, kind, secondaryTypes));
        // Indexing is what lets the definition be resolved; without it the factory exists but no
        // lookup of ImportViewModel finds it.
        $this$module.indexPrimaryType(factory);
        OptionDSLKt.onOptions(new KoinDefinition($this$module, factory), null);
        return Unit.INSTANCE;
    }
}
