/*
 * Builds a Koin module holding one root-scope singleton definition, keyed by the Exporter type and
 * produced by StoreFactory, following the same steps as the DSL's single call.
 */
package app.storage2;

import export.Exporter;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;

public abstract class StorageModule {
    public static final Module createModule() {
        // Passing false disables eager creation, so the singleton below is built on first lookup,
        // not at startup.
        return ModuleDSLKt.module(false, (mod) -> defineModule((Module) mod));
    }

    private static final Unit defineModule(Module $this$module) {
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        StoreFactory definition = new StoreFactory();
        ScopeRegistry.Companion companion = ScopeRegistry.Companion;
        StringQualifier scopeQualifier = companion.getRootScopeQualifier();
        Kind kind = Kind.Singleton;
        List secondaryTypes = CollectionsKt.emptyList();
        BeanDefinition beanDefinition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(Exporter.class), null, definition, kind, secondaryTypes);
        // The instance factory runs StoreFactory once and returns that cached AppContextStore on
        // later lookups of Exporter.
        SingleInstanceFactory factory = new SingleInstanceFactory(beanDefinition);
        // Indexing registers the factory under the Exporter type, with no qualifier, in the root
        // scope.
        $this$module.indexPrimaryType(factory);
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(factory);
        }

        new KoinDefinition($this$module, factory);
        return Unit.INSTANCE;
    }
}
