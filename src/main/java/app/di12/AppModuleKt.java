/*
 * Registers a Koin module containing a single root-scoped AudioBookRepository. The repository is
 * built on first request from a ChapterRepository resolved out of the same Koin scope. appModule
 * hands a registration lambda to the module DSL. The lambda wraps the factory holder in a
 * singleton bean definition, indexes it under its primary type, and asks for eager creation only
 * if the module's createdAtStart flag is set. Because the definition uses a SingleInstanceFactory,
 * Koin keeps the first repository it builds and returns it to later lookups.
 */
package app.di12;

import app.audiobook4.AudioBookRepository;
import app.chapters.ChapterRepository;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.module.dsl.OptionDSLKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.scope.Scope;
import org.koin.dsl.ModuleDSLKt;

public abstract class AppModuleKt {
    public static final Module appModule() {
        // Passing false leaves the module's createdAtStart flag off, so the check inside the
        // lambda does not schedule eager creation for this module.
        return ModuleDSLKt.module(false, (Function1<Module, Unit>) AppModuleKt::appModule$lambda$0);
    }

    private static final Unit appModule$lambda$0(Module $this$module) {
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        AppModuleKt.AppModuleKtAnonymousInlineFunctionHolder holder = new AppModuleKt.AppModuleKtAnonymousInlineFunctionHolder();
        // The definition is keyed by the root scope, the AudioBookRepository class, no qualifier
        // and no secondary types, so lookups must ask for exactly AudioBookRepository to find it.
        BeanDefinition beanDef = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(AudioBookRepository.class), null, holder, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory factory = new SingleInstanceFactory(beanDef);
        // Without this indexing, a lookup by AudioBookRepository would not find the factory.
        $this$module.indexPrimaryType(factory);
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(factory);
        }
        OptionDSLKt.onOptions(new KoinDefinition($this$module, factory), null);
        return Unit.INSTANCE;
    }

    /**
     * Koin calls this holder when it first resolves AudioBookRepository; ChapterRepository must be
     * declared in a loaded module or the lookup below fails.
     */
    public static final class AppModuleKtAnonymousInlineFunctionHolder implements Function2<Scope, ParametersHolder, AudioBookRepository> {
        @Override
        public AudioBookRepository invoke(Scope $this$single, ParametersHolder it) {
            Intrinsics.checkNotNullParameter($this$single, "$this$single");
            Intrinsics.checkNotNullParameter(it, "it");
            // Both nulls mean no qualifier and no parameters, so the unqualified ChapterRepository
            // definition is used.
            ChapterRepository dataSource = (ChapterRepository) $this$single.get(Reflection.getOrCreateKotlinClass(ChapterRepository.class), null, null);
            return new AudioBookRepository(dataSource);
        }
    }
}
