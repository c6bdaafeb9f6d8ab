/*
 * Builds a Koin module with one factory definition for PlaylistViewModel in the root scope, backed
 * by ViewModelDefinition. FactoryInstanceFactory runs the definition again on every request, so
 * each lookup yields a fresh view model instead of a shared one.
 */
package app.di.viewmodel;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;

import org.koin.core.instance.FactoryInstanceFactory;

import kotlin.Unit;

import org.koin.core.module.Module;

import kotlin.collections.CollectionsKt;

import app.bookmarks.PlaylistViewModel;

import org.koin.core.qualifier.Qualifier;

import org.koin.core.registry.ScopeRegistry;

import org.koin.dsl.ModuleDSLKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public abstract class ViewModelModuleKt {
   public static final Module module() {
      return ModuleDSLKt.module(false, moduleScope -> {
         Module $this$module = (Module)moduleScope;
         Intrinsics.checkNotNullParameter($this$module, "$this$module");
         ViewModelDefinition definition = new ViewModelDefinition();
         Qualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
         Kind kind = Kind.Factory;
         List secondaryTypes = CollectionsKt.emptyList();
         BeanDefinition beanDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(PlaylistViewModel.class), (Qualifier)null, definition, kind, secondaryTypes);
         FactoryInstanceFactory instanceFactory = new FactoryInstanceFactory(beanDefinition);
         $this$module.indexPrimaryType(instanceFactory);
         // Options are applied with a null block, so the definition keeps its defaults. Unlike the
         // singleton module, no created-at-start check is made here.
         org.koin.core.module.dsl.OptionDSLKt.onOptions(new KoinDefinition($this$module, instanceFactory), null);
         return Unit.INSTANCE;
      });
   }
}
