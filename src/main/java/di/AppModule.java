/*
 * Builds a Koin module that registers FileBrowser and PlaylistViewModel as factory definitions,
 * each created by its own Function2 class in this package. module() hands defineModule to
 * ModuleDSLKt.module as the module's setup lambda, and defineModule fills that module.
 * ServiceFactory builds FileBrowser from Context, SlotPurchaser and UriSetStore. ViewModelFactory
 * builds PlaylistViewModel and fetches from the scope the FileBrowser definition registered here,
 * along with other services.
 */
package di;

import org.koin.core.definition.BeanDefinition;

import org.koin.core.definition.Kind;

import org.koin.core.definition.KoinDefinition;

import kotlin.Unit;

import org.koin.core.module.Module;

import kotlin.collections.CollectionsKt;

import org.koin.core.registry.ScopeRegistry;

import app.filepicker.PlaylistViewModel;

import app.files.FileBrowser;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.module.dsl.OptionDSLKt;
import org.koin.core.qualifier.StringQualifier;
import org.koin.dsl.ModuleDSLKt;

public abstract class AppModule {
    public static final Module module() {
        // The lambda parameter is cast to Module, so defineModule receives the module being built,
        // and its Unit result becomes the setup lambda's return value.
        return ModuleDSLKt.module(false, given -> defineModule((Module) given));
    }

    /**
     * Registers FileBrowser first, then PlaylistViewModel, whose factory looks FileBrowser up.
     * Both use kind Factory with a qualifier from getRootScopeQualifier(), and each registration is passed to
     * module.indexPrimaryType and then wrapped in KoinDefinition.
     */
    private static final Unit defineModule(Module module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");
        ServiceFactory serviceFactory = new ServiceFactory();
        ScopeRegistry.Companion qualifier = ScopeRegistry.Companion;
        StringQualifier value = qualifier.getRootScopeQualifier();
        // Kind.Factory makes the container call serviceFactory on every request instead of keeping
        // a single instance.
        Kind kind = Kind.Factory;
        FactoryInstanceFactory factoryInstance = new FactoryInstanceFactory(new BeanDefinition
                (value, Reflection.getOrCreateKotlinClass(FileBrowser.class), null, serviceFactory, kind, CollectionsKt.emptyList()));
        module.indexPrimaryType(factoryInstance);
        OptionDSLKt.onOptions(new KoinDefinition(module, factoryInstance), null);
        ViewModelFactory viewModelFactory = new ViewModelFactory();
        StringQualifier value2 = qualifier.getRootScopeQualifier();
        kind = Kind.Factory;
        FactoryInstanceFactory factoryInstance2 = new FactoryInstanceFactory(new BeanDefinition
                (value2, Reflection.getOrCreateKotlinClass(PlaylistViewModel.class), null, viewModelFactory, kind, CollectionsKt.emptyList()));
        module.indexPrimaryType(factoryInstance2);
        OptionDSLKt.onOptions(new KoinDefinition(module, factoryInstance2), null);

        return Unit.INSTANCE;
    }
}
