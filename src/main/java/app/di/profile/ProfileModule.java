package app.di.profile;

import pellebex.ui.PelleBexViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.module.dsl.OptionDSLKt;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.dsl.ModuleDSLKt;

public abstract class ProfileModule {

    /**
     * createdAtStart is false, so the definition is built only when first requested.
     */
    public static final Module createModule() {
        return ModuleDSLKt.module(false, module -> buildModule((Module) module));
    }

    // Registers the view model as a factory definition in the root scope.
    private static final Unit buildModule(Module module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");
        ProfileViewModelFactory profileViewModelFactory = new ProfileViewModelFactory();
        StringQualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        Kind kind = Kind.Factory;
        List list = CollectionsKt.emptyList();
        // With no qualifier and an empty secondary-type list, this definition resolves only as
        // PelleBexViewModel. Kind.Factory yields a new instance per request.
        BeanDefinition beanDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(PelleBexViewModel.class), null, profileViewModelFactory, kind, list);
        FactoryInstanceFactory instanceFactory = new FactoryInstanceFactory(beanDefinition);
        // Indexing registers the definition under its primary type. Without it, lookups by
        // PelleBexViewModel would not find it.
        module.indexPrimaryType(instanceFactory);
        OptionDSLKt.onOptions(new KoinDefinition(module, instanceFactory), null);
        return Unit.INSTANCE;
    }
}
