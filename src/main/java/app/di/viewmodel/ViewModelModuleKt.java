package app.di.viewmodel;

import Ub.BeanDefinition;
import Ub.Kind;
import Ub.KoinDefinition;

import Wb.FactoryInstanceFactory;

import Ya.Unit;

import Yb.Module;

import Za.CollectionsKt;

import app.bookmarks.PlaylistViewModel;

import app.value.Qualifier;

import cc.ScopeRegistry;

import fc.ModuleDSLKt;

import java.util.List;

import app.lang.Intrinsics;
import app.lang.Reflection;

public abstract class ViewModelModuleKt {
   public static final Module module() {
      return ModuleDSLKt.b(false, moduleScope -> {
         Module $this$module = (Module)moduleScope;
         Intrinsics.e($this$module, "$this$module");
         ViewModelDefinition definition = new ViewModelDefinition();
         Qualifier rootQualifier = ScopeRegistry.e.a();
         // Factory kind: every lookup builds a new PlaylistViewModel, and none is shared.
         Kind kind = Kind.Factory;
         List secondaryTypes = CollectionsKt.i();
         // Bound in the root scope under PlaylistViewModel only, unqualified; the empty list adds
         // no secondary types.
         BeanDefinition beanDefinition = new BeanDefinition(rootQualifier, Reflection.b(PlaylistViewModel.class), (Qualifier)null, definition, kind, secondaryTypes);
         FactoryInstanceFactory instanceFactory = new FactoryInstanceFactory(beanDefinition);
         $this$module.f(instanceFactory);
         Zb.a_2.a(new KoinDefinition($this$module, instanceFactory), null);
         return Unit.a;
      }, 1, (Object)null);
   }
}
