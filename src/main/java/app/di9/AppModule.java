package app.di9;

import app.analytics4.AnalyticsTracker;
import app.arrays.CollectionsKt;
import app.dralerix.DraleRixViewModel;
import app.definition.BeanDefinition;
import app.definition.Kind;
import app.definition.Registry;
import app.dsl.ModuleDsl;
import app.instance.FactoryInstance;
import app.instance.SingleInstance;
import app.lang.Intrinsics;
import app.lang.Reflection;
import app.qualifier.Qualifier;
import app.registrar.Registrar;
import app.scope.Scope;
import app.unit.Unit;
import app.value.StringValue;

import java.util.List;

/**
 * Registers one AnalyticsTracker singleton and one DraleRixViewModel factory, both under the
 * root qualifier with no secondary types.
 */
public abstract class AppModule {
    public static final Scope createModule() {
        return ModuleDsl.module$default(false, given -> defineDependencies((Scope) given), 1, null);
    }

    private static final Unit defineDependencies(Scope $this$module) {
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        // Singleton: AnalyticsTracker
        AnalyticsTrackerFactory trackerFactory = new AnalyticsTrackerFactory();
        Qualifier.Companion companion = Qualifier.Companion;
        StringValue rootQualifier = companion.rootValue();
        Kind singletonKind = Kind.Singleton;
        List secondaryTypes = CollectionsKt.emptyList();
        BeanDefinition trackerDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, trackerFactory, singletonKind, secondaryTypes);
        SingleInstance singleInstance = new SingleInstance(trackerDefinition);
        $this$module.addFactory(singleInstance);
        // Only the singleton is queued for eager creation, and only when the module is created at
        // start. The factory below is never added as eager.
        if ($this$module.isCreatedAtStart()) {
            $this$module.addEagerInstance(singleInstance);
        }
        Registrar.register(new Registry($this$module, singleInstance), null);
        // Factory: DraleRixViewModel
        DraleRixViewModelFactory viewModelFactory = new DraleRixViewModelFactory();
        StringValue rootQualifier1 = companion.rootValue();
        Kind factoryKind = Kind.Factory;
        List secondaryTypes1 = CollectionsKt.emptyList();
        BeanDefinition viewModelDefinition = new BeanDefinition(rootQualifier1, Reflection.getOrCreateKotlinClass(DraleRixViewModel.class), null, viewModelFactory, factoryKind, secondaryTypes1);
        FactoryInstance factoryInstance = new FactoryInstance(viewModelDefinition);
        $this$module.addFactory(factoryInstance);
        Registrar.register(new Registry($this$module, factoryInstance), null);
        return Unit.INSTANCE;
    }
}
