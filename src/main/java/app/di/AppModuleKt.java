/*
 * Builds a Koin module with one singleton in the root scope, served when PlaybackTracker is
 * requested and built by ServiceFactory as a PlaybackController from three resolved dependencies.
 * appModule hands defineModule to the Koin module DSL, which registers the definition, and
 * ServiceFactory runs when the singleton is first created.
 */
package app.di;

import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;

import org.koin.core.instance.SingleInstanceFactory;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import app.books.AudiobookRepository;

import app.playback.PlaybackTracker;

import app.player.PlaybackController;

import app.settings3.GarviBexRepository;

import app.ui.actions.ActionHandler;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function2;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.definition.BeanDefinition;
import org.koin.dsl.ModuleDSLKt;
import org.koin.core.module.Module;

public abstract class AppModuleKt {
    public static final Module appModule() {
        return ModuleDSLKt.module(false, module -> defineModule((Module) module));
    }

    private static final Unit defineModule(Module module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");

        // Registers a single PlaybackController instance bound to PlaybackTracker
        ServiceFactory factory = new ServiceFactory();
        // With a null qualifier and an empty secondary-type list, the instance is found only by
        // its primary type and without a name; a request for PlaybackController itself is not
        // indexed here.
        BeanDefinition definition = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(PlaybackTracker.class), null, factory, Kind.Singleton, CollectionsKt.emptyList());
        // SingleInstanceFactory keeps the one created instance and returns it on later lookups.
        SingleInstanceFactory instance = new SingleInstanceFactory(definition);
        module.indexPrimaryType(instance);
        // Eager creation is queued only when the module is marked createdAtStart, and appModule
        // passes false.
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(instance);
        }
        new KoinDefinition(module, instance);

        return Unit.INSTANCE;
    }

    public static final class ServiceFactory implements Function2 {
        public Object create(Scope scope, ParametersHolder parameters) {
            // The injection parameters are not passed on; each dependency is resolved from the
            // same scope with no qualifier or parameters, so each must be defined in some module
            // or the lookup fails.
            Intrinsics.checkNotNullParameter(scope, "$this$single");
            Intrinsics.checkNotNullParameter(parameters, "it");
            return new PlaybackController(
                (GarviBexRepository) scope.get(Reflection.getOrCreateKotlinClass(GarviBexRepository.class), null, null),
                (ActionHandler) scope.get(Reflection.getOrCreateKotlinClass(ActionHandler.class), null, null),
                (AudiobookRepository) scope.get(Reflection.getOrCreateKotlinClass(AudiobookRepository.class), null, null)
            );
        }

        @Override
        public Object invoke(Object o, Object o1) {
            return create((Scope) o, (ParametersHolder) o1);
        }
    }
}
