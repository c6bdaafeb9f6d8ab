/*
 * Builds a Koin module with one root-scope singleton definition, keyed by the AudioDurationReader
 * type and produced by ReaderFactory. The steps mirror what the DSL's single call does.
 */
package app.reader;

import audio.duration.AudioDurationReader;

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

public abstract class ReaderModule {
    public static final Module createModule() {
        // The false argument turns off eager creation, so the singleton is built on first
        // resolution rather than at startup.
        return ModuleDSLKt.module(false, (mod) -> defineModule((Module) mod));
    }

    private static final Unit defineModule(Module $this$module) {
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        ReaderFactory definition = new ReaderFactory();
        ScopeRegistry.Companion companion = ScopeRegistry.Companion;
        StringQualifier scopeQualifier = companion.getRootScopeQualifier();
        Kind kind = Kind.Singleton;
        List secondaryTypes = CollectionsKt.emptyList();
        BeanDefinition beanDefinition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(AudioDurationReader.class), null, definition, kind, secondaryTypes);
        // SingleInstanceFactory calls ReaderFactory once and hands back that cached instance on
        // each later lookup.
        SingleInstanceFactory factory = new SingleInstanceFactory(beanDefinition);
        $this$module.indexPrimaryType(factory);
        // This is false here because of the module(false, ...) call above, so no eager creation is
        // prepared.
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(factory);
        }

        new KoinDefinition($this$module, factory);
        return Unit.INSTANCE;
    }
}
