package app.di.context;

import Ub.BeanDefinition;
import Ub.Kind;
import Ub.KoinDefinition;

import Wb.SingleInstanceFactory;

import Ya.Unit;

import Yb.Module;

import Za.CollectionsKt;

import app.ui.actions.ActionHandler;

import app.value.Qualifier;

import cc.ScopeRegistry;

import fc.ModuleDSLKt;

import java.util.List;

import app.lang.Intrinsics;
import app.lang.Reflection;

/**
 * Registers one definition: an ActionHandler built by ContextServiceDefinition.
 */
public abstract class ServiceModuleKt {
   public static final Module module() {
      return ModuleDSLKt.b(false, moduleScope -> {
         Module $this$module = (Module)moduleScope;
         Intrinsics.e($this$module, "$this$module");
         ContextServiceDefinition definition = new ContextServiceDefinition();
         Qualifier rootQualifier = ScopeRegistry.e.a();
         // Singleton kind: the first lookup builds the instance and every later lookup gets that
         // same one.
         Kind kind = Kind.Singleton;
         List secondaryTypes = CollectionsKt.i();
         // Bound in the root scope under ActionHandler only, unqualified, with no secondary types,
         // though the object built is a SoundEffects.
         BeanDefinition beanDefinition = new BeanDefinition(rootQualifier, Reflection.b(ActionHandler.class), (Qualifier)null, definition, kind, secondaryTypes);
         SingleInstanceFactory instanceFactory = new SingleInstanceFactory(beanDefinition);
         $this$module.f(instanceFactory);
         if ($this$module.e()) {
            $this$module.h(instanceFactory);
         }

         new KoinDefinition($this$module, instanceFactory);
         return Unit.a;
      }, 1, (Object)null);
   }
}
