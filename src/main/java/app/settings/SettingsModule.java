/*
 * Builds a Koin module with three root-scope definitions: a SourceRepository singleton from
 * SourceFactory, and PlayerViewModel and PlaybackViewModel factories from RecorderViewModelFactory
 * and SettingsViewModelFactory. Each is wrapped in its instance factory and indexed by its primary
 * type, with no qualifier or secondary types. The singleton is built once and cached, while each
 * factory definition runs its function anew on every resolution.
 */
package app.settings;

import app.editor.PlayerViewModel;

import mimenia.PlaybackViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;
import org.koin.core.module.dsl.OptionDSLKt;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;

import source.SourceRepository;

public abstract class SettingsModule {
    public static final Module createModule() {
        // Passing false leaves createdAtStart off, so the singleton check below is skipped and the
        // repository is made on first use.
        return ModuleDSLKt.module(false, (mod) -> defineModule((Module) mod));
    }

    private static final Unit defineModule(Module $this$module) {
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        SourceFactory sourceDefinition = new SourceFactory();
        ScopeRegistry.Companion companion = ScopeRegistry.Companion;
        StringQualifier scopeQualifier = companion.getRootScopeQualifier();
        Kind kind = Kind.Singleton;
        List secondaryTypes = CollectionsKt.emptyList();
        // The key is the SourceRepository type in the root scope, which PlayerViewModel's factory
        // later resolves.
        BeanDefinition beanDefinition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(SourceRepository.class), null, sourceDefinition, kind, secondaryTypes);
        SingleInstanceFactory sourceFactory = new SingleInstanceFactory(beanDefinition);
        $this$module.indexPrimaryType(sourceFactory);
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(sourceFactory);
        }

        // With a null options block, onOptions leaves the definition as indexed.
        OptionDSLKt.onOptions(new KoinDefinition($this$module, sourceFactory), null);
        RecorderViewModelFactory playerDefinition = new RecorderViewModelFactory();
        companion = ScopeRegistry.Companion;
        scopeQualifier = companion.getRootScopeQualifier();
        kind = Kind.Factory;
        secondaryTypes = CollectionsKt.emptyList();
        beanDefinition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(PlayerViewModel.class), null, playerDefinition, kind, secondaryTypes);
        FactoryInstanceFactory playerFactory = new FactoryInstanceFactory(beanDefinition);
        // No eager-creation step follows, matching how factory definitions are registered.
        $this$module.indexPrimaryType(playerFactory);
        OptionDSLKt.onOptions(new KoinDefinition($this$module, playerFactory), null);
        SettingsViewModelFactory playbackDefinition = new SettingsViewModelFactory();
        companion = ScopeRegistry.Companion;
        scopeQualifier = companion.getRootScopeQualifier();
        secondaryTypes = CollectionsKt.emptyList();
        // kind still holds Kind.Factory from the PlayerViewModel definition, so PlaybackViewModel
        // is also created fresh on each resolution.
        beanDefinition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(PlaybackViewModel.class), null, playbackDefinition, kind, secondaryTypes);
        FactoryInstanceFactory playbackFactory = new FactoryInstanceFactory(beanDefinition);
        $this$module.indexPrimaryType(playbackFactory);
        OptionDSLKt.onOptions(new KoinDefinition($this$module, playbackFactory), null);
        return Unit.INSTANCE;
    }
}
