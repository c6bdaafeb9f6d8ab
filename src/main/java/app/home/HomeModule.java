/*
 * Builds a Koin module with two root-scoped definitions, a singleton ChapterDataSource created
 * through HomeDefinition and a factory ChapterListViewModel created through
 * HomeViewModelDefinition. createModule passes the module DSL a lambda that runs defineModule,
 * which registers both in that order. Because the view model factory resolves ChapterDataSource,
 * view models built from these definitions receive the one cached data source.
 */
package app.home;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;
import org.koin.core.instance.SingleInstanceFactory;
import kotlin.Unit;
import org.koin.core.module.Module;
import kotlin.collections.CollectionsKt;
import app.chapterdata.ChapterDataSource;
import app.chapterlist.ChapterListViewModel;
import org.koin.core.registry.ScopeRegistry;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.qualifier.StringQualifier;
import org.koin.dsl.ModuleDSLKt;

public abstract class HomeModule {

    public static final Module createModule() {
        return ModuleDSLKt.module(false, scope -> {
            HomeModule.defineModule((Module) scope);
            return Unit.INSTANCE;
        });
    }

    // Registers a shared ChapterDataSource and a factory for ChapterListViewModel.
    private static final Unit defineModule(Module module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");
        HomeDefinition core = new HomeDefinition();
        // Both definitions use the root scope qualifier, so they sit in Koin's root scope and can
        // be reached without opening a child scope.
        ScopeRegistry.Companion companion = ScopeRegistry.Companion;
        StringQualifier qualifier = companion.getRootScopeQualifier();
        Kind kind = Kind.Singleton;
        List emptyList = CollectionsKt.emptyList();
        BeanDefinition beanDefinition = new BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(ChapterDataSource.class), null, core, kind, emptyList);
        SingleInstanceFactory instanceFactory = new SingleInstanceFactory(beanDefinition);
        module.indexPrimaryType(instanceFactory);
        // Taken only when the module is eager; createModule passes false, so the data source is
        // built lazily on first request.
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(instanceFactory);
        }
        // Null options leave the definition as built above.
        org.koin.core.module.dsl.OptionDSLKt.onOptions(new KoinDefinition(module, instanceFactory), null);

        HomeViewModelDefinition viewModelDefinition = new HomeViewModelDefinition();
        StringQualifier qualifier2 = companion.getRootScopeQualifier();
        // Factory kind with a FactoryInstanceFactory means each request runs
        // HomeViewModelDefinition again and returns a new view model; no create-at-start check is
        // made for it.
        Kind kind2 = Kind.Factory;
        List emptyList2 = CollectionsKt.emptyList();
        BeanDefinition beanDefinition2 = new BeanDefinition(qualifier2, Reflection.getOrCreateKotlinClass(ChapterListViewModel.class), null, viewModelDefinition, kind2, emptyList2);
        FactoryInstanceFactory factoryInstance = new FactoryInstanceFactory(beanDefinition2);
        module.indexPrimaryType(factoryInstance);
        org.koin.core.module.dsl.OptionDSLKt.onOptions(new KoinDefinition(module, factoryInstance), null);

        return Unit.INSTANCE;
    }
}
