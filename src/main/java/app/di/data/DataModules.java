/*
 * Builds a Koin module with one definition: a root-scope singleton for RestoreDelegate whose
 * instance comes from ProfileDefinition. createModule passes registerDefinitions to the module
 * DSL, which runs it against the new Module.
 */
package app.di.data;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;

import org.koin.core.instance.SingleInstanceFactory;

import kotlin.Unit;

import org.koin.core.module.Module;

import kotlin.collections.CollectionsKt;

import restore.RestoreDelegate;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.registry.ScopeRegistry;
import org.koin.dsl.ModuleDSLKt;

public abstract class DataModules {
    public static final Module createModule() {
        return ModuleDSLKt.module(false, module -> registerDefinitions((Module) module));
    }

    private static final Unit registerDefinitions(Module module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");

        // RestoreDelegate is a singleton built by ProfileDefinition. Unlike ServiceModules, the
        // KoinDefinition is passed on to OptionDSLKt.onOptions.
        SingleInstanceFactory restoreFactory = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(RestoreDelegate.class), null, new ProfileDefinition(), Kind.Singleton, CollectionsKt.emptyList()));
        // Only an unqualified lookup of RestoreDelegate finds this factory, because the null
        // qualifier and the empty secondary-type list add no other keys.
        module.indexPrimaryType(restoreFactory);
        // module(false, ...) creates the Module with createdAtStart false, so this branch is
        // skipped and the singleton is built on its first lookup.
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(restoreFactory);
        }
        org.koin.core.module.dsl.OptionDSLKt.onOptions(new KoinDefinition(module, restoreFactory), null);
        return Unit.INSTANCE;
    }
}
