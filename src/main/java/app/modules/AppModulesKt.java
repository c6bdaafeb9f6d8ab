/*
 * Builds the app's Koin module with two root-scope definitions: a singleton SessionRepository made
 * from the SessionCallbacks instance Koin resolves, and a factory ValviVoViewModel made from a
 * SlotPurchaser and that SessionRepository. createAppModule passes defineAppModule to the Koin
 * module DSL, which runs it against the new module. Both definitions look up their dependencies in
 * the scope when an instance is first needed, so SessionCallbacks and SlotPurchaser must be
 * defined in some loaded module before either type is requested.
 */
package app.modules;

import app.account.SlotPurchaser;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;
import org.koin.dsl.ModuleDSLKt;
import kotlin.jvm.functions.Function2;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.module.Module;
import org.koin.core.module.dsl.OptionDSLKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.StringQualifier;
import app.repository.SessionRepository;
import org.koin.core.scope.Scope;
import org.koin.core.registry.ScopeRegistry;

import valvivo.ValviVoViewModel;

import callbacks.SessionCallbacks;

import org.jetbrains.annotations.NotNull;

public abstract class AppModulesKt {
  @NotNull
  public static final Module createAppModule() {
    // The false argument is the module's createdAtStart flag, so its singletons are built lazily
    // on first request.
    return ModuleDSLKt.module(false, (module) -> {
      return defineAppModule((Module) module);
    });
  }

  private static final Unit defineAppModule(Module module) {
    Intrinsics.checkNotNullParameter(module, "$this$module");
    ScopeRegistry.Companion companion = ScopeRegistry.Companion;
    StringQualifier singleScopeQualifier = companion.getRootScopeQualifier();
    Kind kind = Kind.Singleton;
    // Has no qualifier and no secondary types, given by the empty list, so the definition is
    // indexed only under SessionRepository itself.
    BeanDefinition beanDefinition = new BeanDefinition(singleScopeQualifier, Reflection.getOrCreateKotlinClass(SessionRepository.class), null, new Function2<Scope, ParametersHolder, SessionRepository>() {
      @Override
      @NotNull
      public final SessionRepository invoke(Scope singleInstance, ParametersHolder parameters) {
        Intrinsics.checkNotNullParameter(singleInstance, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // SessionCallbacks is resolved with no qualifier and no parameters; Koin throws if no
        // definition for it exists.
        return new SessionRepository((SessionCallbacks) singleInstance.get(Reflection.getOrCreateKotlinClass(SessionCallbacks.class), null, null));
      }
    }, kind, CollectionsKt.emptyList());
    SingleInstanceFactory singleInstance = new SingleInstanceFactory(beanDefinition);
    // Indexing under the primary type is what lets a plain get of SessionRepository find this
    // singleton.
    module.indexPrimaryType(singleInstance);
    // Only a module created at start queues the singleton to be built when Koin starts; otherwise
    // it is built on first use.
    if (module.get_createdAtStart()) {
      module.prepareForCreationAtStart(singleInstance);
    }
    OptionDSLKt.onOptions(new KoinDefinition(module, singleInstance), null);
    StringQualifier factoryScopeQualifier = companion.getRootScopeQualifier();
    Kind factoryKind = Kind.Factory;
    // Factory kind: each request builds a new ValviVoViewModel, while its SessionRepository is
    // still the shared singleton.
    BeanDefinition viewModelDefinition = new BeanDefinition(factoryScopeQualifier, Reflection.getOrCreateKotlinClass(ValviVoViewModel.class), null, new Function2<Scope, ParametersHolder, ValviVoViewModel>() {
      @Override
      @NotNull
      public final ValviVoViewModel invoke(Scope viewModel, ParametersHolder parameters) {
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // SlotPurchaser comes first and SessionRepository second, matching the constructor; both
        // are resolved from the requesting scope each time.
        return new ValviVoViewModel((SlotPurchaser) viewModel.get(Reflection.getOrCreateKotlinClass(SlotPurchaser.class), null, null), (SessionRepository) viewModel.get(Reflection.getOrCreateKotlinClass(SessionRepository.class), null, null));
      }
    }, factoryKind, CollectionsKt.emptyList());
    FactoryInstanceFactory factoryInstance = new FactoryInstanceFactory(viewModelDefinition);
    // Unlike the singleton, this definition has no created-at-start step, because a factory builds
    // a new instance on every request.
    module.indexPrimaryType(factoryInstance);
    OptionDSLKt.onOptions(new KoinDefinition(module, factoryInstance), null);
    return Unit.INSTANCE;
  }
}
