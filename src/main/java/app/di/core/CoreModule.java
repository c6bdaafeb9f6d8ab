/*
 * Builds a Koin module that binds MetadataMerger and ChapterReader as root-scope singletons, made
 * by FirstSingletonFactory and SecondSingletonFactory. module() hands buildModule to the Koin DSL,
 * which runs it on a new Module. Each binding wraps a BeanDefinition in a SingleInstanceFactory
 * and indexes it under its bound type, so the factory runs on the first lookup of that type and
 * the instance is reused after that.
 */
package app.di.core;

import app.media.readers.ChapterReader;
import app.media.chapters.MetadataMerger;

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
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.dsl.ModuleDSLKt;

public abstract class CoreModule {
    public static final Module module() {
        // The false argument is the module's created-at-start flag, so the eager-creation branches
        // below are skipped and instances exist only once requested.
        return ModuleDSLKt.module(false, module -> buildModule((Module) module));
    }

    // Registers each definition as a singleton in the root scope.
    private static final Unit buildModule(Module $this$module) {
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        FirstSingletonFactory defOptions = new FirstSingletonFactory();
        ScopeRegistry.Companion registry = ScopeRegistry.Companion;
        StringQualifier qualifier = registry.getRootScopeQualifier();
        Kind kind = Kind.Singleton;
        List emptyList = CollectionsKt.emptyList();
        // The null name qualifier and empty secondary-type list mean this definition is found by
        // the exact type MetadataMerger alone.
        BeanDefinition beanDefSingleton = new BeanDefinition(qualifier,
                Reflection.getOrCreateKotlinClass(MetadataMerger.class), null, defOptions, kind, emptyList);
        SingleInstanceFactory singleInstanceHolder = new SingleInstanceFactory(beanDefSingleton);
        $this$module.indexPrimaryType(singleInstanceHolder);
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(singleInstanceHolder);
        }
        // The wrapper is not kept; indexPrimaryType already registered the factory.
        new KoinDefinition($this$module, singleInstanceHolder);

        SecondSingletonFactory defOptions2 = new SecondSingletonFactory();
        StringQualifier qualifier2 = registry.getRootScopeQualifier();
        List emptyList2 = CollectionsKt.emptyList();
        BeanDefinition beanDefSingleton2 = new BeanDefinition(qualifier2,
                Reflection.getOrCreateKotlinClass(ChapterReader.class), null, defOptions2, kind, emptyList2);
        SingleInstanceFactory singleInstanceHolder2 = new SingleInstanceFactory(beanDefSingleton2);
        $this$module.indexPrimaryType(singleInstanceHolder2);
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(singleInstanceHolder2);
        }
        new KoinDefinition($this$module, singleInstanceHolder2);

        return Unit.INSTANCE;
    }
}
