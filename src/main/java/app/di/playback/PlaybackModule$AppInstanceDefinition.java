/*
 * Builds the object registered under the AppInstance key by resolving PrefStore from the Koin
 * scope, with no qualifier and no parameters, and passing it to a new GuidRepository.
 * PlaybackModule registers this factory as a singleton, so Koin runs it on first request and
 * reuses the result.
 */
package app.di.playback;

import app.data.PrefStore;

import app.guid.GuidRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class PlaybackModule$AppInstanceDefinition implements Function2 {
   @NotNull
   public final Object invoke(@NotNull Scope $this$single, @NotNull ParametersHolder it) {
      Intrinsics.checkNotNullParameter($this$single, "$this$single");
      Intrinsics.checkNotNullParameter(it, "it");
      PrefStore prefStore = (PrefStore)$this$single.get(Reflection.getOrCreateKotlinClass(PrefStore.class), (Qualifier)null, (Function0)null);
      return new GuidRepository(prefStore);
   }

   /**
    * Erased Function2 bridge that Koin calls; it casts both arguments and delegates to the typed
    * invoke.
    */
   @Override
   public Object invoke(Object scope, Object parameters) {
      return invoke((Scope)scope, (ParametersHolder)parameters);
   }
}
