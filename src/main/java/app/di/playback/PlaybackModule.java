/*
 * Declares the playback Koin module with two root-scope singletons: PrefStore, built by
 * PrefStoreDefinition from the two preference accessors, and AppInstance, built by
 * AppInstanceDefinition from that PrefStore. Because the second factory looks up PrefStore,
 * resolving AppInstance first creates the PrefStore singleton. module() only builds and fills the
 * Module, and no instance is created until a consumer asks for one of the keys.
 */
package app.di.playback;

import app.data.PrefStore;

import app.instance.AppInstance;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.dsl.ModuleDSLKt;

public abstract class PlaybackModule {
  /**
   * Each definition is registered the same way: a BeanDefinition keyed by the root scope and
   * primary class, with no qualifier and no secondary types, wrapped in a SingleInstanceFactory
   * that caches the created object, then indexed on the module.
   */
  private static final Unit defineModule(@NotNull Module $this$module) {
    Intrinsics.checkNotNullParameter($this$module, "$this$module");
    PlaybackModule$PrefStoreDefinition prefStoreDefinition = new PlaybackModule$PrefStoreDefinition();
    BeanDefinition beanDefinition$iv = new BeanDefinition((Qualifier)ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(PrefStore.class), (Qualifier)null, prefStoreDefinition, Kind.Singleton, CollectionsKt.emptyList());
    SingleInstanceFactory instanceFactory$iv = new SingleInstanceFactory(beanDefinition$iv);
    $this$module.indexPrimaryType(instanceFactory$iv);
    // Only true for modules built with createdAtStart; module() passes false, so this branch is
    // skipped here.
    if ($this$module.get_createdAtStart()) {
      $this$module.prepareForCreationAtStart(instanceFactory$iv);
    }

    new KoinDefinition($this$module, instanceFactory$iv);
    PlaybackModule$AppInstanceDefinition appInstanceDefinition = new PlaybackModule$AppInstanceDefinition();
    BeanDefinition beanDefinition$iv1 = new BeanDefinition((Qualifier)ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(AppInstance.class), (Qualifier)null, appInstanceDefinition, Kind.Singleton, CollectionsKt.emptyList());
    SingleInstanceFactory instanceFactory$iv1 = new SingleInstanceFactory(beanDefinition$iv1);
    $this$module.indexPrimaryType(instanceFactory$iv1);
    if ($this$module.get_createdAtStart()) {
      $this$module.prepareForCreationAtStart(instanceFactory$iv1);
    }

    new KoinDefinition($this$module, instanceFactory$iv1);
    return Unit.INSTANCE;
  }

  @NotNull
  public static final Module module() {
    return ModuleDSLKt.module(false, new Function1() {
      public Object invoke(Object module) {
        return this.invoke((Module)module);
      }

      @NotNull
      public final Unit invoke(@NotNull Module $this$module) {
        return PlaybackModule.defineModule($this$module);
      }
    });
  }
}
