package app.modules;

import app.account.SlotPurchaser;
import app.arrays.CollectionsKt;
import app.core.Unit;
import app.definition.BeanDefinition;
import app.definition.Kind;
import app.definition.KoinDefinition;
import app.dsl.ModuleDSLKt;
import app.functions.Function2;
import app.instance.FactoryInstanceFactory;
import app.instance.SingleInstanceFactory;
import app.lang.Intrinsics;
import app.lang.Reflection;
import app.module.Module;
import app.options.OptionDSLKt;
import app.parameter.ParametersHolder;
import app.qualifier.StringQualifier;
import app.repository.SessionRepository;
import app.scope.Scope;
import app.scopes.ScopeRegistry;

import valvivo.ValviVoViewModel;

import callbacks.SessionCallbacks;

import org.jetbrains.annotations.NotNull;

public abstract class AppModulesKt {
  /**
   * Creates the module whose definitions are added by defineAppModule.
   */
  @NotNull
  public static final Module createAppModule() {
    return ModuleDSLKt.b(false, (module) -> {
      return defineAppModule((Module) module);
    }, 1, null);
  }

  private static final Unit defineAppModule(Module module) {
    Intrinsics.checkNotNullParameter(module, "$this$module");
    ScopeRegistry.Companion companion = ScopeRegistry.Companion;
    StringQualifier singleScopeQualifier = companion.getRootScopeQualifier();
    Kind kind = Kind.Singleton;
    // Singleton in the root scope: one SessionRepository is built on first request and reused, so
    // every view model below shares it. SessionCallbacks must be resolvable from the scope at that
    // first request.
    BeanDefinition beanDefinition = new BeanDefinition(singleScopeQualifier, Reflection.getOrCreateKotlinClass(SessionRepository.class), null, new Function2<Scope, ParametersHolder, SessionRepository>() {
      @Override
      @NotNull
      public final SessionRepository invoke(Scope singleInstance, ParametersHolder parameters) {
        Intrinsics.checkNotNullParameter(singleInstance, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        return new SessionRepository((SessionCallbacks) singleInstance.get(Reflection.getOrCreateKotlinClass(SessionCallbacks.class), null, null));
      }
    }, kind, CollectionsKt.emptyList());
    SingleInstanceFactory singleInstance = new SingleInstanceFactory(beanDefinition);
    // Indexing by primary type lets unqualified lookups of SessionRepository, like the one in the
    // view model factory, find this definition.
    module.indexPrimaryType(singleInstance);
    if (module.e()) {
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
        return new ValviVoViewModel((SlotPurchaser) viewModel.get(Reflection.getOrCreateKotlinClass(SlotPurchaser.class), null, null), (SessionRepository) viewModel.get(Reflection.getOrCreateKotlinClass(SessionRepository.class), null, null));
      }
    }, factoryKind, CollectionsKt.emptyList());
    FactoryInstanceFactory factoryInstance = new FactoryInstanceFactory(viewModelDefinition);
    // Factory definitions are not queued for eager creation. Instances exist only once requested.
    module.indexPrimaryType(factoryInstance);
    OptionDSLKt.onOptions(new KoinDefinition(module, factoryInstance), null);
    return Unit.INSTANCE;
  }
}
