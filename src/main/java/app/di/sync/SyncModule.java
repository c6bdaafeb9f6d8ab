/*
 * Declares the sync Koin module, which holds one root-scope singleton, RecordingSession, built by
 * RecordingSessionDefinition from three repositories that other loaded modules must provide.
 * module() hands Koin a lambda that calls defineModule, so registration happens when the Module is
 * built, while the session itself is created lazily on first request.
 */
package app.di.sync;

import app.session.RecordingSession;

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
import org.koin.core.module.dsl.OptionDSLKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.dsl.ModuleDSLKt;

public abstract class SyncModule {
  private static final Unit defineModule(@NotNull Module $this$module) {
    Intrinsics.checkNotNullParameter($this$module, "$this$module");
    SyncModule$RecordingSessionDefinition sessionDefinition = new SyncModule$RecordingSessionDefinition();
    // Key is the root scope plus the RecordingSession class with no qualifier; the empty
    // secondary-type list means the session resolves only as RecordingSession, not through any
    // supertype.
    BeanDefinition beanDefinition$iv = new BeanDefinition((Qualifier)ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(RecordingSession.class), (Qualifier)null, sessionDefinition, Kind.Singleton, CollectionsKt.emptyList());
    SingleInstanceFactory instanceFactory$iv = new SingleInstanceFactory(beanDefinition$iv);
    $this$module.indexPrimaryType(instanceFactory$iv);
    // False here, because module() builds the module with createdAtStart set to false.
    if ($this$module.get_createdAtStart()) {
      $this$module.prepareForCreationAtStart(instanceFactory$iv);
    }

    OptionDSLKt.onOptions(new KoinDefinition($this$module, instanceFactory$iv), null);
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
        return SyncModule.defineModule($this$module);
      }
    });
  }
}
