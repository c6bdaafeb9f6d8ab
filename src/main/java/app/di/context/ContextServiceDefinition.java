/*
 * Resolves a Context and a PrefsProvider from the Koin scope it is called with and builds a new
 * SoundEffects from them. invoke casts the untyped Function2 arguments and delegates to create.
 */
package app.di.context;

import android.content.Context;

import app.prefs3.PrefsProvider;
import app.sound.SoundEffects;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ContextServiceDefinition implements Function2 {
   public final Object create(Scope $this$single, ParametersHolder it) {
      Intrinsics.checkNotNullParameter($this$single, "$this$single");
      Intrinsics.checkNotNullParameter(it, "it");
      // Each lookup passes no qualifier and no parameters, so it resolves the default binding for
      // that type.
      Context context = (Context)$this$single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
      PrefsProvider prefsProvider = (PrefsProvider)$this$single.get(Reflection.getOrCreateKotlinClass(PrefsProvider.class), null, null);
      return new SoundEffects(context, prefsProvider);
   }

   @Override
   public Object invoke(Object scope, Object parameters) {
      return this.create((Scope)scope, (ParametersHolder)parameters);
   }
}
