package app.di3;

import app.arrays.CollectionsKt;
import app.base.Unit;
import app.definition.BeanDefinition;
import app.definition.Kind;
import app.definition.Registry;
import app.dsl.ModuleDsl;
import app.instance.SingleInstance;
import app.lang.Intrinsics;
import app.lang.Reflection;
import app.module.Module;
import app.registry.Qualifier;
import app.source.ArtworkSource;
import app.value.ScopeQualifier;

import java.util.List;

public abstract class AppModule {
    /**
     * Builds a module whose only definition is the ArtworkSource singleton declared below.
     */
    public static final Module createModule() {
        return ModuleDsl.module$default(false,
                action -> { return declareDefinitions((Module) action); },
                1,
                null);
    }

    // Registers the ArtworkSource singleton in the module.
    private static final Unit declareDefinitions(Module module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");

        // Invoked to build the instance; it returns an ArtworkCache that is registered under the
        // ArtworkSource type.
        ServiceDefinition definition = new ServiceDefinition();

        ScopeQualifier qualifier = Qualifier.rootQualifier.get();
        Kind kind = Kind.Singleton;
        List list = CollectionsKt.emptyList();
        // Bound in the root scope with no name qualifier and an empty list of secondary types.
        BeanDefinition beanDefinition = new BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(ArtworkSource.class), null, definition, kind, list);
        SingleInstance instance = new SingleInstance(beanDefinition);

        module.addDefinition(instance);
        // Indexed for eager creation only when the module is flagged to be created at start.
        if (module.isCreatedAtStart())
            module.indexDefinition(instance);

        new Registry(module, instance);

        return Unit.INSTANCE;
    }
}
