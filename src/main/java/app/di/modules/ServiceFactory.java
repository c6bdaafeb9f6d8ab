/*
 * Koin definition function: invoke casts its two arguments to Scope and ParametersHolder and
 * passes them to create. create resolves a PlayerHolder from that scope and wraps it in a new
 * PlayerController. The parameters are null-checked but otherwise unused.
 */
package app.di.modules;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import playback.PlayerHolder;

import player.session.PlayerController;
import org.koin.core.parameter.ParametersHolder;

public final class ServiceFactory implements Function2 {
   @Override
   public Object invoke(Object p1, Object p2) {
      // Throws ClassCastException if Koin passes arguments of other types.
      return create((Scope) p1, (ParametersHolder) p2);
   }
   public final Object create(Scope $this$single, ParametersHolder it) {
      Intrinsics.checkNotNullParameter($this$single, "$this$single");
      Intrinsics.checkNotNullParameter(it, "it");
      return new PlayerController(((PlayerHolder) $this$single.get(Reflection.getOrCreateKotlinClass(PlayerHolder.class), null, null)));
   }
}
