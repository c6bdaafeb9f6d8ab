/*
 * Builds a Koin module that holds one singleton definition. The object made by
 * ContextServiceDefinition is registered under the ActionHandler type in the root scope, with no
 * qualifier and no secondary types.
 */
package app.di.context;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;

import org.koin.core.instance.SingleInstanceFactory;

import kotlin.Unit;

import org.koin.core.module.Module;

import kotlin.collections.CollectionsKt;

import app.ui.actions.ActionHandler;

import org.koin.core.qualifier.Qualifier;

import org.koin.core.registry.ScopeRegistry;

import org.koin.dsl.ModuleDSLKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public abstract class ServiceModuleKt {
   public static final Module module() {
      return ModuleDSLKt.module(false, moduleScope -> {
         Module $this$module = (Module)moduleScope;
         Intrinsics.checkNotNullParameter($this$module, "$this$module");
         ContextServiceDefinition definition = new ContextServiceDefinition();
         Qualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
         Kind kind = Kind.Singleton;
         List secondaryTypes = CollectionsKt.emptyList();
         BeanDefinition beanDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ActionHandler.class), (Qualifier)null, definition, kind, secondaryTypes);
         // SingleInstanceFactory runs the definition on the first request and hands back that same
         // instance for later requests.
         SingleInstanceFactory instanceFactory = new SingleInstanceFactory(beanDefinition);
         $this$module.indexPrimaryType(instanceFactory);
         // The flag comes from the first argument of module(...). When it is set, the factory is
         // queued so the instance is built when Koin starts rather than on first lookup.
         if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(instanceFactory);
         }

         // The wrapper is not kept, because indexPrimaryType has already registered the factory.
         new KoinDefinition($this$module, instanceFactory);
         return Unit.INSTANCE;
      });
   }
}
