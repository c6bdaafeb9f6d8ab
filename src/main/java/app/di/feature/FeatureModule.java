/*
 * Builds a Koin module binding three root-scope singletons: GarviBexRepository via
 * CompositeServiceFactory, EqualizerSettingsStore via WrapperServiceFactory and
 * FileProviderRepository via AdapterServiceFactory. buildModule repeats one pattern per binding: a
 * BeanDefinition with the root-scope qualifier, a SingleInstanceFactory that keeps the single
 * instance, and indexPrimaryType to make it findable by type. Dependencies such as
 * BookmarkFileProvider and AbPlaybackRepository are resolved inside the factories at first lookup,
 * so the order of registrations here does not matter.
 */
package app.di.feature;

import app.equalizer.EqualizerSettingsStore;
import app.files.FileProviderRepository;
import app.settings3.GarviBexRepository;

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

public abstract class FeatureModule {
    public static final Module module() {
        // false as the created-at-start flag keeps all three bindings lazy, so the
        // prepareForCreationAtStart branches do not run for this module.
        return ModuleDSLKt.module(false, module -> buildModule((Module) module));
    }

    // Registers each definition as a singleton in the root scope.
    private static final Unit buildModule(Module $this$module) {
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        CompositeServiceFactory defOptions = new CompositeServiceFactory();
        ScopeRegistry.Companion registry = ScopeRegistry.Companion;
        StringQualifier qualifier = registry.getRootScopeQualifier();
        // The same Kind and registry serve all three definitions; only the factory and the bound
        // type change.
        Kind kind = Kind.Singleton;
        List emptyList = CollectionsKt.emptyList();
        BeanDefinition beanDefSingleton = new BeanDefinition(qualifier,
                Reflection.getOrCreateKotlinClass(GarviBexRepository.class), null, defOptions, kind, emptyList);
        SingleInstanceFactory singleInstanceHolder = new SingleInstanceFactory(beanDefSingleton);
        $this$module.indexPrimaryType(singleInstanceHolder);
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(singleInstanceHolder);
        }
        // The KoinDefinition is built and dropped; the module already holds the factory.
        new KoinDefinition($this$module, singleInstanceHolder);

        WrapperServiceFactory defOptions2 = new WrapperServiceFactory();
        StringQualifier qualifier2 = registry.getRootScopeQualifier();
        List emptyList2 = CollectionsKt.emptyList();
        BeanDefinition beanDefSingleton2 = new BeanDefinition(qualifier2,
                Reflection.getOrCreateKotlinClass(EqualizerSettingsStore.class), null, defOptions2, kind, emptyList2);
        SingleInstanceFactory singleInstanceHolder2 = new SingleInstanceFactory(beanDefSingleton2);
        $this$module.indexPrimaryType(singleInstanceHolder2);
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(singleInstanceHolder2);
        }
        new KoinDefinition($this$module, singleInstanceHolder2);

        AdapterServiceFactory defOptions3 = new AdapterServiceFactory();
        StringQualifier qualifier3 = registry.getRootScopeQualifier();
        List emptyList3 = CollectionsKt.emptyList();
        BeanDefinition beanDefSingleton3 = new BeanDefinition(qualifier3,
                Reflection.getOrCreateKotlinClass(FileProviderRepository.class), null, defOptions3, kind, emptyList3);
        SingleInstanceFactory singleInstanceHolder3 = new SingleInstanceFactory(beanDefSingleton3);
        $this$module.indexPrimaryType(singleInstanceHolder3);
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(singleInstanceHolder3);
        }
        new KoinDefinition($this$module, singleInstanceHolder3);

        return Unit.INSTANCE;
    }
}
