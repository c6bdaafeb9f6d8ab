/*
 * Koin singleton factory for the PrefStore key that resolves a PrefFlowAccessor and then a
 * PrefAccessor from the given scope, each with no qualifier or parameters, and passes both to a
 * new PrefDataSource. Resolution is lazy, so if either accessor type is not registered in a loaded
 * module, Koin throws only when PrefStore is first requested, for example while building
 * AppInstance.
 */
package app.di.playback;

import app.data.PrefDataSource;

import app.pref.store.PrefAccessor;
import app.pref.store.PrefFlowAccessor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class PlaybackModule$PrefStoreDefinition implements Function2 {
   @NotNull
   public final Object invoke(@NotNull Scope $this$single, @NotNull ParametersHolder it) {
      Intrinsics.checkNotNullParameter($this$single, "$this$single");
      Intrinsics.checkNotNullParameter(it, "it");
      PrefFlowAccessor flowAccessor = (PrefFlowAccessor)$this$single.get(Reflection.getOrCreateKotlinClass(PrefFlowAccessor.class), (Qualifier)null, (Function0)null);
      PrefAccessor accessor = (PrefAccessor)$this$single.get(Reflection.getOrCreateKotlinClass(PrefAccessor.class), (Qualifier)null, (Function0)null);
      return new PrefDataSource(flowAccessor, accessor);
   }

   @Override
   public Object invoke(Object scope, Object parameters) {
      return invoke((Scope)scope, (ParametersHolder)parameters);
   }
}
